package com.rensanex.smart.smarthome.bean;

/**
 * One entry of the fast-command configuration list. No member of it is read by the app.
 */
public class HomeDeviceConfigBean {
}
