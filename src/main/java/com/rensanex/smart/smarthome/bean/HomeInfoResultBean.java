package com.rensanex.smart.smarthome.bean;

/**
 * Answer of the home info request. No member of it is read by the app.
 */
public class HomeInfoResultBean {
}
