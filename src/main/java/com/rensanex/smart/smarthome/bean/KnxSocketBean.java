package com.rensanex.smart.smarthome.bean;

/**
 * Body sent, AES-encrypted, to a KNX gateway to hand it the tenant id and the binding token. Gson
 * writes it as {"tenantId":..,"token":..}.
 */
public class KnxSocketBean {

    private int tenantId;
    private String token;

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
