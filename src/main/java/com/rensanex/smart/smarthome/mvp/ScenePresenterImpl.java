/*
 * Converts a scene's server data into the list items the scene screens show, and merges device
 * actions the user edits into that list. analyTaskData walks the command list: commands for the
 * same device are folded into one item (datatype 1) whose funIdMap collects one FunctionBean per
 * function, while each scene command becomes its own item (datatype 4). analyConditionData turns
 * each condition into one item, appends it to a flat list and also files the same object under its
 * device id in a map. Neither method clears the caller's collections, so running one again on the
 * same lists appends conditions and scene tasks a second time. handlerDeviceTask and getDevice
 * find a device item the same way, by datatype 1 and an equal device id.
 */
package com.rensanex.smart.smarthome.mvp;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rensanex.smart.smarthome.bean.CommandBean;
import com.rensanex.smart.smarthome.bean.ConditionBean;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.common.ProductModelFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Declares no fields besides TAG; every method works only on the lists and maps the caller passes
 * in.
 */
public class ScenePresenterImpl <V extends BaseView> extends BasePresenterImpl<V>{

    private static final String TAG = "ScenePresenterImpl";

    /**
     * Results go into sceneTaskBeans, and a null or empty command list leaves it untouched.
     * Commands for one device share one item: funIdMap gathers entries from all of them, while
     * conId, funcId and commonValue end up holding the last command's values. A command with
     * neither device info nor scene info is skipped.
     */
    public void analyTaskData(SceneCommonBean resultBean, ArrayList<SceneCommonItemBean> sceneTaskBeans) {
        List<CommandBean> commandList = resultBean.getCommandList();
        if (commandList != null && commandList.size() > 0) {
            for (CommandBean bean : commandList) {
                CommandBean.DeviceInfoBean deviceInfo = bean.getDeviceInfo();
                CommandBean.ScenesInfoBean scenesInfo = bean.getScenesInfo();
                if (deviceInfo != null) {
                    // The id is turned into text the same way as in setDeviceId below, so a later
                    // command for this device finds the item created by an earlier one.
                    SceneCommonItemBean deviceTask = getDevice(bean.getDeviceId() + "", sceneTaskBeans);
                    if (deviceTask == null) {
                        deviceTask = new SceneCommonItemBean();
                        // A new item gets an empty map so that later commands for the same device
                        // can add to it.
                        deviceTask.setFunIdMap(new HashMap<Integer, SceneCommonItemBean.FunctionBean>());
                        sceneTaskBeans.add(deviceTask);
                    }

                    deviceTask.setConId(bean.getCommandId());
                    deviceTask.setDatatype(1);
                    deviceTask.setDeviceName(deviceInfo.getDeviceName());
                    deviceTask.setFuncId(bean.getFuncId());
                    deviceTask.setSceneIcon(deviceInfo.getIcon());
                    deviceTask.setCommonValue(bean.getFuncValue());
                    deviceTask.setDeviceId(bean.getDeviceId() + "");
                    deviceTask.setProductId(bean.getProductId());
                    // Looks up the function definition by product id and function id. With no
                    // definition, the item keeps its fields but gains no funIdMap entry.
                    ProdcutModelBean.FunctionsBean functionBean = ProductModelFactory.getInstance().getFunctionBean(bean.getProductId(), bean.getFuncId());
                    if (functionBean != null) {
                        // rgbw 功能的 funcValue 如 {"r":-1,"b":-1,"g":-1,"w":5}，需要拆分成展示用的功能值
                        if (functionBean.getSignCode().equals("rgbw") && functionBean.getFunctionId() == 2) {
                            JSONObject object = JSON.parseObject(bean.getFuncValue());
                            int w  = object.getIntValue("w");
                            object.remove("w");
                            // With w removed, only the colour channels are left. They become
                            // function 3 unless all three are -1, checked by comparing the exact
                            // JSON text.
                            if (!"{\"r\":-1,\"b\":-1,\"g\":-1}".equals(object.toJSONString())) {
                                deviceTask.getFunIdMap().put(3, new SceneCommonItemBean.FunctionBean(3, object.toJSONString()));
                            }
                            if (w != -1) {
                                // w becomes function 4 as a percentage of 255, skipped when it is
                                // -1. For example, w=5 gives round(1.96)=2, and w=255 gives 100.
                                int value = Math.round(((float) w / 255f) * 100);
                                deviceTask.getFunIdMap().put(4, new SceneCommonItemBean.FunctionBean(4, "" + value));
                            }
                        } else if (bean.getProductId().equals("7da607d214314b97bac0b241320aad84")) {
                            // For this product the stored value goes through filterShowEnergy,
                            // with the function's id and sign code, before it is shown.
                            deviceTask.getFunIdMap().put(functionBean.getFunctionId(), new SceneCommonItemBean.FunctionBean(functionBean.getFunctionId(),
                                    ProductModelFactory.getInstance().filterShowEnergy(functionBean.getFunctionId(), functionBean.getSignCode(), bean.getFuncValue())));
                        } else if (bean.getProductId() != null && bean.getProductId() != null && bean.getProductId().equals("a82da4dce33c4410beb5d2e2f8c8518c")
                                && bean.getFuncId() != null && bean.getFuncId() == 14) {
                            // For this product, function 14 is shown only when its value is "1",
                            // and then as function 5 with value "4". Any other value adds nothing
                            // to the map.
                            if (bean.getFuncValue() != null && bean.getFuncValue().equals("1")) {
                                deviceTask.getFunIdMap().put(5, new SceneCommonItemBean.FunctionBean(5, "4"));
                            }
                        } else if (bean.getProductId() != null && bean.getProductId() != null && bean.getProductId().equals("729865a911194655b24fa1ccf63ad7bf")
                                && bean.getFuncId() != null && bean.getFuncId() == 6) {
                            // Same mapping as above, for a different product and its function 6.
                            if (bean.getFuncValue() != null && bean.getFuncValue().equals("1")) {
                                deviceTask.getFunIdMap().put(5, new SceneCommonItemBean.FunctionBean(5, "4"));
                            }
                        } else {
                            // All other functions store the raw funcValue under the function's own
                            // id, replacing any earlier entry for that id.
                            deviceTask.getFunIdMap().put(functionBean.getFunctionId(), new SceneCommonItemBean.FunctionBean(functionBean.getFunctionId(), bean.getFuncValue()));
                        }
                    }


                } else if (bean.getScenesInfo() != null) {
                    // Scene commands are not merged. Each one adds a new item that carries the
                    // scene to run (execScenesId), with the room name kept in commonName.
                    SceneCommonItemBean sceneTask = new SceneCommonItemBean();
                    sceneTask.setConId(bean.getCommandId());
                    sceneTask.setDatatype(4);
                    sceneTask.setSceneIcon(scenesInfo.getIconName());
                    sceneTask.setSceneName(scenesInfo.getScenesName());
                    sceneTask.setCommonName(scenesInfo.getRoomName());
                    sceneTask.setExecScenesId(bean.getExecScenesId());
                    sceneTaskBeans.add(sceneTask);
                }
            }
        }
    }


