/*
 * Holds a sub-device status list, each entry pairing a device id with an online value, as in the
 * subsets sample.
 */
package com.rensanex.smart.smarthome.business.device_control.bean;

import java.util.List;

public class UdpSubsetStatusBean {

    /**
     * subsets : [{"deviceId":76803527740,"online":1}]
     */

    private List<SubSetsItemBean> subsets;

    /**
     * Null until set, not an empty list, so a caller iterating it must check first.
     */
    public List<SubSetsItemBean> getSubsets() {
        return subsets;
    }

    public void setSubsets(List<SubSetsItemBean> subsets) {
        this.subsets = subsets;
    }

    public static final class SubSetsItemBean {
        /**
         * deviceId : 76803527740
         * online : 1
         */

        private long deviceId;
        /**
         * Kept as a plain int as received; the sample shows 1, and an unset field reads 0.
         */
        private int online;

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }
    }
}
