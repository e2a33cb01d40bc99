package com.rensanex.smart.smarthome.listener;

import com.rensanex.smart.smarthome.bean.DeviceListInfoBean;

/**
 * Concrete class with empty bodies, so callers override only the methods they need.
 */
public class FastCommandListener {

    public void switchControl(DeviceListInfoBean.FastCommandViewBean data, int isPlay){

    }

    public void playControl(DeviceListInfoBean.FastCommandViewBean data, int isPlay){
    }

    /**
     * A press on a device's control: type 1 a short press, 2 a long press, 0 its release.
     */
    public void pressControl(DeviceListInfoBean.FastCommandViewBean data, int position, int type){
    }
}