    /**
     * Each condition yields one item in sceneConditionBeans, in list order. Items with device info
     * and a non-null device id are also appended to that id's list in deviceConditionMap, as the
     * same object, so a change made through either collection shows in both.
     */
    public void analyConditionData(SceneCommonBean resultBean, ArrayList<SceneCommonItemBean> sceneConditionBeans,
                                   HashMap<String, ArrayList<SceneCommonItemBean>> deviceConditionMap) {
        List<ConditionBean> conditionList = resultBean.getConditionList();
        if (conditionList != null && conditionList.size() > 0) {
            for (int i = 0; i < conditionList.size(); i++) {
                ConditionBean conditionBean = conditionList.get(i);
                SceneCommonItemBean sceneCon = new SceneCommonItemBean();
                // Adding the index keeps the stamps distinct within one call even when the loop
                // finishes inside a single millisecond: a base time T gives T, T+1, T+2.
                sceneCon.setTimeStamp(System.currentTimeMillis() + i);
                ConditionBean.DeviceInfoBean deviceInfo = conditionBean.getDeviceInfo();
                String deviceId = conditionBean.getDeviceId();
                if (deviceInfo != null) {
                    if (deviceId != null) {
                        // If the key exists but maps to a null list, the condition is left out of
                        // the map, but it still reaches the flat list.
                        if (deviceConditionMap.containsKey(deviceId)) {
                            ArrayList<SceneCommonItemBean> conditions = deviceConditionMap.get(deviceId);
                            if (conditions != null) {
                                conditions.add(sceneCon);
                            }
                        } else {
                            ArrayList<SceneCommonItemBean> conditions = new ArrayList<>();
                            conditions.add(sceneCon);
                            deviceConditionMap.put(deviceId, conditions);
                        }
                    }
                    // Name and icon come only from device info, so conditions without it leave
                    // them unset.
                    sceneCon.setDeviceName(deviceInfo.getDeviceName());
                    sceneCon.setSceneIcon(deviceInfo.getIcon());
                }
                // conType must be a numeric string. A null or non-numeric value makes parseInt
                // throw, which ends the loop with the earlier conditions already added.
                sceneCon.setConType(Integer.parseInt(conditionBean.getConType()));
                sceneCon.setDeviceId(conditionBean.getDeviceId());
                sceneCon.setProductId(conditionBean.getProductId());
                sceneCon.setUnit(conditionBean.getUnit());
                sceneCon.setConId(conditionBean.getConId());
                if (conditionBean.getProductId() != null && conditionBean.getProductId() != null && conditionBean.getProductId().equals("1e418326a8ca4504b686838d60f82fbf")
                        && conditionBean.getFuncId() != null && conditionBean.getFuncId() == 2) {
                        // Unlike the task path, only w is used: it is kept as the raw number
                        // rather than a percentage and stored as function 4. When w is -1, funcId
                        // and commonValue stay unset.
                        JSONObject object = JSON.parseObject(conditionBean.getConValue());
                    int w = object.getIntValue("w");
                    if (w != -1) {
                        sceneCon.setFuncId(4);
                        sceneCon.setCommonValue("" + w);
                    }

                } else if (conditionBean.getProductId() != null && conditionBean.getProductId() != null && conditionBean.getProductId().equals("7da607d214314b97bac0b241320aad84")) {
                    sceneCon.setFuncId(conditionBean.getFuncId());
                    // Here the energy filter gets no sign code, only the function id and the
                    // value.
                    sceneCon.setCommonValue(ProductModelFactory.getInstance().filterShowEnergy(conditionBean.getFuncId(), null, conditionBean.getConValue()));
                } else if (conditionBean.getProductId() != null && conditionBean.getProductId() != null && conditionBean.getProductId().equals("a82da4dce33c4410beb5d2e2f8c8518c")
                        && conditionBean.getFuncId() != null && conditionBean.getFuncId() == 14) {
                    // Same mapping as the task path: "1" becomes function 5 with value "4". Any
                    // other value leaves funcId and commonValue unset.
                    if (conditionBean.getConValue() != null && conditionBean.getConValue().equals("1")) {
                        sceneCon.setFuncId(5);
                        sceneCon.setCommonValue("4");
                    }
                } else if (conditionBean.getProductId() != null && conditionBean.getProductId() != null && conditionBean.getProductId().equals("729865a911194655b24fa1ccf63ad7bf")
                        && conditionBean.getFuncId() != null && conditionBean.getFuncId() == 6) {
                    // Same mapping for the other product's function 6.
                    if (conditionBean.getConValue() != null && conditionBean.getConValue().equals("1")) {
                        sceneCon.setFuncId(5);
                        sceneCon.setCommonValue("4");
                    }
                } else {

                    sceneCon.setFuncId(conditionBean.getFuncId());
                    sceneCon.setCommonValue(conditionBean.getConValue());
                }
                // datatype and weather type are copied from the condition, not set to a fixed
                // value as in the task path.
                sceneCon.setDatatype(conditionBean.getDataType());
                sceneCon.setWeatherType(conditionBean.getWeatherType());
                sceneConditionBeans.add(sceneCon);
            }
        }
    }

