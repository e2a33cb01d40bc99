/*
 * Holds a function report as a list of per-device entries, each a DeviceCommandBean with an id and
 * its function list, as in the devices sample. Unlike DeviceCommandBean, this class is not
 * Serializable.
 */
package com.rensanex.smart.smarthome.business.device_control.bean;

import com.rensanex.smart.smarthome.bean.FunctionInfoBean;

import java.util.List;

public class UdpFuncationReportBean {

    /**
     * devices : [{"em":"1F","deviceType":5000,"deviceId":28933563445,"functions":[{"lkpos":1,"power":0}]}]
     */

    private List<DeviceCommandBean> devices;

    public List<DeviceCommandBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceCommandBean> devices) {
        this.devices = devices;
    }

    /**
     * Carries the same deviceId and functions pair as DeviceCommandBean, but the devices list is
     * typed to DeviceCommandBean, so report entries are not instances of this class.
     */
    public static final class DeviceItemBean {
        /**
         * em : 1F
         * deviceType : 5000
         * deviceId : 28933563445
         * functions : [{"lkpos":1,"power":0}]
         */

        private long deviceId;
        private List<FunctionInfoBean> functions;

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public List<FunctionInfoBean> getFunctions() {
            return functions;
        }

        public void setFunctions(List<FunctionInfoBean> functions) {
            this.functions = functions;
        }

    }
}
