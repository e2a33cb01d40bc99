package com.rensanex.smart.smarthome.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Community access-control devices of the current home, with the number of devices that can be
 * opened by key.
 */
public class AccessControlResultBean {

    private int supportKeyDeviceCount;
    private List<AccessControlDeviceBean> devices;

    public int getSupportKeyDeviceCount() {
        return supportKeyDeviceCount;
    }

    public List<AccessControlDeviceBean> getDevices() {
        return devices;
    }

    /**
     * One door station or reader. unlocking is client state only: it is set while an open request
     * is in flight and cleared by its answer.
     */
    public static class AccessControlDeviceBean {

        private long deviceId;
        private String deviceName;
        private int deviceTypeId;
        private String icon;
        private boolean online;
        private int source;
        private AreaBean area;
        private IntercomAccountBean intercomAccount;
        /**
         * The list goes into an Intent as a Serializable, so its elements are Serializable.
         */
        private List<LocksBean> locks;
        private boolean unlocking;

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public int getDeviceTypeId() {
            return deviceTypeId;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public int getSource() {
            return source;
        }

        public AreaBean getArea() {
            return area;
        }

        public IntercomAccountBean getIntercomAccount() {
            return intercomAccount;
        }

        public List<LocksBean> getLocks() {
            return locks;
        }

        public boolean isUnlocking() {
            return unlocking;
        }

        public void setUnlocking(boolean unlocking) {
            this.unlocking = unlocking;
        }
    }

    public static class AreaBean {

        /**
         * Full area path shown under the device name, e.g. "Building 1/Unit 2".
         */
        private String areaNamePath;

        public String getAreaNamePath() {
            return areaNamePath;
        }
    }

    public static class IntercomAccountBean {

        /**
         * SIP user name of the device, used to call it.
         */
        private String userName;

        public String getUserName() {
            return userName;
        }
    }

    public static class LocksBean implements Serializable {

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
