/*
 * Gives each fragment in the scene-editing, weather, device-target and no-disturb screens a string
 * tag to find it by. Most tags are the fragment class's package-qualified name from getName(), so
 * a tag follows its class when the class is renamed or moved. The last four tags are plain
 * literals that spell out their own field names.
 */
package com.rensanex.smart.smarthome.constant;

import com.rensanex.smart.smarthome.ui.fragment.addScene.autoScene.AddAutoSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.addScene.onkeyScene.AddSceneMsgFragment;
import com.rensanex.smart.smarthome.ui.fragment.addScene.onkeyScene.AddSceneTaskFragment;
import com.rensanex.smart.smarthome.ui.fragment.sceneRoom.createSceneRoom.AddRoomFragment;
import com.rensanex.smart.smarthome.ui.fragment.sceneRoom.selectSceneRoom.SelectRoomFragment;
import com.rensanex.smart.smarthome.ui.fragment.sceneTime.DelayExeFragment;
import com.rensanex.smart.smarthome.ui.fragment.sceneTime.SetEffectivePeriodFragment;
import com.rensanex.smart.smarthome.ui.fragment.sceneTime.SetExeTimeFragment;
import com.rensanex.smart.smarthome.ui.fragment.selectSceneBg.SelectSceneBgFragment;
import com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget.OperatDeviceFragment;
import com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget.SetTargetStateFragment;
import com.rensanex.smart.smarthome.ui.fragment.setSceneWeather.SetWeatherFragment;

public class FragmentTag {
    /**
     * getName() returns the binary class name, here
     * com.rensanex.smart.smarthome.ui.fragment.addScene.autoScene.AddAutoSceneFragment, so two
     * tags clash only when they come from the same class.
     */
    public static final String FRAGMENT_TAG_ADD_AUTO_SCENE = AddAutoSceneFragment.class.getName();
    public static final String FRAGMENT_TAG_ADD_SCENE_TASK = AddSceneTaskFragment.class.getName();

    //场景时间相关fragment
    public static final String FRAGMENT_TAG_SET_EFFECTIVE_PERIOD = SetEffectivePeriodFragment.class.getName();
    /**
     * The two time tags come from different classes, so the effective-period and execute-time
     * screens never share a tag.
     */
    public static final String FRAGMENT_TAG_SET_EXE_TIME = SetExeTimeFragment.class.getName();

    //天气相关
    public static final String FRAGMENT_TAG_SET_WEATHER = SetWeatherFragment.class.getName();

    //设置场景设备操作
    public static final String FRAGMENT_TAG_SET_DEVICE = OperatDeviceFragment.class.getName();
    //设置状态
    public static final String FRAGMENT_TAG_SET_TARGET_STATE = SetTargetStateFragment.class.getName();
    //场景延迟
    public static final String FRAGMENT_TAG_DELAY_EXE = DelayExeFragment.class.getName();

    //选择场景房间
    public static final String FRAGMENT_TAG_SELECT_ROOM = SelectRoomFragment.class.getName();
    //选择场景图标
    public static final String FRAGMENT_TAG_SELECT_SCENE = SelectSceneBgFragment.class.getName();

    /**
     * Built from the same class as FRAGMENT_TAG_SELECT_SCENE, so the two constants hold equal
     * strings and either one matches a fragment added under the other.
     */
    public static final String FRAGMENT_TAG_SELECT_SCENE_BG = SelectSceneBgFragment.class.getName();

    //设置场景信息
    public static final String FRAGMENT_TAG_SET_SCENE_MSG = AddSceneMsgFragment.class.getName();
    //添加场景房间
    public static final String FRAGMENT_TAG_ADD_ROOM = AddRoomFragment.class.getName();

    //免打扰
    public static final String FRAGMENT_TAG_NO_DISTRUB_SETTING = "FRAGMENT_TAG_NO_DISTRUB_SETTING";

    //添加免打扰活动禁止时段
    public static final String FRAGMENT_TAG_ADD_NO_DISTRUB_PERIOD = "FRAGMENT_TAG_ADD_NO_DISTRUB_PERIOD";

    //设置免打扰设备
    public static final String FRAGMENT_NODISTRUB_DEVICES = "FRAGMENT_NODISTRUB_DEVICES";

    //设置告警短信提醒
    public static final String FRAGMENT_ALARM_SMS_SETTINS = "FRAGMENT_ALARM_SMS_SETTINS";
}
