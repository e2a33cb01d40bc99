package com.rensanex.smart.smarthome.bean;

/**
 * UDP request sent to KNX gateways during the search: data is the random string received from the
 * cloud, tenantId the logged-in tenant. Gson writes it as {"data":..,"tenantId":..}.
 */
public class UdpDataBean {

    private String data;
    private int tenantId;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }
}
