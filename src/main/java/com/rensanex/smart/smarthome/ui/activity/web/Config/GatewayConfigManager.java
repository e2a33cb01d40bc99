/*
 * Turns a device product ID into the URL of that device's web control page. A single lazily
 * created instance holds a fixed table from product ID to path, filled once in the private
 * constructor. getWebUrl joins the base address from IpConstant with the path looked up in that
 * table.
 */
package com.rensanex.smart.smarthome.ui.activity.web.Config;

import com.rensanex.smart.smarthome.http.IpConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 网关配置管理类
 */
public class GatewayConfigManager {

    /**
     * Keyed by product ID, valued by a path starting with a slash, so the path can follow the base
     * address directly; only the constructor writes to it.
     */
    private Map<String, String> webUrlMap;
    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static GatewayConfigManager instance;

    /**
     * Private so instances come only from getInstance; the table is filled here once and never
     * changed afterwards.
     */
    private GatewayConfigManager() {
        webUrlMap = new HashMap<String, String>();
        //开关
        webUrlMap.put("6b920ee9b5cd430693cdfe683f8936bb", "/switchControl");
        //调光
        webUrlMap.put("1287aeec6e14409d9067a87c9f696aaf", "/brightControl");
        //相对调光
        webUrlMap.put("50ddd58d44f54f4681bffd0f237d240f", "/relativeBrightCtrl");
        //HVAC
        webUrlMap.put("a82da4dce33c4410beb5d2e2f8c8518c", "/hvacControl");
        //地暖
        webUrlMap.put("5a4154c38d3544eca208ff4d4aca482b", "/floorControl");
        //新风
        webUrlMap.put("729865a911194655b24fa1ccf63ad7bf", "/freshControl");
        //空调
        webUrlMap.put("c71c5181d04148669e12a319f4946b7e", "/acControl");
        //开合帘
        webUrlMap.put("3ec824cb917845df8d18ee60355f5b41", "/openAndCloseCurtain");
        //开合帘(带百叶帘)
        webUrlMap.put("b672cf21a8b04068bbfc6299033f0af9", "/rollerShutter");
        //卷轴窗帘
        webUrlMap.put("510f8c8df2c048208e67020c102e67b3", "/singleRoller");
        //单轨窗帘
        webUrlMap.put("8e75a3d5ea604245a46c801517e356ad", "/singleOpenCloseCurtain");
        //百叶帘
        webUrlMap.put("58f7534b161d48219153bc0b34af7401", "/venetianCurtain");
        //aqi
        webUrlMap.put("e34763551d114162a61beaded7096208", "/AQI");
        //PM2.5
        webUrlMap.put("ca7d4972405c4e13b176c541760d8529", "/PM25");
        //PM10
        webUrlMap.put("3a135c37afec48bbaf171a1b73f17665", "/PM10");
        //温度
        webUrlMap.put("0a8c5a81ee4f476eb87ba4ed7db72810", "/temperature");
        //湿度
        webUrlMap.put("a016930dffc34cf48da990610a18ffba", "/humidity");
        //CO2
        webUrlMap.put("586211cbc09244c993971b919b5741cc", "/CO2");
        //VOC
        webUrlMap.put("433d1114732242f7b079b043457dbbd6", "/VOC");
        //彩光调色
        webUrlMap.put("2c4cf0eeb7c54a0697176a9bb7604c94", "/colorControl");
        //RGB
        webUrlMap.put("2082f17119c040558daf7d803d16468d", "/rgbControl");
        //RGBW
        webUrlMap.put("1e418326a8ca4504b686838d60f82fbf", "/rgbwControl");
        //RGBCW
        webUrlMap.put("a6fb7c7d67da44659bc222186053e4a0", "/rgbcwControl");
        //背景音乐
        webUrlMap.put("079ec1b595224b5bb14f9d0a1fbd2ada", "/bgmControl");
        //能耗
        webUrlMap.put("7da607d214314b97bac0b241320aad84", "/energyWatch");
        //烟感
        webUrlMap.put("0bfb7a8f28a84584b9181bc92aad30c3", "/smoke");
        //甲醛
        webUrlMap.put("fe8bee6328e04f52a48b56f179a78897", "/gas");
        //水浸
        webUrlMap.put("ce9b311a08e545e39d9192c520769e15", "/water");
        //火警
        webUrlMap.put("bbe812d5d35e48dc803939934d764319", "/fire");
        //燃气泄露
        webUrlMap.put("fb7ccd58b1f94ccab2b1dead1d259e53", "/default");
        //雨感
        webUrlMap.put("0bfc9fbbde8147178275755512697e14", "/rain");
        //风速
        webUrlMap.put("ac6c2d116b794c2ebca07fdcaba72ab9", "/windSpeed");
        //光照
        webUrlMap.put("5891358ce667419a8b7a412a050e9866", "/brightness");
        //co
        webUrlMap.put("5d702cf1676c4d008bab6682ff1feb98", "/CO");
        //主网关控制面板
        webUrlMap.put("265db70a25fc49e59196b481e206ae63", "/gatewayDetail");
        //三寸语音面板
        webUrlMap.put("a4c49be82f124ffb8c130312d4cf71d5", "/threeInchDetail");
        //状态感应器
        webUrlMap.put("cea3d3cc733b46f1b043cae4fa485027", "/statusSensor");
    }

    /**
     * 获取GatewayConfigManager的实例
     *
     * @return GatewayConfigManager实例
     */
    public static GatewayConfigManager getInstance() {
        // The first call builds the instance and every later call returns that same object.
        if (instance == null) {
            instance = new GatewayConfigManager();
        }
        return instance;
    }

    /**
     * 根据productId获取设备对应的控制页面
     */
    public String getWebUrl(String productId) {
        // The base is read from IpConstant on every call, so a changed base address is picked up
        // without rebuilding the table.
        StringBuilder webUrl = new StringBuilder();
        // For a productId absent from the table, or null, get returns null and StringBuilder
        // appends the text null after the base address instead of throwing; a key mapped to
        // /switchControl yields the base followed by /switchControl.
        webUrl.append(IpConstant.getInstance().getDeviceControlWebUr())
                .append(webUrlMap.get(productId));
        return webUrl.toString();
    }
}
