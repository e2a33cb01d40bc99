package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * A monitor (door station) device with the door locks it can open; deviceNumber is its SIP number.
 */
public class MonitorDeviceBean {

    private String deviceNumber;
    private List<LocksBean> locks;

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public List<LocksBean> getLocks() {
        return locks;
    }

    /**
     * One door lock of the device.
     */
    public static class LocksBean {

        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
