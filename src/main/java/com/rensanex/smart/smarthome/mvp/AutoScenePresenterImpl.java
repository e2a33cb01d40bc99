/*
 * Prepares the conditions and tasks of an automatic scene before it is saved. Helpers merge new or
 * edited conditions and tasks into lists owned by the caller, skipping or dropping duplicates, and
 * report conflicts. checkData then checks the scene's fields and turns both lists into
 * ConditionBean and CommandBean lists that it sets on the scene bean. Items are told apart by
 * datatype: 1 device, 2 timing, 3 weather, 4 running another scene. The handlers change the lists
 * and beans passed to them rather than returning copies, so the same list objects must be passed
 * from call to call.
 */
package com.rensanex.smart.smarthome.mvp;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rensanex.smart.smarthome.bean.CommandBean;
import com.rensanex.smart.smarthome.bean.ConditionBean;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.common.ProductModelFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Adds to ScenePresenterImpl the editing rules for automatic scenes; nothing in this class uses
 * the view type V.
 */
public class AutoScenePresenterImpl<V extends IBaseSwipeView> extends ScenePresenterImpl<V> {
    /**
     * Log tag for the debug messages written while merging tasks and conditions.
     */
    private static final String TAG = "BaseAutoScenePresenterImpl";

    /**
     * 获取天气条件类型集合
     * @param sceneConditionBeans
     * @return
     */
    public ArrayList<Integer> getWeatherConfigList(ArrayList<SceneCommonItemBean> sceneConditionBeans) {
        //WeatherCode
        ArrayList<Integer> WeatherConfig = new ArrayList<>();
        // Collects the weatherType of each weather condition (datatype 3) in list order. Repeats
        // are kept and other types are skipped, so an empty input or one with no weather items
        // gives an empty list.
        for (int i = 0; i < sceneConditionBeans.size(); i++) {
            SceneCommonItemBean sceneCommonItemBean = sceneConditionBeans.get(i);
            if (sceneCommonItemBean.getDatatype() == 3) {
                WeatherConfig.add(sceneCommonItemBean.getWeatherType());
            }

        }
        return WeatherConfig;
    }

