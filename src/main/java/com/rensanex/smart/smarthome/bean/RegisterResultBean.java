package com.rensanex.smart.smarthome.bean;

/**
 * Result of a phone or email registration. The app only checks that the call succeeded and reads no
 * field of it.
 */
public class RegisterResultBean {
}
