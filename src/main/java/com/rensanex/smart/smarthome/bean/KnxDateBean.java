/*
 * Holds one device entry as a Serializable bean: tenant id, type, MAC address, name, key string,
 * network address and a selection flag. Instances can therefore be passed in serialized form.
 * Every accessor only stores or returns a field.
 */
package com.rensanex.smart.smarthome.bean;

import java.io.Serializable;

public class KnxDateBean implements Serializable {
    private int tenantId;
    private String devType;
    private String devMacAddress;
    private String devName;
    private String AES_KEY;
    /**
     * isChoose defaults to false. setChoose and isChoose are the only methods that write and read
     * it.
     */
    private boolean isChoose;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * ip and port are declared after the accessors that use them, which Java allows for fields.
     * port reads 0 and ip reads null until they are set.
     */
    private String ip;
    private int port;

    public String getAES_KEY() {
        return AES_KEY;
    }

    public void setAES_KEY(String AES_KEY) {
        this.AES_KEY = AES_KEY;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevMacAddress(String devMacAddress) {
        this.devMacAddress = devMacAddress;
    }

    public String getDevMacAddress() {
        return devMacAddress;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getDevName() {
        return devName;
    }

    @Override
    public String toString() {
        return "KnxDateBean{" +
                "tenantId=" + tenantId +
                ", devType='" + devType + '\'' +
                ", devMacAddress='" + devMacAddress + '\'' +
                ", devName='" + devName + '\'' +
                ", AES_KEY='" + AES_KEY + '\'' +
                ", isChoose=" + isChoose +
                '}';
    }
}