    /**
     * Returns the first device item (datatype 1) whose id equals deviceId, or null. Scene items
     * are never matched.
     */
    private SceneCommonItemBean getDevice(String deviceId, ArrayList<SceneCommonItemBean> sceneTaskBeans) {
        for (SceneCommonItemBean taskBean : sceneTaskBeans) {
            if (taskBean.getDatatype() == 1 && taskBean.getDeviceId() != null && taskBean.getDeviceId().equals(deviceId)) {
                return taskBean;
            }
        }
        return null;
    }

    /**
     * Merges a device action the user edited into the task list. If a device item with the same id
     * exists, only its funIdMap is replaced; its name, icon, conId and other fields keep their old
     * values, and the incoming item is not added. Otherwise the incoming item is appended as it
     * is.
     */
    public void handlerDeviceTask(SceneCommonItemBean sceneCommonItemBean, ArrayList<SceneCommonItemBean> sceneTaskBeans) {
        boolean isExit = false;
        for (SceneCommonItemBean taskBean : sceneTaskBeans) {
            if (taskBean.getDatatype() == 1 && taskBean.getDeviceId() != null && taskBean.getDeviceId().equals(sceneCommonItemBean.getDeviceId())) {
                // 找到有相同的设备存在  更新/替换 设备动作即可
                isExit = true;
                Log.d(TAG, "任务中已有此设备, 替换任务 " + sceneCommonItemBean.getCommonValue());
                taskBean.setFunIdMap(sceneCommonItemBean.getFunIdMap());
                // Stops at the first match, so at most one item is changed.
                break;
            }
        }
        if (!isExit) {
            Log.d(TAG, "设备任务中没有有此任务,添加");
            sceneTaskBeans.add(sceneCommonItemBean);
        }
    }

}
