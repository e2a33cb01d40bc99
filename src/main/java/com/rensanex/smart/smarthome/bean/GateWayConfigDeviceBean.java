package com.rensanex.smart.smarthome.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A device of a room in the gateway configuration list.
 */
public class GateWayConfigDeviceBean implements MultiItemEntity {

    private String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Device rows use KnxConfigContractAdapter.TYPE_LEVEL_1.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
