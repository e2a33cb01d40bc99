/*
 * Describes one data center entry: a display name, a code, address strings for the app API, the
 * bucket and the common API, and an int order. The getters and setters are plain pass-throughs, so
 * nothing here checks that addresses are well formed or that order values are unique.
 */
package com.rensanex.smart.smarthome.bean;

public class DataCenterBean {
    private String name;
    private String code;
    private String appApiAddress;
    private String bucketAddress;
    private String commonApiAddress;
    /**
     * The order value is only stored; any sorting by it happens in callers.
     */
    private int order;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAppApiAddress() {
        return appApiAddress;
    }

    public void setAppApiAddress(String appApiAddress) {
        this.appApiAddress = appApiAddress;
    }

    public String getBucketAddress() {
        return bucketAddress;
    }

    public void setBucketAddress(String bucketAddress) {
        this.bucketAddress = bucketAddress;
    }

    public String getCommonApiAddress() {
        return commonApiAddress;
    }

    public void setCommonApiAddress(String commonApiAddress) {
        this.commonApiAddress = commonApiAddress;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
