/*
 * Holds one device's command payload: a numeric device id and the list of function entries to
 * apply, as in the sample above. Only deviceId and functions have fields, so the sample's em and
 * deviceType keys are not kept.
 */
package com.rensanex.smart.smarthome.business.device_control.bean;

import com.rensanex.smart.smarthome.bean.FunctionInfoBean;

import java.io.Serializable;
import java.util.List;

public class DeviceCommandBean implements Serializable {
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
