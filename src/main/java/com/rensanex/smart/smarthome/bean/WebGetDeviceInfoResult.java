/*
 * Collects one device's or gateway's identity, room, class, online flag, gateway link, version,
 * MAC, home and function values for a device web page. Every field has a setter so code can
 * assemble the result itself, as in LAN mode. icon, roomName, className, gatewayDeviceName,
 * version and mac have setters only, so they are written here but never read back through this
 * class.
 */
package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * Device or gateway details returned to a device web page, from the server or built from the local
 * cache in LAN mode. status holds the current value of each function.
 */
public class WebGetDeviceInfoResult {

    /**
     * A long because device ids can pass the int limit of 2147483647; for example, 28933563445
     * does.
     */
    private long deviceId;
    private String deviceName;
    private String icon;
    private String roomName;
    private String className;
    private boolean online;
    /**
     * Stays 0 when never set; a real id of 0 would look the same.
     */
    private long gatewayDeviceId;
    private String gatewayDeviceName;
    private String version;
    private String mac;
    private int homeId;
    /**
     * Null until setStatus is called; holds one FunctionInfoBean per function with its current
     * value.
     */
    private List<FunctionInfoBean> status;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public long getGatewayDeviceId() {
        return gatewayDeviceId;
    }

    public void setGatewayDeviceId(long gatewayDeviceId) {
        this.gatewayDeviceId = gatewayDeviceId;
    }

    public void setGatewayDeviceName(String gatewayDeviceName) {
        this.gatewayDeviceName = gatewayDeviceName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public List<FunctionInfoBean> getStatus() {
        return status;
    }

    public void setStatus(List<FunctionInfoBean> status) {
        this.status = status;
    }
}