    /**
     * 获得设备数据集合
     * @param sceneConditionBeans
     * @return
     */
    public HashMap<String, String> getDeviceConfigMap(ArrayList<SceneCommonItemBean> sceneConditionBeans) {
        //设备
        HashMap<String, String> DeviceConfig = new HashMap<>();
        // Groups device conditions (datatype 1) by deviceId into a comma-joined string of funcIds.
        // For example, A/1, A/3 and B/2 give {A: "1,3", B: "2"}. A repeated funcId is appended
        // again, and items with an empty deviceId are dropped.
        for (int i = 0; i < sceneConditionBeans.size(); i++) {
            SceneCommonItemBean sceneCommonItemBean = sceneConditionBeans.get(i);
            if (sceneCommonItemBean.getDatatype() == 1) {
                String deviceId = sceneCommonItemBean.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    if (DeviceConfig.containsKey(sceneCommonItemBean.getDeviceId())) {
                        String messageIds = DeviceConfig.get(deviceId);
                        // String concatenation writes a null funcId as the text null.
                        String newIds = messageIds + "," + sceneCommonItemBean.getFuncId();
                        DeviceConfig.put(deviceId, newIds);
                    } else {
                        DeviceConfig.put(deviceId, "" + sceneCommonItemBean.getFuncId());
                    }
                }
            }

        }
        return DeviceConfig;
    }

    /**
     * 判断条件集合是否有定时条件
     * @param sceneConditionBeans
     * @return
     */
    public boolean isContainTimeingCondition(ArrayList<SceneCommonItemBean> sceneConditionBeans) {
        boolean isContainTimeing = false;
        // Returns true at the first timing condition (datatype 2); an empty list gives false.
        for (int i = 0; i < sceneConditionBeans.size(); i++) {
            SceneCommonItemBean sceneCommonItemBean = sceneConditionBeans.get(i);
            if (sceneCommonItemBean.getDatatype() == 2) {
                isContainTimeing = true;
                break;
            }
        }
        return isContainTimeing;
    }

    /**
     * 判断条件集合是否有冲突
     * 多于一个定时条件 ===>>> 冲突
     * 天气类型相同的多个天气条件 ===>>> 冲突
     * 同一设备同一属性ID的多个条件 ===>>> 冲突
     * @param sceneConditionBeans
     * @return
     */
    public boolean isConditionConflict(ArrayList<SceneCommonItemBean> sceneConditionBeans) {
        boolean isContainConflict = false;
        ArrayList<SceneCommonItemBean> sceneTimingConditionBeans = new ArrayList<>();
        // Keyed by weatherType, so a repeat is found by containsKey; the stored value is never
        // read.
        HashMap<Integer, String> sceneWeatherConditionBeans = new HashMap<>();
        // Stops at the first conflict found. Any datatype other than 2 or 3 is treated as a device
        // condition.
        for (int i = 0; i < sceneConditionBeans.size(); i++) {
            SceneCommonItemBean sceneCommonItemBean = sceneConditionBeans.get(i);
            if (sceneCommonItemBean.getDatatype() == 2) {// 定时条件
                // A second timing condition is a conflict, so at most one is allowed.
                if (sceneTimingConditionBeans.size() >= 1) {
                    isContainConflict = true;
                    break;
                } else {
                    sceneTimingConditionBeans.add(sceneCommonItemBean);
                }
            } else if (sceneCommonItemBean.getDatatype() == 3) {//天气条件
                // Weather conditions conflict on weatherType alone, whatever their values.
                if (sceneWeatherConditionBeans.containsKey(sceneCommonItemBean.getWeatherType())) {
                    isContainConflict = true;
                    break;
                } else {
                    sceneWeatherConditionBeans.put(sceneCommonItemBean.getWeatherType(), sceneCommonItemBean.getCommonValue());
                }
            } else {//设备条件
                // Counts every device condition in the whole list with this deviceId and funcId. A
                // datatype 1 item counts itself, so more than one match means a duplicate.
                ArrayList<SceneCommonItemBean> item = getConditionItems(sceneConditionBeans, sceneCommonItemBean.getDeviceId(), sceneCommonItemBean.getFuncId());
                if (item.size() > 1) {
                    isContainConflict = true;
                    break;
                }
            }
        }
        return isContainConflict;
    }

    /**
     * 数据检查是否符合要求
     * 1. 场景名称不不为空
     * @param sceneCommonBean
     * @param sceneTaskBeans
     * @param sceneConditionBeans
     * @return
     */
    public boolean checkData(SceneCommonBean sceneCommonBean, ArrayList<SceneCommonItemBean> sceneTaskBeans, ArrayList<SceneCommonItemBean> sceneConditionBeans) {
        // Returns false at the first missing field or empty list, before any conversion, so this
        // call then sets neither list on the scene bean.
        if (TextUtils.isEmpty(sceneCommonBean.getScenesName())) {//1. 场景名称不能为空
            return false;
        }
        if (TextUtils.isEmpty(sceneCommonBean.getIconName())) {//2. 图标名称不能为空
            return false;
        }
        if (TextUtils.isEmpty(sceneCommonBean.getAutoTimeArea())) {//3. 周期
            return false;
        }
        if (TextUtils.isEmpty(sceneCommonBean.getRoomName())) {//4. 房间
            return false;
        }
        if (sceneConditionBeans.isEmpty()) {//5. 条件不能为空
            return false;
        }
        if (sceneTaskBeans.isEmpty()) {//6. 任务不能为空
            return false;
        }

        // crgbw gathers colour parts from every condition of the product checked below with funcId
        // 3 or 4, across the whole list. rgbCondition is rebuilt for each such item, so only the
        // last one's metadata is kept, and one merged condition is appended after the loop.
        ArrayList<ConditionBean> conditionBeans = new ArrayList<>();
        ConditionBean rgbCondition = null;
        JSONObject crgbw = null;
        for (SceneCommonItemBean sceneCommonItemBean : sceneConditionBeans) {
            // RGBW 灯功能全部走一个rgbw 的条件
            if (sceneCommonItemBean.getProductId() != null && sceneCommonItemBean.getProductId().equals("1e418326a8ca4504b686838d60f82fbf")
                    && sceneCommonItemBean.getFuncId() != null && (sceneCommonItemBean.getFuncId() == 3 || sceneCommonItemBean.getFuncId() == 4)) {
                // Each channel starts at -1, and a channel that no item supplies stays -1 in the
                // sent value.
                if (crgbw == null) {
                    crgbw = new JSONObject();
                    crgbw.put("r",Integer.valueOf(-1));
                    crgbw.put("g",Integer.valueOf(-1));
                    crgbw.put("b",Integer.valueOf(-1));
                    crgbw.put("w",Integer.valueOf(-1));
                }
                if (sceneCommonItemBean.getFuncId()!=null && sceneCommonItemBean.getFuncId() == 3) {
                    if (sceneCommonItemBean.getCommonValue() != null) {
                        // funcId 3 fills r, g and b from its JSON value; a key missing from that
                        // JSON stores null for the channel.
                        JSONObject crgb = JSON.parseObject(sceneCommonItemBean.getCommonValue());
                        crgbw.put("r", crgb.get("r"));
                        crgbw.put("g", crgb.get("g"));
                        crgbw.put("b", crgb.get("b"));
                    }
                }
                if (sceneCommonItemBean.getFuncId()!=null && sceneCommonItemBean.getFuncId() == 4) {
                    if (sceneCommonItemBean.getCommonValue() != null) {
                        // Scales a 0–100 value to 0–255. For example, 50 gives 50/100*255 = 127.5,
                        // rounded to 128, and 100 gives 255. A non-numeric value makes parseInt
                        // throw.
                        int lrgbw = Math.round(Integer.parseInt(sceneCommonItemBean.getCommonValue()) /100f*255);
                        crgbw.put("w", lrgbw);
                    }
                }
                rgbCondition = new ConditionBean();
                rgbCondition.setWeatherType(sceneCommonItemBean.getWeatherType());
                rgbCondition.setDataType(sceneCommonItemBean.getDatatype());
                rgbCondition.setConType(sceneCommonItemBean.getConType()+"");
                rgbCondition.setConValue(crgbw.toJSONString());
                rgbCondition.setProductId(sceneCommonItemBean.getProductId());
                rgbCondition.setConId(sceneCommonItemBean.getConId());
                if (!TextUtils.isEmpty(sceneCommonItemBean.getDeviceId())) {
                    rgbCondition.setDeviceId(sceneCommonItemBean.getDeviceId());
                }
                // The merged condition is always sent as funcId 2, whatever the source funcIds
                // were.
                rgbCondition.setFuncId(2);
            } else if (sceneCommonItemBean.getProductId() != null && sceneCommonItemBean.getProductId().equals("7da607d214314b97bac0b241320aad84")) {
                // 电能数值转换
                ConditionBean conditionBean = new ConditionBean();
                conditionBean.setWeatherType(sceneCommonItemBean.getWeatherType());
                conditionBean.setDataType(sceneCommonItemBean.getDatatype());
                conditionBean.setConType(sceneCommonItemBean.getConType()+"");
               
                // The value sent is whatever filterUpdateEnergy returns for this funcId and raw
                // value; its second argument is passed as null.
                String value = ProductModelFactory.getInstance().filterUpdateEnergy(sceneCommonItemBean.getFuncId(), null,sceneCommonItemBean.getCommonValue());
                conditionBean.setConValue(value);
                conditionBean.setProductId(sceneCommonItemBean.getProductId());
                conditionBean.setConId(sceneCommonItemBean.getConId());
                if (!TextUtils.isEmpty(sceneCommonItemBean.getDeviceId())) {
                    conditionBean.setDeviceId(sceneCommonItemBean.getDeviceId());
                }
                conditionBean.setFuncId(sceneCommonItemBean.getFuncId());
                conditionBeans.add(conditionBean);
            }else if (sceneCommonItemBean.getProductId() != null && (sceneCommonItemBean.getProductId().equals("a82da4dce33c4410beb5d2e2f8c8518c")
            || sceneCommonItemBean.getProductId().equals("729865a911194655b24fa1ccf63ad7bf"))) {
                // mode 值为 4 时转换为对应的功能
                if (sceneCommonItemBean.getFuncId()!=null && sceneCommonItemBean.getFuncId() == 5) {
                    // The caller's item is rewritten in place, so a mode 4 condition stays in the
                    // list as funcId 14 or 6 with value "1". A later checkData therefore no longer
                    // sees funcId 5 for it.
                    String mode = sceneCommonItemBean.getCommonValue();
                    if (mode.equals("4")) {
                        if (sceneCommonItemBean.getProductId().equals("a82da4dce33c4410beb5d2e2f8c8518c")) {
                            sceneCommonItemBean.setFuncId(14);
                            sceneCommonItemBean.setCommonValue("1");
                        }
                        if (sceneCommonItemBean.getProductId().equals("729865a911194655b24fa1ccf63ad7bf")) {
                            sceneCommonItemBean.setFuncId(6);
                            sceneCommonItemBean.setCommonValue("1");
                        }
                    }
                }

                ConditionBean conditionBean = new ConditionBean();
                conditionBean.setWeatherType(sceneCommonItemBean.getWeatherType());
                conditionBean.setDataType(sceneCommonItemBean.getDatatype());
                conditionBean.setConType(sceneCommonItemBean.getConType()+"");
                conditionBean.setConValue(sceneCommonItemBean.getCommonValue());
                conditionBean.setProductId(sceneCommonItemBean.getProductId());
                conditionBean.setConId(sceneCommonItemBean.getConId());
                if (!TextUtils.isEmpty(sceneCommonItemBean.getDeviceId())) {
                    conditionBean.setDeviceId(sceneCommonItemBean.getDeviceId());
                }
                conditionBean.setFuncId(sceneCommonItemBean.getFuncId());
                conditionBeans.add(conditionBean);
            } else {
                ConditionBean conditionBean = new ConditionBean();
                conditionBean.setWeatherType(sceneCommonItemBean.getWeatherType());
                conditionBean.setDataType(sceneCommonItemBean.getDatatype());
                conditionBean.setConType(sceneCommonItemBean.getConType()+"");
                conditionBean.setConValue(sceneCommonItemBean.getCommonValue());
                conditionBean.setProductId(sceneCommonItemBean.getProductId());
                conditionBean.setConId(sceneCommonItemBean.getConId());
                if (!TextUtils.isEmpty(sceneCommonItemBean.getDeviceId())) {
                    conditionBean.setDeviceId(sceneCommonItemBean.getDeviceId());
                }
                conditionBean.setFuncId(sceneCommonItemBean.getFuncId());
                conditionBeans.add(conditionBean);
            }

        }
        // Appended last, so the merged colour condition follows all other conditions.
        if (crgbw != null && rgbCondition != null) {
            conditionBeans.add(rgbCondition);
        }
        sceneCommonBean.setConditionList(conditionBeans);

        ArrayList<CommandBean> commandBeans = new ArrayList<>();

        // Each task item becomes commands: one per entry of its function map, or a single
        // scene-run command when the map is null or empty.
        for (SceneCommonItemBean sceneCommonItemBean : sceneTaskBeans) {
            HashMap<Integer, SceneCommonItemBean.FunctionBean> funIdMap = sceneCommonItemBean.getFunIdMap();
            if (funIdMap != null && funIdMap.size() > 0) {
                // Unlike the condition side, the colour accumulator is reset for each task item,
                // so each device of that product gets its own merged command.
                JSONObject taskRgbw = null;
                // Commands are added in the HashMap's key iteration order, not in the order the
                // functions were picked.
                Set<Integer> funids = funIdMap.keySet();
                for (Integer id : funids) {
                    // RGBW 灯功能全部走一个rgbw 的任务
                    if (sceneCommonItemBean.getProductId() != null && sceneCommonItemBean.getProductId().equals("1e418326a8ca4504b686838d60f82fbf")
                            && (id == 3 || id == 4) ) {

                        if (taskRgbw == null) {
                            taskRgbw = new JSONObject();
                            taskRgbw.put("r",Integer.valueOf(-1));
                            taskRgbw.put("g",Integer.valueOf(-1));
                            taskRgbw.put("b",Integer.valueOf(-1));
                            taskRgbw.put("w",Integer.valueOf(-1));
                        }

                        SceneCommonItemBean.FunctionBean functionBean = funIdMap.get(id);
                        if (id==3 && functionBean != null) {
                            // Channels come from this function's JSON value; a missing key stores
                            // null.
                            JSONObject crgb = JSON.parseObject(functionBean.getCommonValue());
                            taskRgbw.put("r", crgb.get("r"));
                            taskRgbw.put("g", crgb.get("g"));
                            taskRgbw.put("b", crgb.get("b"));
                        }
                        if (id==4 && functionBean != null) {
                            if (functionBean.getCommonValue() != null) {
                                // Uses the same 0–100 to 0–255 scaling as for conditions; for
                                // example, 20 gives 51.
                                int lrgbw = Math.round(Integer.parseInt(functionBean.getCommonValue()) /100f*255);
                                taskRgbw.put("w", lrgbw);
                            }
                        }

                    } else if (sceneCommonItemBean.getProductId() != null && sceneCommonItemBean.getProductId().equals("7da607d214314b97bac0b241320aad84")) {
                        // 电能数值转换
                        SceneCommonItemBean.FunctionBean functionBean = funIdMap.get(id);
                        CommandBean taskBean = new CommandBean();
                        if (functionBean != null) {
                            // If the map holds no bean for this id, the command is still added,
                            // with no function id or value.
                            taskBean.setFuncId(functionBean.getFunId());
                            String value = ProductModelFactory.getInstance().filterUpdateEnergy(functionBean.getFunId(), null,functionBean.getCommonValue());
                            taskBean.setFuncValue(value);
                        }
                        if (!TextUtils.isEmpty(sceneCommonItemBean.getDeviceId())) {
                            // deviceId must be numeric text, since Long.valueOf throws
                            // NumberFormatException otherwise.
                            taskBean.setDeviceId(Long.valueOf(sceneCommonItemBean.getDeviceId()));
                        }
                        taskBean.setProductId(sceneCommonItemBean.getProductId());
                        commandBeans.add(taskBean);
                    } else if (sceneCommonItemBean.getProductId() != null && (sceneCommonItemBean.getProductId().equals("a82da4dce33c4410beb5d2e2f8c8518c")
                            || sceneCommonItemBean.getProductId().equals("729865a911194655b24fa1ccf63ad7bf"))) {
                        // mode 值为 4 时转换为对应的功能
                        SceneCommonItemBean.FunctionBean functionBean = funIdMap.get(id);
                        // Applies the same mode 4 rewrite as for conditions, in place on the
                        // caller's function bean, while its map key stays 5.
                        if (id == 5 && functionBean!=null) {
                            String mode = functionBean.getCommonValue();
                            if (mode.equals("4")) {
                                if (sceneCommonItemBean.getProductId().equals("a82da4dce33c4410beb5d2e2f8c8518c")) {

                                    functionBean.setFunId(14);
                                    functionBean.setCommonValue("1");

                                }
                                if (sceneCommonItemBean.getProductId().equals("729865a911194655b24fa1ccf63ad7bf")) {
                                    functionBean.setFunId(6);
                                    functionBean.setCommonValue("1");
                                }
                            }
                        }
                        CommandBean taskBean = new CommandBean();
                        if (functionBean != null) {
                            taskBean.setFuncId(functionBean.getFunId());
                            taskBean.setFuncValue(functionBean.getCommonValue());
                        }
                        if (!TextUtils.isEmpty(sceneCommonItemBean.getDeviceId())) {
                            taskBean.setDeviceId(Long.valueOf(sceneCommonItemBean.getDeviceId()));
                        }
                        taskBean.setProductId(sceneCommonItemBean.getProductId());
                        commandBeans.add(taskBean);
                    }else {
                        SceneCommonItemBean.FunctionBean functionBean = funIdMap.get(id);
                        CommandBean taskBean = new CommandBean();
                        if (functionBean != null) {
                            taskBean.setFuncId(functionBean.getFunId());
                            taskBean.setFuncValue(functionBean.getCommonValue());
                        }
                        if (!TextUtils.isEmpty(sceneCommonItemBean.getDeviceId())) {
                            taskBean.setDeviceId(Long.valueOf(sceneCommonItemBean.getDeviceId()));
                        }
                        taskBean.setProductId(sceneCommonItemBean.getProductId());
                        commandBeans.add(taskBean);
                    }

                }
                // The merged colour command goes after this item's other commands and always uses
                // funcId 2; channels never supplied stay -1.
                if (taskRgbw != null) {
                    CommandBean taskBean = new CommandBean();
                    taskBean.setFuncId(2);
                    taskBean.setFuncValue(taskRgbw.toJSONString());

                    if (!TextUtils.isEmpty(sceneCommonItemBean.getDeviceId())) {
                        taskBean.setDeviceId(Long.valueOf(sceneCommonItemBean.getDeviceId()));
                    }
                    taskBean.setProductId(sceneCommonItemBean.getProductId());
                    commandBeans.add(taskBean);
                }

            } else {
                // With no functions, the item is treated as a scene to run: its conId is sent as
                // the command id, with no device or product set.
                CommandBean taskBean = new CommandBean();
                taskBean.setExecScenesId(sceneCommonItemBean.getExecScenesId());
                taskBean.setCommandId(sceneCommonItemBean.getConId());
                commandBeans.add(taskBean);

            }

        }
        sceneCommonBean.setCommandList(commandBeans);

        // Reaching this point always returns true; the conversion itself reports no failure.
        return true;
    }

    /**
     * 逻辑处理
     * 1.一键执行 添加
     * 2.设备Ids 添加
     * @param sceneCommonItemBean
     * @param sceneTaskBeans
     */
    public void handleTask(SceneCommonItemBean sceneCommonItemBean, ArrayList<SceneCommonItemBean> sceneTaskBeans) {
        // Only datatypes 1 and 4 are handled; any other datatype leaves the list unchanged.
        if (sceneCommonItemBean.getDatatype() == 1) {
            handlerDeviceTask(sceneCommonItemBean, sceneTaskBeans);
        } else if (sceneCommonItemBean.getDatatype() == 4) {
            handlerOneKeyTask(sceneCommonItemBean, sceneTaskBeans);
        }
    }

    /**
     * 一键执行,设备ID添加到一键执行的任务列表中
     * 方案
     * 1. 判断所有集合中是否有相同的一键执行任务
     * 2. 若有且为编辑则替换此任务的数据，若没有则添加此任务
     * @param sceneCommonItemBean
     * @param sceneTaskBeans
     */
    private void handlerOneKeyTask(SceneCommonItemBean sceneCommonItemBean, ArrayList<SceneCommonItemBean> sceneTaskBeans) {
        boolean result = false;
        //所有集合中 是否有一键执行任务
        for (SceneCommonItemBean taskBean : sceneTaskBeans) {
            // Matches on datatype 4 and execScenesId, so the new item's execScenesId must not be
            // null. Only the first match is considered.
            if (taskBean.getDatatype() == 4 && sceneCommonItemBean.getExecScenesId().equals(taskBean.getExecScenesId())) {
                result = true;
                //旧的任务，替换
                if (sceneCommonItemBean.getOperationType() == 1) {
                    Log.d(TAG, "编辑场景任务,替换任务");
                    taskBean.setSceneIcon(sceneCommonItemBean.getSceneIcon());
                    taskBean.setExecScenesId(sceneCommonItemBean.getExecScenesId());
                    taskBean.setSceneName(sceneCommonItemBean.getSceneName());
                }

                break;
            }
        }
        // When there is no match, the given object itself is appended, so later changes to it show
        // up in the list.
        if (!result) {
            Log.d(TAG, "设备任务中没有有此任务,添加");
            //新的任务，添加
            sceneTaskBeans.add(sceneCommonItemBean);
        }
    }


    /**
     * 场景条件设备 逻辑处理
     * 逻辑： 根据triggerType 是否存在
     * 是否有相同设备条件
     * 是否有相同属性ID
     * 是否有相同 value
     * 条件 的 devicdId,SceneCommonItemBean集合
     * @param traggerType
     */
    public void handleDeviceCondition(Integer traggerType,String deviceId, ArrayList<SceneCommonItemBean> sceneDeviceConditionBeans,
                                      HashMap<String, ArrayList<SceneCommonItemBean>> deviceConditionMap,
                                      ArrayList<SceneCommonItemBean> sceneConditionBeans) {
        // Any null argument makes this method do nothing.
        if (deviceId == null || sceneDeviceConditionBeans == null || deviceConditionMap == null || sceneConditionBeans == null) {
            return;
        }
        // With no trigger type or an empty map, the incoming conditions are appended as they are,
        // without duplicate checks. The deviceId is then mapped to the whole condition list, not
        // just this device's items.
        if (traggerType == null || deviceConditionMap.size() == 0) {//条件类型不存在,直接添加
            ArrayList<SceneCommonItemBean> sceneCommonItemBeans = new ArrayList<>();
            for (int i = 0; i < sceneDeviceConditionBeans.size(); i++) {
                sceneCommonItemBeans.add((SceneCommonItemBean) sceneDeviceConditionBeans.get(i));
            }
            sceneConditionBeans.addAll(sceneDeviceConditionBeans);
            deviceConditionMap.put(deviceId, sceneConditionBeans);
        } else if (deviceConditionMap.containsKey(deviceId)) {//存在设备
            // Type 1 keeps one condition per device and funcId: an existing match takes the new
            // value and conType, otherwise the item is appended. For example, an existing func 2 =
            // 30 plus an incoming func 2 = 40 leaves a single func 2 = 40.
            if (traggerType == 1) {//新建条件 ，如果没有相同属性Id，直接添加此条件，若有，则覆盖原条件
                for (int i = 0; i < sceneDeviceConditionBeans.size(); i++) {
                    SceneCommonItemBean scibean = sceneDeviceConditionBeans.get(i);
                    SceneCommonItemBean item = getConditionItem(sceneConditionBeans, deviceId, scibean.getFuncId());
                    if (item == null) {
                        Log.d(TAG, "数据不存在，添加数据");
                        sceneConditionBeans.add(scibean);
                    } else {
                        Log.d(TAG, "数据存在，覆盖原数据");
                        item.setCommonValue(scibean.getCommonValue());
                        item.setConType(scibean.getConType());
                    }
                }
            } else if (traggerType == 2) {//修改条件选项

                // Type 2 treats added and edited items separately; any other trigger type changes
                // nothing.
                for (int i = 0; i < sceneDeviceConditionBeans.size(); i++) {
                    SceneCommonItemBean sceneCommonItemBean = sceneDeviceConditionBeans.get(i);
                    Integer funId = sceneCommonItemBean.getFuncId();
                    String commonValue = sceneCommonItemBean.getCommonValue();

                    // 新增设备操作条件
                    if (sceneCommonItemBean.getOperationType() == 0) {
                        // An added item (operationType 0) is appended only if no condition already
                        // has the same device, funcId, value and conType.
                        SceneCommonItemBean localItem = getDeviceItem(sceneConditionBeans, deviceId, funId, commonValue,sceneCommonItemBean.getConType());
                        if (localItem == null) {
                          Log.d(TAG,"添加设备条件,数据不存在，添加数据");
                            sceneConditionBeans.add(sceneCommonItemBean);
                        }else {
                            Log.d(TAG,"添加设备条件: 条件已存在");
                        }
                        continue;
                    }

                    // 编辑part
                    SceneCommonItemBean item = getDeviceItem(sceneConditionBeans, deviceId, funId, commonValue,sceneCommonItemBean.getConType());
                    // An exact duplicate exists. The edited entry, found by its timeStamp, is
                    // removed if its value differs, because another condition already holds the
                    // new value. If the values are equal, it is the same condition and is kept.
                    if (item != null) {
                        SceneCommonItemBean localConditionItem = getConditionItem(sceneConditionBeans, sceneCommonItemBean.getTimeStamp());
                        if (localConditionItem != null) {
                            if (localConditionItem.getCommonValue().equals(commonValue)) {
                                Log.d(TAG, "编辑设备条件，数据未发生变化，不做处理：");
                            } else {
                                Log.d(TAG, "编辑设备条件，存在数据重复，删除此条件原数据 ：" + item.getCommonValue());
                                sceneConditionBeans.remove(localConditionItem);
                            }
                        }
                    } else {//不存在重复数据，
                        Log.d(TAG, "编辑设备条件，不存在重复数据，覆盖原数据");
                        // With no duplicate, the entry with the same timeStamp takes the new value
                        // and conType; if no entry has that timeStamp, nothing changes.
                        SceneCommonItemBean localConditionItem = getConditionItem(sceneConditionBeans, sceneCommonItemBean.getTimeStamp());
                        if (localConditionItem != null) {
                            localConditionItem.setCommonValue(commonValue);
                            localConditionItem.setConType(sceneCommonItemBean.getConType());
                        }
                    }
                }
            }
        } else {//不存在设备,直接添加
            // For a device not yet in the map, appends and maps the list the same way as the first
            // branch.
            ArrayList<SceneCommonItemBean> list = new ArrayList<>();
            for (int i = 0; i < sceneDeviceConditionBeans.size(); i++) {
                list.add((SceneCommonItemBean) sceneDeviceConditionBeans.get(i));
            }
            sceneConditionBeans.addAll(sceneDeviceConditionBeans);
            deviceConditionMap.put(deviceId, sceneConditionBeans);

        }

    }

    /**
     * 根据时间戳获取条件
     * @param sceneConditionBeans
     * @param timeStamp
     * @return
     */
    private SceneCommonItemBean getConditionItem(ArrayList<SceneCommonItemBean> sceneConditionBeans, long timeStamp) {
        // Returns the first condition whose timeStamp equals the given one, or null. timeStamp is
        // how an edited item finds its stored entry.
        SceneCommonItemBean item = null;
        for (int i = 0; i < sceneConditionBeans.size(); i++) {
            SceneCommonItemBean conditionBean = sceneConditionBeans.get(i);
            if (conditionBean.getTimeStamp() == timeStamp) {
                item = conditionBean;
                break;
            }
        }
        return item;
    }

    /**
     * Finds a device condition by exact match. commonValue must be non-null, and a null conType on
     * either side never matches.
     */
    private SceneCommonItemBean getDeviceItem(ArrayList<SceneCommonItemBean> sceneConditionBeans, String deviceId, Integer funId, String commonValue,Integer conType) {
        SceneCommonItemBean item = null;
        for (int i = 0; i < sceneConditionBeans.size(); i++) {
            SceneCommonItemBean conditionBean = sceneConditionBeans.get(i);
            if (conditionBean.getDatatype() == 1
                    && conditionBean.getDeviceId() != null && conditionBean.getDeviceId().equals(deviceId)
                    && conditionBean.getFuncId() != null && conditionBean.getFuncId().equals(funId)
                    && commonValue.equals(conditionBean.getCommonValue())
                    && conType!=null &&conditionBean.getConType()!=null && conType.equals(conditionBean.getConType())) {
                item = conditionBean;
                break;
            }
        }
        return item;
    }

    /**
     * Returns the first device condition with this deviceId and funcId, whatever its value, or
     * null.
     */
    private SceneCommonItemBean getConditionItem(ArrayList<SceneCommonItemBean> sceneConditionBeans, String deviceId, Integer funId) {
        SceneCommonItemBean item = null;
        for (int i = 0; i < sceneConditionBeans.size(); i++) {
            SceneCommonItemBean conditionBean = sceneConditionBeans.get(i);
            if (conditionBean.getDatatype() == 1
                    && conditionBean.getDeviceId() != null && conditionBean.getDeviceId().equals(deviceId)
                    && conditionBean.getFuncId() != null && conditionBean.getFuncId().equals(funId)) {
                item = conditionBean;
                break;
            }
        }
        return item;
    }

    /**
     * Returns all device conditions with this deviceId and funcId; a size above one means
     * duplicates.
     */
    private ArrayList<SceneCommonItemBean> getConditionItems(ArrayList<SceneCommonItemBean> sceneConditionBeans, String deviceId, Integer funId) {
        ArrayList<SceneCommonItemBean> items = new ArrayList<>();
        for (int i = 0; i < sceneConditionBeans.size(); i++) {
            SceneCommonItemBean conditionBean = sceneConditionBeans.get(i);
            if (conditionBean.getDatatype() == 1
                    && conditionBean.getDeviceId() != null && conditionBean.getDeviceId().equals(deviceId)
                    && conditionBean.getFuncId() != null && conditionBean.getFuncId().equals(funId)) {
                items.add(conditionBean);
            }
        }
        return items;
    }

    private List<SceneCommonItemBean> getWeatherConditionItem(ArrayList<SceneCommonItemBean> sceneConditionBeans, Integer weatherType, Integer conType, String commonValue) {
        // A null weatherType or conType is compared as 0.
        int wType =weatherType==null?0:weatherType;
        int widType =conType==null?0:conType;

        ArrayList<SceneCommonItemBean> items = new ArrayList<>();
        for (int i = 0; i < sceneConditionBeans.size(); i++) {
            SceneCommonItemBean conditionBean = sceneConditionBeans.get(i);
            // Weather conditions match on type, conType and value together; commonValue must be
            // non-null.
            if (conditionBean.getDatatype() == 3
                    && wType == conditionBean.getWeatherType()
                    && widType == conditionBean.getConType()
                    && commonValue.equals(conditionBean.getCommonValue())) {
                items.add(conditionBean);
            }
        }
        return items;
    }

    /**
     * Timing conditions match on value alone; commonValue must be non-null.
     */
    private List<SceneCommonItemBean> getTimingConditionItem(ArrayList<SceneCommonItemBean> sceneConditionBeans, String commonValue) {
        ArrayList<SceneCommonItemBean> items = new ArrayList<>();
        for (int i = 0; i < sceneConditionBeans.size(); i++) {
            SceneCommonItemBean conditionBean = sceneConditionBeans.get(i);
            if (conditionBean.getDatatype() == 2
                    && commonValue.equals(conditionBean.getCommonValue())) {
                items.add(conditionBean);
            }
        }
        return items;
    }

    /**
     * 场景条件处理
     * 逻辑： 新增一个条件，判断是同类型的条件是否相同
     * 修改一个条件：只让两个相同类型的条件值不一样
     * 1.判断条件数据类型{新增 0，更改 1}
     * 2.定时，天气
     * 3.判断是否有冲突
     * @param sceneCommonItemBean
     * @param sceneConditionBeans
     */
    public void handlerConditionData(SceneCommonItemBean sceneCommonItemBean,
                                     ArrayList<SceneCommonItemBean> sceneConditionBeans) {
        // An empty list accepts the item without any check, whatever its datatype.
        if (sceneConditionBeans.size() == 0) {
            sceneConditionBeans.add(sceneCommonItemBean);
            return;
        }
        // When adding (operationType 0), a weather or timing item is appended only if no entry has
        // the same values. Device items and other datatypes are not added here.
        if (sceneCommonItemBean.getOperationType() == 0) {// 新增
            if (sceneCommonItemBean.getDatatype() == 3) {//天气
                List<SceneCommonItemBean> sceneCommonItemBeans = getWeatherConditionItem(sceneConditionBeans, sceneCommonItemBean.getWeatherType(), sceneCommonItemBean.getConType(),
                        sceneCommonItemBean.getCommonValue());
                if (sceneCommonItemBeans.size() < 1) {
                    Log.d(TAG, "新增天气条件，没有重复数据");
                    sceneConditionBeans.add(sceneCommonItemBean);
                } else {
                    Log.d(TAG, "新增天气条件，有重复数据");
                }
            } else if (sceneCommonItemBean.getDatatype() == 2) {//定时
                List<SceneCommonItemBean> sceneCommonItemBeans = getTimingConditionItem(sceneConditionBeans, sceneCommonItemBean.getCommonValue());
                if (sceneCommonItemBeans.size() < 1) {
                    Log.d(TAG, "新增定时条件，没有重复数据");
                    sceneConditionBeans.add(sceneCommonItemBean);
                } else {
                    Log.d(TAG, "新增定时条件，有重复数据");
                }
            }

        } else if (sceneCommonItemBean.getOperationType() == 1) {//编辑
            // When editing (operationType 1), an edited bean already in the list counts itself
            // once, so two or more matches mean another entry has the same values. For example,
            // two timing entries holding the same time give a count of 2, and the edited one is
            // dropped.
            if (sceneCommonItemBean.getDatatype() == 3) {//天气
                List<SceneCommonItemBean> sceneCommonItemBeans = getWeatherConditionItem(sceneConditionBeans, sceneCommonItemBean.getWeatherType(), sceneCommonItemBean.getConType(),
                        sceneCommonItemBean.getCommonValue());
                if (sceneCommonItemBeans.size() < 2) {
                    Log.d(TAG, "编辑天气条件，无重复数据");
                } else {
                    Log.d(TAG, "编辑天气条件，有重复数据,移除数据");
                    // ArrayList.remove(Object) uses equals, so it drops the first entry equal to
                    // this bean.
                    sceneConditionBeans.remove(sceneCommonItemBean);
                }
            } else if (sceneCommonItemBean.getDatatype() == 2) {//定时
                List<SceneCommonItemBean> sceneCommonItemBeans = getTimingConditionItem(sceneConditionBeans, sceneCommonItemBean.getCommonValue());
                if (sceneCommonItemBeans.size() < 2) {
                    Log.d(TAG, "编辑定时条件，无重复数据");
                } else {
                    Log.d(TAG, "编辑定时条件，有重复数据,删除数据");
                    sceneConditionBeans.remove(sceneCommonItemBean);
                }
            }

        }
    }
}
