/*
 * Loads product model JSON files from the app's assets into a static concurrent map keyed by
 * product id, then answers lookups against that map. init must be called first; it returns at once
 * and fills the map from its own thread, so until that thread has stored a product the lookups
 * take their empty, null or raw-value fallbacks. While loading, function names and enum value
 * descriptions are swapped for localized text through getFunctionNameOrDescription, so later reads
 * see translated labels. filterData builds a per-device function list for scene conditions (type
 * 1) or commands (type 2) from Gson copies of the cached functions, then narrows it with the
 * device's status ranges and function configs. The remaining methods turn stored values into
 * display text, units, sensor checks, alarm strings and scaled energy readings.
 */
package com.rensanex.smart.smarthome.common;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.ColorTemperatureSettingBean;
import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;
import com.rensanex.smart.smarthome.bean.TemperatureSettingBean;
import com.rensanex.smart.smarthome.util.JsonUtil;
import com.rensanex.smart.smarthome.util.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description：原型文件解析
 */
public class ProductModelFactory {

    /**
     * Log tag used by the Log.d calls in filterData when range or enable-config parsing throws.
     */
    private static final String TAG = "ProductModelFactory";

    /**
     * Holds the instance created by getInstance; the model map itself is static, so every instance
     * reads the same loaded data.
     */
    private static ProductModelFactory productModelFactory;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from creating two instances.
     */
    public static ProductModelFactory getInstance() {
        if (productModelFactory == null) {
            synchronized (ProductModelFactory.class) {
                if (productModelFactory == null) {
                    productModelFactory = new ProductModelFactory();
                }
            }
        }
        return productModelFactory;
    }

    /**
     * Protected, so only this package and subclasses can create instances directly; other callers
     * go through getInstance.
     */
    protected ProductModelFactory() {

    }

