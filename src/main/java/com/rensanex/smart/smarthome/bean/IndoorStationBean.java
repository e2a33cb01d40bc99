package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * Content of a QR code shown by an indoor station. businessId 1 adds the listed devices, 2 joins a
 * home by invite code; expireTime is epoch milliseconds, -1 for never.
 */
public class IndoorStationBean {

    private int businessId;
    private long expireTime;
    private PayloadBean payload;

    public int getBusinessId() {
        return businessId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public PayloadBean getPayload() {
        return payload;
    }

    public static class PayloadBean {

        private List<DevicesBean> devices;
        private String inviteCode;

        public List<DevicesBean> getDevices() {
            return devices;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public static class DevicesBean {

            private String deviceId;

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }
        }
    }
}
