package com.rensanex.smart.smarthome.listener;

/**
 *设备选择列表的选择操作
 */

public class OnDeviceSelectListener {

//    isSelectAll 是否全选
    public void onClickDeviceItem(boolean isSelectAll){

    }
}