    /**
     * Starts loading and returns without waiting; calling it again rereads every listed file and
     * overwrites the map entries under the same product ids.
     */
    public void init() {

        // Product id to asset file name, each file being read from assets/productModel/; the map
        // is local and captured by the Runnable below, which is its only reader.
        HashMap<String, String> productMap = new HashMap<>();

        // These ids are the keys later lookups use, so a product id missing from this list never
        // gets a model and all lookups for it take their fallbacks.
        productMap.put("e34763551d114162a61beaded7096208", "AQI.json");
        productMap.put("586211cbc09244c993971b919b5741cc", "CO2传感器.json");
        productMap.put("5d702cf1676c4d008bab6682ff1feb98", "CO传感器.json");
        productMap.put("2082f17119c040558daf7d803d16468d", "KNX_RGB.json");
        productMap.put("a6fb7c7d67da44659bc222186053e4a0", "KNX_RGBCW.json");
        productMap.put("1e418326a8ca4504b686838d60f82fbf", "KNX_RGBW.json");
        productMap.put("1287aeec6e14409d9067a87c9f696aaf", "KNX_亮度调节.json");
        productMap.put("510f8c8df2c048208e67020c102e67b3", "KNX_单卷帘.json");
        productMap.put("8e75a3d5ea604245a46c801517e356ad", "KNX_单开合帘.json");
        productMap.put("b672cf21a8b04068bbfc6299033f0af9", "KNX_卷帘.json");
        productMap.put("5a4154c38d3544eca208ff4d4aca482b", "KNX_地暖.json");
        productMap.put("265db70a25fc49e59196b481e206ae63", "KNX_多功能网关.json");
        productMap.put("6b920ee9b5cd430693cdfe683f8936bb", "KNX_开关.json");
        productMap.put("3ec824cb917845df8d18ee60355f5b41", "KNX_开合帘.json");
        productMap.put("729865a911194655b24fa1ccf63ad7bf", "KNX_新风系统.json");
        productMap.put("a82da4dce33c4410beb5d2e2f8c8518c", "KNX_HVAC.json");
        productMap.put("011addda5e3d4d40afbeaf857bab9e37", "KNX_标一空调.json");
        productMap.put("c71c5181d04148669e12a319f4946b7e", "KNX_标二空调.json");
        productMap.put("58f7534b161d48219153bc0b34af7401", "KNX_百叶帘.json");
        productMap.put("e2c0f6d07f4d4ee6922dbe122a3b0f5b", "KNX_相对调光.json");
        productMap.put("079ec1b595224b5bb14f9d0a1fbd2ada", "KNX_背景音乐.json");
        productMap.put("7da607d214314b97bac0b241320aad84", "KNX_能源检测.json");
        productMap.put("2c4cf0eeb7c54a0697176a9bb7604c94", "KNX_色温灯.json");
        productMap.put("50ddd58d44f54f4681bffd0f237d240f", "KNX_调光灯.json");
        productMap.put("ca7d4972405c4e13b176c541760d8529", "PM2.5.json");
        productMap.put("3a135c37afec48bbaf171a1b73f17665", "PM10.json");
        productMap.put("433d1114732242f7b079b043457dbbd6", "VOC传感器.json");
        productMap.put("5891358ce667419a8b7a412a050e9866", "光照度传感器.json");
        productMap.put("ce9b311a08e545e39d9192c520769e15", "水浸报警器.json");

        productMap.put("0a8c5a81ee4f476eb87ba4ed7db72810", "温度传感器.json");
        productMap.put("a016930dffc34cf48da990610a18ffba", "湿度传感器.json");
        productMap.put("bbe812d5d35e48dc803939934d764319", "火警报警器.json");
        productMap.put("0bfb7a8f28a84584b9181bc92aad30c3", "烟雾报警器.json");
        productMap.put("fe8bee6328e04f52a48b56f179a78897", "煤气报警器.json");
        productMap.put("fb7ccd58b1f94ccab2b1dead1d259e53", "通用IO设备.json");
        productMap.put("ac6c2d116b794c2ebca07fdcaba72ab9", "风速传感器.json");
        productMap.put("0bfc9fbbde8147178275755512697e14", "雨量传感器.json");
        productMap.put("cea3d3cc733b46f1b043cae4fa485027", "状态显示器.json");

        // Printed on the calling thread before the worker starts, so the finish message below
        // always comes later and from the worker thread.
        System.out.println("===========原型文件解析开始===========");

        // Asset reading and JSON parsing run on this new thread rather than on the caller's, which
        // is why the model map must be safe for concurrent access.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One try covers the whole loop, so an exception on any file ends loading there;
                // files not yet reached stay out of the map, and since HashMap order is not fixed,
                // which files those are is not fixed either.
                try {
                    for (String key : productMap.keySet()) {

                        String fileName = productMap.get(key);
                        StringBuilder builder = new StringBuilder();
                        // try-with-resources closes the reader pair even when opening or reading
                        // throws, and the exception then reaches the outer catch.
                        try (InputStreamReader isr = new InputStreamReader(
                                MyApplication.getContext().getResources().getAssets().open("productModel/" + fileName));
                             BufferedReader br = new BufferedReader(isr)) {
                            String line;
                            // readLine strips line breaks and lines are joined with nothing
                            // between them, which suits JSON where breaks between tokens are only
                            // whitespace.
                            while ((line = br.readLine()) != null) {
                                builder.append(line);
                            }
                        }
                        Gson gson = new Gson();
                        // Gson maps the joined text onto ProdcutModelBean, building the functions
                        // list with their nested definitions.
                        ProdcutModelBean productModelBean = gson.fromJson(builder.toString(), ProdcutModelBean.class);
                        if (productModelBean.getFunctions() != null) {
                            for (ProdcutModelBean.FunctionsBean item : productModelBean.getFunctions()) {
                                // Names are rewritten in place before the bean is stored, so no
                                // reader ever gets the untranslated label; a null or empty name
                                // becomes "".
                                String functionName = getFunctionNameOrDescription(item.getFunctionName());
                                item.setFunctionName(functionName);
                                // The nested definition objects can each be absent in a file, so
                                // every level is null-checked before the value list is touched.
                                if (item.getFunctionDefinition() != null
                                        && item.getFunctionDefinition().getDataTypeDefinition() != null
                                        && item.getFunctionDefinition().getDataTypeDefinition().getValueDefinitions() != null) {
                                    List<ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean> list = item.getFunctionDefinition().getDataTypeDefinition().getValueDefinitions();
                                    for (ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean item2 : list) {
                                        // Enum value descriptions are localized the same way;
                                        // getValue later returns these descriptions as the display
                                        // text for a value.
                                        String des = getFunctionNameOrDescription(item2.getDescription());
                                        item2.setDescription(des);
                                    }
                                }
                            }
                        }
                        // The bean is put only after translation is done, and a ConcurrentHashMap
                        // put is visible to later gets of that key, so readers on other threads
                        // see the finished bean.
                        productModelBeanMap.put(key, productModelBean);
                    }
                } catch (Exception e) {
                    // Only the cause is printed, which is null for an exception raised without
                    // one.
                    System.out.println("===========原型文件解析出错===========" + e.getCause());
                }
                // Printed whether the loop finished or stopped on an exception.
                System.out.println("===========原型文件解析完毕===========");
            }
        }).start();
    }

    /**
     * Product id to parsed model, written by init's thread and read by every lookup method; it is
     * empty until that thread stores the first product.
     */
    private final static ConcurrentHashMap<String, ProdcutModelBean> productModelBeanMap = new ConcurrentHashMap<>();

    /**
     * Scans the product's functions in order and returns the first whose id matches, as the cached
     * object itself, so changes made to it show up in later lookups and in filterData's copies.
     * Returns null for a null argument, an unloaded product, a model without functions, or no
     * match.
     */
    public ProdcutModelBean.FunctionsBean getFunctionBean(String productId, Integer functionId) {
        if (productId == null || functionId == null)
            return null;

        ProdcutModelBean productModelBean = productModelBeanMap.get(productId);
        if (productModelBean == null)
            return null;

        if (productModelBean.getFunctions() == null)
            return null;

        List<ProdcutModelBean.FunctionsBean> functionsBeans = productModelBean.getFunctions();
        for (int i = 0; i < functionsBeans.size(); i++) {
            ProdcutModelBean.FunctionsBean item = functionsBeans.get(i);
            if (item.getFunctionId() == functionId) {
                return item;
            }
        }

        return null;
    }

    /**
     * Never returns null: a null id, an unloaded product or a model without functions all give a
     * new empty list, so callers can iterate at once. Otherwise it returns what getFunctions gives
     * for the cached model.
     */
    public List<ProdcutModelBean.FunctionsBean> getFunctionBeans(String productId) {
        if (productId == null)
            return new ArrayList<>();

        ProdcutModelBean productModelBean = productModelBeanMap.get(productId);
        if (productModelBean == null)
            return new ArrayList<>();

        if (productModelBean.getFunctions() == null)
            return new ArrayList<>();

        return productModelBean.getFunctions();
    }

    /**
     * Builds the function list a scene editor shows for one device: type 1 walks its conditions,
     * type 2 its commands, and any other type gives an empty list. Matching needs both sign code
     * and function id to agree; because every entry is checked against every function, a function
     * matched by two entries is listed twice. The list is then copied and adjusted by device
     * status and function configs.
     */
    public ArrayList<ProdcutModelBean.FunctionsBean> filterData(GetSceneDeviceResultBean getSceneDeviceResultBean, int type) {

        if (getSceneDeviceResultBean == null || getSceneDeviceResultBean.getProductId() == null)
            return new ArrayList<>();

        ProdcutModelBean productModelBean = productModelBeanMap.get(getSceneDeviceResultBean.getProductId());
        if (productModelBean == null)
            return new ArrayList<>();

        if (productModelBean.getFunctions() == null)
            return new ArrayList<>();

        List<ProdcutModelBean.FunctionsBean> functionsBeans = productModelBean.getFunctions();

        ArrayList<ProdcutModelBean.FunctionsBean> resultList = new ArrayList<>();

        // Conditions path: each condition is compared against each model function of the product.
        if (type == 1) {
            List<GetSceneDeviceResultBean.ConditionsBean> list = getSceneDeviceResultBean.getConditions();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    GetSceneDeviceResultBean.ConditionsBean con = list.get(i);
                    for (ProdcutModelBean.FunctionsBean model : functionsBeans) {
                        // The model's sign code is the receiver of equals, so each function loaded
                        // from the files needs a non-null sign code here.
                        if (model.getSignCode().equals(con.getSignCode()) && model.getFunctionId() == con.getFunctionId()) {
                            // A matching rgbw condition adds the product's function with id 4 in
                            // place of the matched function.
                            if (model.getSignCode().equals("rgbw")) {
                                resultList.add(getFunctionBean(getSceneDeviceResultBean.getProductId(), 4));
                            } else if (model.getSignCode().equals("wind_speed_auto") || model.getSignCode().equals("auto_wind")) {
                                // For the two products that init maps to KNX_HVAC.json and
                                // KNX_新风系统.json, the automatic wind speed function is not listed
                                // on its own; for them the automatic level is handled as value "4"
                                // of wind_speed in the config step further down.
                                if (getSceneDeviceResultBean.getProductId().equals("a82da4dce33c4410beb5d2e2f8c8518c") || getSceneDeviceResultBean.getProductId().equals("729865a911194655b24fa1ccf63ad7bf")) {
                                } else {
                                    resultList.add(model);
                                }
                            } else {
                                resultList.add(model);
                            }
                        }
                    }
                }
            }
        } else if (type == 2) {
            // Commands path: same matching as conditions, with a different rgbw expansion.
            List<GetSceneDeviceResultBean.CommandsBean> list = getSceneDeviceResultBean.getCommands();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    GetSceneDeviceResultBean.CommandsBean con = list.get(i);
                    for (ProdcutModelBean.FunctionsBean model : functionsBeans) {
                        if (model.getSignCode().equals(con.getSignCode()) && model.getFunctionId() == con.getFunctionId()) {
                            // A matching rgbw command expands into two entries, the functions with
                            // ids 3 and 4, added in that order.
                            if (model.getSignCode().equals("rgbw")) {
                                ProdcutModelBean.FunctionsBean f1 = getFunctionBean(getSceneDeviceResultBean.getProductId(), 3);
                                ProdcutModelBean.FunctionsBean f2 = getFunctionBean(getSceneDeviceResultBean.getProductId(), 4);
                                resultList.add(f1);
                                resultList.add(f2);
                            } else if (model.getSignCode().equals("wind_speed_auto") || model.getSignCode().equals("auto_wind")) {
                                if (getSceneDeviceResultBean.getProductId().equals("a82da4dce33c4410beb5d2e2f8c8518c") || getSceneDeviceResultBean.getProductId().equals("729865a911194655b24fa1ccf63ad7bf")) {
                                } else {
                                    resultList.add(model);
                                }
                            } else {
                                resultList.add(model);
                            }
                        }
                    }
                }
            }
        }

        // Nothing matched, so the copy step and both config passes are skipped.
        if (resultList.size() == 0) {
            return resultList;
        }

        // The result holds copies, so device ranges and enable configs leave the cached model as it is.
        Gson copyGson = new Gson();
        // Serializing each function to JSON and parsing it back builds a new object graph,
        // including new value-definition lists that filterFunctionBean can shrink.
        for (int i = 0; i < resultList.size(); i++) {
            resultList.set(i, copyGson.fromJson(copyGson.toJson(resultList.get(i)), ProdcutModelBean.FunctionsBean.class));
        }

        // 设备值范围解析（温度、色温）
        try {
            // Only one device status is read per call; its sign code picks which function gets a
            // device-specific range.
            GetSceneDeviceResultBean.DeviceStatusBean deviceStatusBean = getSceneDeviceResultBean.getDeviceStatus();
            if (deviceStatusBean != null) {
                // A switch on a null String throws NullPointerException, which the catch below
                // logs, leaving the list without range changes.
                switch (deviceStatusBean.getSignCode()) {
                    case "temperature_setting":
                        // The status value is itself a JSON string holding the minimum, maximum
                        // and unit.
                        String detail = deviceStatusBean.getValue();
                        TemperatureSettingBean temperatureSettingBean = new Gson().fromJson(detail, TemperatureSettingBean.class);
                        for (int i = 0; i < resultList.size(); i++) {
                            ProdcutModelBean.FunctionsBean item = resultList.get(i);
                            // Only the first temperature function in the list is updated, because
                            // of the break after it.
                            if ("temperature".equals(item.getSignCode())) {
                                ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean dataTypeDefinitionBean = item.getFunctionDefinition().getDataTypeDefinition();
                                // The beans in resultList are copies of the objects cached in
                                // productModelBeanMap. The scope and unit set here therefore apply
                                // only to this result. Scope is written as "min,max", so a
                                // minimum of 16 and a maximum of 30 give "16,30".
                                dataTypeDefinitionBean.setScope(temperatureSettingBean.getMin_temperature() + "," + temperatureSettingBean.getMax_temperature());
                                dataTypeDefinitionBean.setUnit(temperatureSettingBean.getUnit());
                                break;
                            }
                        }
                        // Ends the case; without it control would run into the colour temperature
                        // case.
                        break;
                    case "color_t_setting":
                        String detail2 = deviceStatusBean.getValue();
                        // Same pattern as the temperature case, read from the colour temperature
                        // fields.
                        ColorTemperatureSettingBean colorTemperatureSettingBean = new Gson().fromJson(detail2, ColorTemperatureSettingBean.class);
                        for (int i = 0; i < resultList.size(); i++) {
                            ProdcutModelBean.FunctionsBean item = resultList.get(i);
                            if ("color_temperature".equals(item.getSignCode())) {
                                ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean dataTypeDefinitionBean = item.getFunctionDefinition().getDataTypeDefinition();
                                // A device reporting 2700 and 6500 gets the scope "2700,6500",
                                // again only on this result's copy.
                                dataTypeDefinitionBean.setScope(colorTemperatureSettingBean.getMin_c_t() + "," + colorTemperatureSettingBean.getMax_c_t());
                                dataTypeDefinitionBean.setUnit(colorTemperatureSettingBean.getUnit());
                                break;
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // A parse failure is logged and the list keeps any change made before the failure; the
            // config step below still runs.
            Log.d(TAG, "设备值范围解析异常： " + e);
        }

        // Per-function configs from the device: a disabled flag and, for enabled ones, a JSON
        // array of allowed values as strings.
        List<GetSceneDeviceResultBean.FunctionConfigsBean> functionsConfigsBeans = getSceneDeviceResultBean.getFunctionConfigs();

        // With no configs the copies are returned with only the range changes applied.
        if (functionsConfigsBeans == null || functionsConfigsBeans.size() == 0) {
            return resultList;
        }

        // 模式子项配置解析
        try {

            // HVAC、新风系统：自动风速被禁用时从风速可选值中去掉自动档("4")，否则保留
            if (getSceneDeviceResultBean.getProductId().equals("a82da4dce33c4410beb5d2e2f8c8518c") || getSceneDeviceResultBean.getProductId().equals("729865a911194655b24fa1ccf63ad7bf")) {
                // Set when any automatic wind speed config (either code) is disabled.
                boolean hideAutoSetting = false;     //true 隐藏自动档
                // Index of the wind_speed config; if there are several, the last one wins because
                // the loop keeps overwriting it.
                int autoPosition = -1;
                for (int i = 0; i < functionsConfigsBeans.size(); i++) {
                    GetSceneDeviceResultBean.FunctionConfigsBean item = functionsConfigsBeans.get(i);
                    // getCode is the receiver of equals, so each config needs a non-null code or
                    // the catch below ends this step.
                    if ((item.getCode().equals("wind_speed_auto") || item.getCode().equals("auto_wind")) && item.getIsDisabled() == 1) {
                        hideAutoSetting = true;
                    }
                    if (item.getCode().equals("wind_speed")) {
                        autoPosition = i;
                    }
                }

                // Worked example: enable value ["1","2","4"] with automatic disabled becomes
                // ["1","2"]; with automatic enabled it becomes ["1","2","4"], with "4" moved to
                // the end, and a list without "4" gains one.
                if (autoPosition != -1) {
                    GetSceneDeviceResultBean.FunctionConfigsBean item = functionsConfigsBeans.get(autoPosition);
                    String str = item.getEnableValue();
                    if (!TextUtils.isEmpty(str)) {
                        ArrayList<String> list = JsonUtil.fromJson(str, new TypeToken<ArrayList<String>>() {
                        }.getType());
                        if (list != null) {
                            // List.remove(Object) drops only the first "4", so a second copy in
                            // the stored value would remain.
                            list.remove("4");
                            if (!hideAutoSetting) {
                                list.add("4");
                            }
                            // Written back as a JSON array so the loop below parses this config
                            // like any other.
                            item.setEnableValue(new Gson().toJson(list));
                        }
                    }
                    functionsConfigsBeans.set(autoPosition, item);
                }
            }

            // Runs after the wind_speed rewrite above, so the adjusted enable value is the one
            // used for narrowing.
            for (int i = 0; i < functionsConfigsBeans.size(); i++) {
                GetSceneDeviceResultBean.FunctionConfigsBean function = functionsConfigsBeans.get(i);
                // A disabled flag of 1 removes every function with this code from the result; 0
                // narrows its values; any other flag leaves the list as it is.
                if (function.getIsDisabled() == 1) {
                    deleteFunctionBean(resultList, function.getCode());
                } else if (function.getIsDisabled() == 0) {
                    String str = function.getEnableValue();

                    System.out.println("===========enableValue===========" + str);

                    // An empty enable value means no narrowing for that function.
                    if (TextUtils.isEmpty(str))
                        continue;
                    ArrayList<String> list = JsonUtil.fromJson(str, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    if (list == null || list.size() <= 0)
                        continue;
                    ArrayList<Integer> intList = new ArrayList<>();
                    for (String s : list) {
                        // A non-numeric entry makes parseInt throw; the catch below then ends the
                        // loop, so later configs are not applied.
                        intList.add(Integer.parseInt(s));
                    }
                    filterFunctionBean(resultList, intList, function.getCode());
                }
            }
        } catch (Exception e) {
            // Logged only; the list is returned with the configs applied before the failure.
            Log.d(TAG, "设备使能配置解析异常：" + e);
        }

        return resultList;

    }

    /**
     * Every function with this sign code is removed.
     */
    private ArrayList<ProdcutModelBean.FunctionsBean> deleteFunctionBean(ArrayList<ProdcutModelBean.FunctionsBean> list, String signCode) {
        // Removing through the iterator avoids the ConcurrentModificationException a remove inside
        // a for-each would raise. The same list that was changed is returned.
        Iterator<ProdcutModelBean.FunctionsBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            ProdcutModelBean.FunctionsBean item = iterator.next();
            if (item.getSignCode().equals(signCode)) {
                iterator.remove();
            }
        }
        return list;
    }

    /**
     * Applies one enabled-values config: every function in the result whose sign code matches
     * keeps only the listed values; functions with no value definitions are left alone. Returns
     * the same list it changed.
     */
    private ArrayList<ProdcutModelBean.FunctionsBean> filterFunctionBean(ArrayList<ProdcutModelBean.FunctionsBean> resultList, ArrayList<Integer> intList, String signCode) {
        for (int i = 0; i < resultList.size(); i++) {
            ProdcutModelBean.FunctionsBean functionsBean = resultList.get(i);
            if (functionsBean.getSignCode().equals(signCode)) {
                List<ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean> filterList = functionsBean.getFunctionDefinition().getDataTypeDefinition().getValueDefinitions();
                if (filterList != null && filterList.size() > 0) {
                    // This removes value definitions from the copied function's list, so the
                    // cached model keeps all of them. Values whose number
                    // is not in intList are dropped. For example, enable ["1","3"] on values 1, 2
                    // and 3 keeps 1 and 3.
                    filterList.removeIf(item -> !intList.contains(item.getValue()));
                }
            }
        }
        return resultList;
    }

    /**
     * Builds display text for a stored value as localized function name, a full-width colon, the
     * prefix and the value text. Example: function name "Mode", prefix "=", value "2" with enum
     * description "Cool" gives "Mode：=Cool". Fallbacks: null ids give prefix plus raw value, while
     * an unloaded product or no usable match gives the raw value with no prefix.
     */
    public String getEnumValue(String productId, Integer functionId, String value, String conTypeStr) {

        // A null prefix would otherwise be concatenated as the text "null".
        if (conTypeStr == null)
            conTypeStr = "";

        if (functionId == null || productId == null)
            return conTypeStr + value;

        ProdcutModelBean productModelBean = productModelBeanMap.get(productId);
        if (productModelBean == null)
            return value;

        if (productModelBean.getFunctions() == null)
            return value;

        List<ProdcutModelBean.FunctionsBean> functionsBeans = productModelBean.getFunctions();
        for (int i = 0; i < functionsBeans.size(); i++) {
            ProdcutModelBean.FunctionsBean item = functionsBeans.get(i);
            // A matching id whose value has no text keeps the scan going, so a later function with
            // the same id can still supply one.
            if (item.getFunctionId() == functionId) {
                String valueStr = getValue(value, item);
                if (valueStr != null) {
                    return item.getFunctionName() + "：" + conTypeStr + valueStr;
                }
            }
        }

        return value;
    }

    /**
     * The form for a scene execution record, which carries the device's attribute settings; none of
     * them changes how a value reads, so this reads as the form above.
     */
    public String getEnumValue(String productId, Integer functionId, String value, String conTypeStr, List<GetSceneDeviceResultBean.DeviceAttrSetting> deviceAttrSettings) {
        return getEnumValue(productId, functionId, value, conTypeStr);
    }

    /**
     * Turns a raw value into display text by data type: 5 and 8 look up the enum description, 7
     * turns an rgb JSON object into a colour string, and any other type appends the unit. Returns
     * null when an enum or rgb value yields nothing, so the caller can fall back.
     */
    public String getValue(String value, ProdcutModelBean.FunctionsBean item) {

        ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean dataTypeDefinitionBean = item.getFunctionDefinition().getDataTypeDefinition();
        switch (dataTypeDefinitionBean.getDataType()) {
            case 5:
            case 8:
                List<ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean> list = item.getFunctionDefinition().getDataTypeDefinition().getValueDefinitions();
                for (ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean valueDefinitionsBeans : list) {
                    // The value is parsed for each definition; a non-numeric value throws
                    // NumberFormatException, which this method does not catch.
                    if (!TextUtils.isEmpty(value)) {
                        int v = Integer.parseInt(value);
                        // Returns the first definition whose number equals the value; descriptions
                        // are the localized ones set by init.
                        if (valueDefinitionsBeans.getValue() == v) {
                            return valueDefinitionsBeans.getDescription();
                        }
                    }
                }
                // No definition matched, or the value was empty, so null is returned below.
                break;
            case 7:
                // contains also matches rgbw sign codes, so both kinds take this path.
                if (item.getSignCode().contains("rgb")) {
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            // Reads fields r, g and b as strings; a missing key or a non-number
                            // makes parseInt throw, which the catch turns into null.
                            JSONObject jb = JSONObject.parseObject(value);
                            String r = jb.getString("r");
                            String g = jb.getString("g");
                            String b = jb.getString("b");
                            // Color.rgb packs the three channels into one int with full alpha
                            // before it is formatted.
                            int x = Color.rgb(Integer.parseInt(r), Integer.parseInt(g), Integer.parseInt(b));
                            return Utils.colorToHex(x);
                        } catch (Exception e) {
                            return null;
                        }
                    }
                }
                break;
            default:
                // Example: value "25" with unit "%" gives "25%".
                return value + dataTypeDefinitionBean.getUnit();
        }

        return null;
    }

    /**
     * Unit of the first function with this id in the cached model; a null id, unloaded product,
     * model without functions or no match give "".
     */
    public String getEnumUnit(String productId, int functionId) {

        if (productId == null)
            return "";

        ProdcutModelBean productModelBean = productModelBeanMap.get(productId);
        if (productModelBean == null)
            return "";

        if (productModelBean.getFunctions() == null)
            return "";

        List<ProdcutModelBean.FunctionsBean> functionsBeans = productModelBean.getFunctions();
        for (int i = 0; i < functionsBeans.size(); i++) {
            ProdcutModelBean.FunctionsBean item = functionsBeans.get(i);
            if (item.getFunctionId() == functionId) {
                return item.getFunctionDefinition().getDataTypeDefinition().getUnit();
            }
        }

        return "";
    }

    /**
     * 判断传入的设备ID是否是传感器
     *
     * @return classId == 4 时为 true
     */
    public boolean isSensor(String productId) {

        if (productId == null)
            return false;

        // A product not yet loaded counts as not a sensor, so before init's thread has stored it
        // this returns false for every id.
        ProdcutModelBean productModelBean = productModelBeanMap.get(productId);
        if (productModelBean == null)
            return false;

        return productModelBean.getClassId() == 4;
    }

    /**
     * 电流、功率显示最大99999；电压除以1000后最大999；电量除以1000后最大99999.9
     */
    public String filterShowEnergy(Integer functionId, String signCode, String value) {

        // && binds tighter than ||, so the value is returned as it is when it is null or when both
        // the id and the sign code are null.
        if (functionId == null && signCode == null || value == null)
            return value;

        // signCode 为空时按 functionId 推断
        if (signCode == null) {
            // signCode is null here, so the guard above guarantees functionId is not null and
            // unboxing it is safe.
            switch (functionId) {
                case 1:
                    signCode = "power";
                    break;
                case 2:
                    signCode = "electric";
                    break;
                case 3:
                    signCode = "voltage";
                    break;
                case 4:
                    signCode = "energy";
                    break;
                default:
                    signCode = "";
                    break;
            }
        }
        // Sign codes other than the four below, including the "" from an unknown id, leave the
        // value unchanged.
        switch (signCode) {
            case "power":
            case "electric":
                // Example: "123456" gives "99999"; "500" comes back unchanged. A non-integer
                // string makes parseInt throw out of this method.
                if (Integer.parseInt(value) > 99999)
                    return "99999";
                break;
            case "voltage":
                // Integer division drops the fraction: 230500 gives "230", and 1500000 gives 1500,
                // capped to "999".
                int x = Integer.parseInt(value);
                if (x / 1000 > 999) {
                    value = "999";
                } else {
                    value = x / 1000 + "";
                }
                break;
            case "energy":
                // Division is in double, so 12345 gives "12.345" and 1000 gives "1.0"; anything
                // above 99999.9 after division is capped.
                double y = Double.parseDouble(value);
                double z = y / 1000;
                if (z > 99999.9) {
                    value = "99999.9";
                } else {
                    value = z + "";
                }
                break;
        }
        return value;
    }

    /**
     * 将显示值转为提交值：电量、电压乘以1000
     */
    public String filterUpdateEnergy(Integer functionId, String signCode, String value) {

        if (functionId == null && signCode == null || value == null)
            return value;

        // signCode 为空时按 functionId 推断
        if (signCode == null) {
            switch (functionId) {
                case 1:
                    signCode = "power";
                    break;
                case 2:
                    signCode = "electric";
                    break;
                case 3:
                    signCode = "voltage";
                    break;
                case 4:
                    signCode = "energy";
                    break;
                default:
                    signCode = "";
                    break;
            }
        }
        switch (signCode) {
            case "energy":
                // BigDecimal keeps the decimal digits exact: "12.345" times 1000 gives
                // "12345.000", since the result keeps the input's three decimal places.
                value = new BigDecimal(value).multiply(new BigDecimal(1000)).toString();
                break;
            case "voltage":
                // Voltage is scaled the same way as energy; "230" gives "230000".
                value = new BigDecimal(value).multiply(new BigDecimal(1000)).toString();
                break;
        }
        return value;
    }

    /**
     * Maps a sensor product id to its alarm text resource; these ids are among init's keys. A null
     * or unlisted id gives "".
     */
    public String getAlarmString(String productId) {
        if (productId == null)
            return "";

        switch (productId) {
            case "ca7d4972405c4e13b176c541760d8529":
                return MyApplication.getContext().getString(R.string.alarm_pm_2_5);
            case "3a135c37afec48bbaf171a1b73f17665":
                return MyApplication.getContext().getString(R.string.alarm_pm_10);
            case "433d1114732242f7b079b043457dbbd6":
                return MyApplication.getContext().getString(R.string.alarm_voc);
            case "5891358ce667419a8b7a412a050e9866":
                return MyApplication.getContext().getString(R.string.alarm_brightness);
            case "ce9b311a08e545e39d9192c520769e15":
                return MyApplication.getContext().getString(R.string.alarm_flood);
            case "5d702cf1676c4d008bab6682ff1feb98":         //co传感器
                return MyApplication.getContext().getString(R.string.alarm_co);
            case "586211cbc09244c993971b919b5741cc":        //co2传感器
                return MyApplication.getContext().getString(R.string.alarm_co2);
            case "e34763551d114162a61beaded7096208":        //aqi
                return MyApplication.getContext().getString(R.string.alarm_aqi);
            case "0a8c5a81ee4f476eb87ba4ed7db72810":        //温度
                return MyApplication.getContext().getString(R.string.alarm_temp);
            case "a016930dffc34cf48da990610a18ffba":        //湿度
                return MyApplication.getContext().getString(R.string.alarm_humi);
            case "bbe812d5d35e48dc803939934d764319":         //火警
                return MyApplication.getContext().getString(R.string.alarm_fire);
            case "0bfb7a8f28a84584b9181bc92aad30c3":        //烟雾
                return MyApplication.getContext().getString(R.string.alarm_smoke);
            case "fe8bee6328e04f52a48b56f179a78897":        //煤气
                return MyApplication.getContext().getString(R.string.alarm_gas);
            case "fb7ccd58b1f94ccab2b1dead1d259e53":        //通用IO
                return MyApplication.getContext().getString(R.string.alarm_io);
            case "ac6c2d116b794c2ebca07fdcaba72ab9":        //风速
                return MyApplication.getContext().getString(R.string.alarm_wind);
            case "0bfc9fbbde8147178275755512697e14":        //雨量
                return MyApplication.getContext().getString(R.string.alarm_rain);
            case "cea3d3cc733b46f1b043cae4fa485027":
                return MyApplication.getContext().getString(R.string.alarm_status_display);
        }

        return "";
    }

    /**
     * Maps a known Chinese label to its string resource by exact, whole-string match; any other
     * text is returned unchanged, and null or empty text gives "". init runs this over every
     * function name and value description it loads.
     */
    public String getFunctionNameOrDescription(String name) {
        String result = name;
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // A String switch matches exact text, so labels that share a prefix, such as "开", "开关" and
        // "开启", each need their own case.
        switch (name) {
            case "亮度调节百分比":
                result = MyApplication.getContext().getString(R.string.product_model_brightness_percentage_dimming);
                break;
            case "操作模式类型":
                result = MyApplication.getContext().getString(R.string.product_model_control_mode_type);
                break;
            case "百分比调光":
                result = MyApplication.getContext().getString(R.string.product_model_brightness_dimming);
                break;
            case "滤芯剩余百分比":
                result = MyApplication.getContext().getString(R.string.product_model_remaining_percentage_of_filter_element);
                break;
            case "风速数字档位":
                result = MyApplication.getContext().getString(R.string.product_model_wind_speed_digital_gear);
                break;
            case "空调操作模式":
                result = MyApplication.getContext().getString(R.string.product_model_air_conditioner_operation_mode);
                break;
            case "最大音量设置":
                result = MyApplication.getContext().getString(R.string.product_model_maximum_volume_setting);
                break;
            case "CO":
                result = MyApplication.getContext().getString(R.string.product_model_co);
                break;
            case "中":
                result = MyApplication.getContext().getString(R.string.product_model_medium);
                break;
            case "低":
                result = MyApplication.getContext().getString(R.string.product_model_low);
                break;
            case "关":
                result = MyApplication.getContext().getString(R.string.product_model_off);
                break;
            case "减":
                result = MyApplication.getContext().getString(R.string.product_model_minus);
                break;
            case "加":
                result = MyApplication.getContext().getString(R.string.product_model_plus);
                break;
            case "开":
                result = MyApplication.getContext().getString(R.string.product_model_on);
                break;
            case "无":
                result = MyApplication.getContext().getString(R.string.product_model_no);
                break;
            case "有":
                result = MyApplication.getContext().getString(R.string.product_model_have);
                break;
            case "高":
                result = MyApplication.getContext().getString(R.string.product_model_high);
                break;
            case "AQI":
                result = MyApplication.getContext().getString(R.string.product_model_aqi);
                break;
            case "CO2":
                result = MyApplication.getContext().getString(R.string.product_model_co2);
                break;
            case "VOC":
                result = MyApplication.getContext().getString(R.string.product_model_voc);
                break;
            case "rgb":
                result = MyApplication.getContext().getString(R.string.product_model_rgb);
                break;
            case "三挡":
                result = MyApplication.getContext().getString(R.string.product_model_third_gear);
                break;
            case "一档":
                result = MyApplication.getContext().getString(R.string.product_model_first_gear);
                break;
            case "二档":
                result = MyApplication.getContext().getString(R.string.product_model_second_gear);
                break;
            case "五档":
                result = MyApplication.getContext().getString(R.string.product_model_fifth_gear);
                break;
            case "上调":
                result = MyApplication.getContext().getString(R.string.product_model_turn_up);
                break;
            case "下调":
                result = MyApplication.getContext().getString(R.string.product_model_turn_down);
                break;
            case "保护":
                result = MyApplication.getContext().getString(R.string.product_model_protect);
                break;
            case "位置":
                result = MyApplication.getContext().getString(R.string.product_model_position);
                break;
            case "制冷":
                result = MyApplication.getContext().getString(R.string.product_model_cooling);
                break;
            case "加热":
                result = MyApplication.getContext().getString(R.string.product_model_heating);
                break;
            case "关闭":
                result = MyApplication.getContext().getString(R.string.product_model_close);
                break;
            case "功率":
                result = MyApplication.getContext().getString(R.string.product_model_power);
                break;
            case "启动":
                result = MyApplication.getContext().getString(R.string.product_model_start_up);
                break;
            case "取消":
                result = MyApplication.getContext().getString(R.string.product_model_cancel);
                break;
            case "固定":
                result = MyApplication.getContext().getString(R.string.product_model_fixed_wind_direction);
                break;
            case "四挡":
                result = MyApplication.getContext().getString(R.string.product_model_forth_gear);
                break;
            case "开关":
                result = MyApplication.getContext().getString(R.string.product_model_switch);
                break;
            case "开启":
                result = MyApplication.getContext().getString(R.string.product_model_start);
                break;
            case "待机":
                result = MyApplication.getContext().getString(R.string.product_model_standy);
                break;
            case "打开":
                result = MyApplication.getContext().getString(R.string.product_model_open);
                break;
            case "摆动":
                result = MyApplication.getContext().getString(R.string.product_model_swing);
                break;
            case "扫风":
                result = MyApplication.getContext().getString(R.string.product_model_sweep_the_wind);
                break;
            case "播放":
                result = MyApplication.getContext().getString(R.string.product_model_play);
                break;
            case "暂停":
                result = MyApplication.getContext().getString(R.string.product_model_pause);
                break;
            case "无雨":
                result = MyApplication.getContext().getString(R.string.product_model_no_rain);
                break;
            case "有雨":
                result = MyApplication.getContext().getString(R.string.product_model_will_rain);
                break;
            case "湿度":
                result = MyApplication.getContext().getString(R.string.product_model_humidity);
                break;
            case "清爽":
                result = MyApplication.getContext().getString(R.string.product_model_refreshing);
                break;
            case "电压":
                result = MyApplication.getContext().getString(R.string.product_model_voltage);
                break;
            case "电流":
                result = MyApplication.getContext().getString(R.string.product_model_current);
                break;
            case "电量":
                result = MyApplication.getContext().getString(R.string.product_model_power_consumption);
                break;
            case "睡眠":
                result = MyApplication.getContext().getString(R.string.product_model_sleep);
                break;
            case "自动":
                result = MyApplication.getContext().getString(R.string.product_model_automatic);
                break;
            case "节能":
                result = MyApplication.getContext().getString(R.string.product_model_save);
                break;
            case "舒适":
                result = MyApplication.getContext().getString(R.string.product_model_comfort);
                break;
            case "角度":
                result = MyApplication.getContext().getString(R.string.product_model_angle);
                break;
            case "送风":
                result = MyApplication.getContext().getString(R.string.product_model_supply_wind);
                break;
            case "除湿":
                result = MyApplication.getContext().getString(R.string.product_model_dehumidification);
                break;
            case "雨量":
                result = MyApplication.getContext().getString(R.string.product_model_rainfall);
                break;
            case "静音":
                result = MyApplication.getContext().getString(R.string.product_model_mute);
                break;
            case "风速":
                result = MyApplication.getContext().getString(R.string.product_model_wind_speed);
                break;
            case "PM10":
                result = MyApplication.getContext().getString(R.string.product_model_pm10);
                break;
            case "上一曲":
                result = MyApplication.getContext().getString(R.string.product_model_previous_song);
                break;
            case "下一首":
                result = MyApplication.getContext().getString(R.string.product_model_next_song);
                break;
            case "光照度":
                result = MyApplication.getContext().getString(R.string.product_model_light_illuminance);
                break;
            case "热交换":
                result = MyApplication.getContext().getString(R.string.product_model_heat_exchange);
                break;
            case "状态值":
                result = MyApplication.getContext().getString(R.string.product_model_status_value);
                break;
            case "风速值":
                result = MyApplication.getContext().getString(R.string.product_model_wind_speed_value);
                break;
            case "PM2.5":
                result = MyApplication.getContext().getString(R.string.product_model_pm2_5);
                break;
            case "上调暂停":
                result = MyApplication.getContext().getString(R.string.product_model_stop_turn_up);
                break;
            case "下调暂停":
                result = MyApplication.getContext().getString(R.string.product_model_stop_turn_down);
                break;
            case "制冷控制":
                result = MyApplication.getContext().getString(R.string.product_model_cooling_control);
                break;
            case "制热控制":
                result = MyApplication.getContext().getString(R.string.product_model_heating_control);
                break;
            case "加热状态":
                result = MyApplication.getContext().getString(R.string.product_model_heating_status);
                break;
            case "列表切换":
                result = MyApplication.getContext().getString(R.string.product_model_list_switch);
                break;
            case "列表播放":
                result = MyApplication.getContext().getString(R.string.product_model_list_play);
                break;
            case "单曲循环":
                result = MyApplication.getContext().getString(R.string.product_model_single_song_cycle);
                break;
            case "当前温度":
                result = MyApplication.getContext().getString(R.string.product_model_current_temperature);
                break;
            case "控制模式":
                result = MyApplication.getContext().getString(R.string.product_model_control_mode);
                break;
            case "操作模式":
                result = MyApplication.getContext().getString(R.string.product_model_operation_mode);
                break;
            case "播放暂停":
                result = MyApplication.getContext().getString(R.string.product_model_stop_playing);
                break;
            case "播放模式":
                result = MyApplication.getContext().getString(R.string.product_model_play_mode);
                break;
            case "歌曲切换":
                result = MyApplication.getContext().getString(R.string.product_model_wwitching_song);
                break;
            case "百分比亮度调节":
                result = MyApplication.getContext().getString(R.string.product_model_percent_brightness_adjustment);
                break;
            case "相对模式":
                result = MyApplication.getContext().getString(R.string.product_model_relative_mode);
                break;
            case "相对调光":
                result = MyApplication.getContext().getString(R.string.product_model_relative_dimming);
                break;
            case "窗帘开闭":
                result = MyApplication.getContext().getString(R.string.product_model_curtain_open_close);
                break;
            case "绝对模式":
                result = MyApplication.getContext().getString(R.string.product_model_absolute_mode);
                break;
            case "色温调节":
                result = MyApplication.getContext().getString(R.string.product_model_color_temperature_dimming);
                break;
            case "设置温度":
                result = MyApplication.getContext().getString(R.string.product_model_set_temperature);
                break;
            case "随机播放":
                result = MyApplication.getContext().getString(R.string.product_model_random_play);
                break;
            case "顺序播放":
                result = MyApplication.getContext().getString(R.string.product_model_play_in_order);
                break;
            case "音量加减":
                result = MyApplication.getContext().getString(R.string.product_model_volume_up_down);
                break;
            case "音量调节":
                result = MyApplication.getContext().getString(R.string.product_model_volume_ajustment);
                break;
            case "加热制冷控制":
                result = MyApplication.getContext().getString(R.string.product_model_heating_cooling_control);
                break;
            case "上一个列表":
                result = MyApplication.getContext().getString(R.string.product_model_previous_list);
                break;
            case "下一个列表":
                result = MyApplication.getContext().getString(R.string.product_model_next_list);
                break;
            case "相对亮度调节相对":
                result = MyApplication.getContext().getString(R.string.product_model_relative_brightness_adjustment);
                break;
        }
        return result;
    }
}
