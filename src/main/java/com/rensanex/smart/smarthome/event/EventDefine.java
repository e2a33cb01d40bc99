/*
 * String keys for device messages, user and device info changes, device change success and
 * geofence messages; each value is its lower-case constant name.
 */
package com.rensanex.smart.smarthome.event;

public class EventDefine {

	/**
	 * 消息事件
	 */
	public static final String DEVICE_MESSAGE = "device_message";
	
	/**
	 * 更改用户信息
	 */
	public static final String CHANGE_USER_INFO = "change_user_info";

	
	public static final String CHANGE_DEVICE_INFO = "change_device_info";


	public static final String CHANGE_DEVICE_SUCCESS  = "change_device_success";

	/**
	 * 围墙消息
	 */
    public  static  final String GEOFENCE_MESSAGE = "geofence_message";


}
