package com.rensanex.smart.smarthome.bean;

/**
 * Answer of the intercom device main-info request. The call screens only need the request to
 * finish, so no member is read.
 */
public class DeviceMainInfoResultBean {
}
