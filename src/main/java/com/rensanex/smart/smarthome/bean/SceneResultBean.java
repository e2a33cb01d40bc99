package com.rensanex.smart.smarthome.bean;

/**
 * Result of running a scene or syncing gateways. The app only checks that the call succeeded and
 * reads no field of it.
 */
public class SceneResultBean {
}
