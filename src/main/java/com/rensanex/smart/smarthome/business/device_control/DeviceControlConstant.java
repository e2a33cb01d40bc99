package com.rensanex.smart.smarthome.business.device_control;

public class DeviceControlConstant {

    public static final String FUNCTION_SCAN = "scan";

    /**
     * Default destination port for every datagram UDPBuild sends, until setUDP_PORT changes it.
     */
    public static final int SOCKET_UDP_SCAN_PORT = 30881;

    /**
     * Limited broadcast address, so a send reaches every host on the local network segment. The
     * address given at start (system property "smarthome.lan.host", e.g. 127.0.0.1 where stand-in
     * gateways listen) takes its place.
     */
    public static final String SOCKET_HOST = System.getProperty("smarthome.lan.host", "255.255.255.255");

    //联动功能
    public static final String FUNCATION_SCENE_COMMAND = "scene_command";
    //功能指令，用于直接控制设备
    public static final String FUNCATION_COMMAND = "command";
    //功能上报，主动上报功能数据
    public static final String FUNCATION_REPORT = "function_report";
    //子设备状态，查询等分设备当前状态，如温度上报，数据刷新等
    public static final String FUNCATION_SUBSET_STATUS = "subset_status";
    //交互参数，用于交流时间间隔和数据传输方式，tcp/udp
    public static final String FUNCATION_EXCHANGE = "exchange";
    //贝壳心跳信息。用于测定tcp通信时消耗时间，作为信号强度的判断依据之一
    public static final String FUNCATION_PING = "ping";
    //贝壳wifi设置
    public static final String FUNCATION_SETWIFI = "setWifi";
    //指令发送和接收端口
    public static final int SOCKET_UDP_CMD_PORT = 30882;
    //密钥交换结果接收端口
    public static final int SOCKET_UDP_SCAN_RECEIVE_PORT = 10880;
}
