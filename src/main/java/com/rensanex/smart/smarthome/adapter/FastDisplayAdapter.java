/*
 * Binds quick-display tiles. Types 1, 2 and 3 get a fixed local icon and show their value text as
 * it is; every other type is a device attribute whose value is formatted before display. For an
 * attribute, convert first looks for the unit in the device's status JSON. dealValue then gathers
 * range settings from the same status list and passes them to getScopeValue, which picks the
 * decimal places for each data point code and clamps the value through dealScope. getUnit supplies
 * a default unit for a code when none is found, and empty or unparsable values come back as "_ _"
 * followed by the unit.
 */
package com.rensanex.smart.smarthome.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.DimmingSettingBean;
import com.rensanex.smart.smarthome.bean.FastDisplayBean;
import com.rensanex.smart.smarthome.bean.FunctionInfoBean;
import com.rensanex.smart.smarthome.bean.HumiditySettingBean;
import com.rensanex.smart.smarthome.bean.MultiSensorSettingBean;
import com.rensanex.smart.smarthome.bean.TemperatureSettingBean;
import com.rensanex.smart.smarthome.bean.UnitBean;
import com.rensanex.smart.smarthome.http.Http;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FastDisplayAdapter extends BaseQuickAdapter<FastDisplayBean, BaseViewHolder> {
    public FastDisplayAdapter(List<FastDisplayBean> data) {
        super(R.layout.item_fast_display, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FastDisplayBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_fast_display);
        // displayType 1, 2 and 3 differ only in the local icon; any other value falls through to
        // the device-attribute branch, which also loads a remote icon.
        if (item.getDisplayType() == 1) {
            Glide.with(mContext)
                    .load(R.mipmap.ic_weather_cloud_sunny)
                    .error(R.color.color_EBEBEB)
                    .into(ivIcon);
            helper.setText(R.id.tv_fast_display, item.getValue());
        } else if (item.getDisplayType() == 2) {
            Glide.with(mContext)
                    .load(R.mipmap.icon_all_add)
                    .error(R.color.color_EBEBEB)
                    .into(ivIcon);
            helper.setText(R.id.tv_fast_display, item.getValue());
        }else if (item.getDisplayType() == 3){
            Glide.with(mContext)
                    .load(R.mipmap.ic_no_weather)
                    .error(R.color.color_EBEBEB)
                    .into(ivIcon);
            helper.setText(R.id.tv_fast_display, item.getValue());
        }else {
            //设备属性场景
            try {
                String signCode = item.getDataPointCode();
                // The unit starts empty, so when no status entry defines one, dealValue falls back
                // to the code's default from getUnit.
                String unit = "";
                //若无设备单位，则手动识别signCode
                List<FunctionInfoBean> functionInfoBeans = item.getDeviceStatus();
                String newValue; // 存储最终结果的变量
                // dealValue runs only when the status list is non-empty. Otherwise the raw value
                // gets the code's default unit appended, so code "humidity" with value "45" shows
                // "45%RH".
                if (functionInfoBeans != null && !item.getDeviceStatus().isEmpty()) {
                    //属性场景
                    //传递单位解析值
                    List<FunctionInfoBean> functionInfoBean = item.getDeviceStatus();
                    // Each non-null status value is tried as a JSON array of UnitBean, and a value
                    // that is not such JSON is skipped. Within one array the first entry with a
                    // matching code and a definition gives the unit, but a match in a later status
                    // entry overwrites it.
                    for (int i = 0; i < functionInfoBean.size(); i++) {
                        if (functionInfoBean.get(i) != null) {
                            Gson gson = new Gson();
                            ArrayList<UnitBean> unitBean;
                            try {
                                unitBean = gson.fromJson(functionInfoBean.get(i).getValue(), new TypeToken<ArrayList<UnitBean>>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {
                                continue;
                            }
                            for (int j = 0; unitBean != null && j < unitBean.size(); j++) {
                                if (signCode.equals(unitBean.get(j).getCode()) && unitBean.get(j).getDefinition() != null) {
                                    unit = unitBean.get(j).getDefinition().getUnit();
                                    break;
                                }
                            }
                        }
                    }
                    signCode = item.getDataPointCode();
                    // A definition without a unit yields null, which is turned into empty here so
                    // that dealValue still looks up the default unit.
                    unit = unit == null ? "" : unit;
                    newValue = dealValue(signCode, item.getValue(), unit, item.getDeviceStatus());
                } else {
                    newValue = item.getValue() + getUnit(signCode, "");
                }
                //执行操作
                if (!TextUtils.isEmpty(newValue)) {
                    helper.setText(R.id.tv_fast_display, newValue);
                } else {
                    helper.setText(R.id.tv_fast_display, item.getValue());
                }

            } catch (JsonSyntaxException e) {
                // Parse errors from the unit lookup are already skipped per entry above, so this
                // only rethrows a JsonSyntaxException from elsewhere in the block as an unchecked
                // exception.
                throw new RuntimeException(e);
            }
            // The attribute icon comes from the server image base URL plus the item's icon path,
            // with a grey placeholder if loading fails.
            Glide.with(mContext)
                    .load(Http.img_url + item.getIcon())
                    .error(R.color.color_EBEBEB)
                    .into(ivIcon);
        }
    }


    /**
     * 解析设备属性值，按范围设置格式化并拼接单位
     */
    private String dealValue(String signCode, String value, String unit, List<FunctionInfoBean> functionInfoBeans) {
        // The order matters. An empty code returns before any unit lookup, and the unit is
        // defaulted before the empty-value check so the "_ _" placeholder still carries a unit.
        // Any exception further on, including a non-numeric value reaching getScopeValue, returns
        // the same placeholder.
        String returnValue;
        //PM2.5，TVOC
        double max, min;

        try {
            if (TextUtils.isEmpty(signCode)) {
                return value + unit;
            }

            // 设备数据单位为空时，获取单位方法
            if (TextUtils.isEmpty(unit)) {
                unit = getUnit(signCode, unit);
            }

            if (TextUtils.isEmpty(value)) {
                return "_ _" + unit;
            }

            //1.有单位无设置,2.无单位无设置,3.有单位有设置，4.无单位有设置
            max = 100;
            min = 0;
            double temperaturemax, temperaturemin, humiditymax, humiditymin, dimmingmax, dimmingmin;
            //温度、湿度、调光设置根据情况而定
            try {
                // These are the built-in ranges: dimming 0 to 100, temperature setpoints 16 to 32
                // and humidity 0 to 100. The status list below may replace each of them.
                dimmingmax = 100;
                dimmingmin = 0;
                temperaturemax = 32;
                temperaturemin = 16;
                humiditymax = 100;
                humiditymin = 0;
                //功能定义有范围设置
                max = 0;
                min = 0;
                for (FunctionInfoBean bean : functionInfoBeans) {
                    if (bean.getValue() != null) {
                        // A status entry with a null sign code makes this String switch throw
                        // NullPointerException. The catch below turns that, like any parse
                        // failure, into the default setting ranges.
                        switch (bean.getSignCode()) {
                            case "function_definition":
                                Gson gson1 = new Gson();
                                ArrayList<MultiSensorSettingBean> multiSensorSettingBean = gson1.fromJson(bean.getValue(), new TypeToken<ArrayList<MultiSensorSettingBean>>() {
                                }.getType());
                                // Every matching entry in the definition array overwrites max and
                                // min, so the last match wins, and a missing bound counts as 0.
                                for (MultiSensorSettingBean multiSetting : multiSensorSettingBean) {
                                    if (signCode.equals(multiSetting.getCode())) {
                                        if (multiSetting.getDefinition() != null) {
                                            String maxV = multiSetting.getDefinition().getMax();
                                            String minV = multiSetting.getDefinition().getMin();
                                            if (maxV == null) {
                                                maxV = "0";
                                            }
                                            if (minV == null) {
                                                minV = "0";
                                            }
                                            max = Double.parseDouble(maxV);
                                            min = Double.parseDouble(minV);
                                        }
                                    }
                                }
                                break;
                            case "temperature_setting":
                                //温度有值
                                Gson gson2 = new Gson();
                                TemperatureSettingBean temperatureSetting = gson2.fromJson(bean.getValue(), TemperatureSettingBean.class);
                                temperaturemax = Double.parseDouble(temperatureSetting.getMax_temperature());
                                temperaturemin = Double.parseDouble(temperatureSetting.getMin_temperature());
                                break;
                            case "humidity_setting":
                                //湿度有值
                                Gson gson3 = new Gson();
                                HumiditySettingBean humiditySetting = gson3.fromJson(bean.getValue(), HumiditySettingBean.class);
                                humiditymin = humiditySetting.getMin_humidity();
                                humiditymax = humiditySetting.getMax_humidity();
                                break;
                            case "dimming_setting":
                                //调光有值
                                Gson gson4 = new Gson();
                                DimmingSettingBean dimmingSetting = gson4.fromJson(bean.getValue(), DimmingSettingBean.class);
                                dimmingmax = Double.parseDouble(dimmingSetting.getMax());
                                dimmingmin = Double.parseDouble(dimmingSetting.getMin());
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                //防止解析崩溃
                temperaturemax = 32;
                // The three setting ranges are restored here, while max and min keep whatever a
                // function_definition entry had already set before the failure.
                temperaturemin = 16;
                humiditymax = 100;
                humiditymin = 0;
                dimmingmax = 100;
                dimmingmin = 0;
            }

            // Setpoint codes take their range from the matching setting entry, which overrides any
            // function_definition range. For example, set_temperature with no temperature_setting
            // entry and value "35" is clamped to 32 and shown as "32.0".
            switch (signCode) {
                case "dimming_p":
                    max = dimmingmax;
                    min = dimmingmin;
                    break;
                case "set_temperature":
                case "temperature_setting":
                    max = temperaturemax;
                    min = temperaturemin;
                    break;
                case "set_humidity":
                    max = humiditymax;
                    min = humiditymin;
                    break;
            }
            returnValue = getScopeValue(signCode, unit, max, min, value);
            // The unit is appended only after formatting, so neither the clamp nor the decimal
            // formatting sees it.
            returnValue = returnValue + unit;
            return returnValue;
        } catch (Exception e) {
            return "_ _" + unit;
        }
    }


    /**
     * Clamps the value through dealScope and picks the decimal places for each data point code.
     * Codes not listed return the value text untouched, and a non-numeric value for a listed code
     * throws NumberFormatException, which dealValue catches.
     */
    private String getScopeValue(String signCode, String unit, double max, double min, String value) {
        String returnValue = value;


        switch (signCode) {
            case "temperature_setting":
            case "temperature":
            case "set_temperature":
                returnValue = String.format(Locale.ROOT,"%.1f",dealScope(signCode,unit,max,min,Double.parseDouble(value)));
                //华氏度保留整数
                if ("°F".equals(unit)) {
                    returnValue = String.format(Locale.ROOT,"%.0f",dealScope(signCode,unit,max,min,Double.parseDouble(value)));
                }
                break;
            case "humidity":
            case "set_humidity":
                returnValue = String.format(Locale.ROOT,"%.0f",dealScope(signCode,unit,max,min,Double.parseDouble(value)));
                break;
            case "dimming_p":
                returnValue = String.format(Locale.ROOT,"%.0f",dealScope(signCode,unit,max,min,Double.parseDouble(value)));
                break;
            case "curtain_location":
                returnValue = String.format(Locale.ROOT,"%.0f",dealScope(signCode,unit,max,min,Double.parseDouble(value)));
                break;
            case "CO2":
                returnValue =  String.format(Locale.ROOT,"%.0f",dealScope(signCode,unit,max,min,Double.parseDouble(value)));
                // For CO2 both branches produce the same whole-number format, so the unit does not
                // change the result.
                returnValue = "°F".equals(unit) ?  String.format(Locale.ROOT,"%.0f",dealScope(signCode,unit,max,min,Double.parseDouble(value))) : returnValue;
                break;
            case "wind_speed":
                returnValue = String.format(Locale.ROOT,"%.1f",dealScope(signCode,unit,max,min,Double.parseDouble(value)));
                break;
            case "AQI":
                returnValue = String.format(Locale.ROOT,"%.0f",dealScope(signCode,unit,max,min,Double.parseDouble(value)));
                break;
            case "CH2O":
                returnValue = String.format(Locale.ROOT,"%.0f",dealScope(signCode,unit,max,min,Double.parseDouble(value)));
                // Precision follows the unit: ppm gives two decimals and mg/m³ three, so 0.0456
                // mg/m³ shows "0.046". Any other unit shows a whole number.
                returnValue = "ppm".equals(unit) ? String.format(Locale.ROOT,"%.2f",dealScope(signCode,unit,max,min,Double.parseDouble(value))) : returnValue;
                returnValue = "mg/m³".equals(unit) ? String.format(Locale.ROOT,"%.3f",dealScope(signCode,unit,max,min,Double.parseDouble(value))) : returnValue;
                break;
            case "VOC":
            case "TVOC":
                returnValue = String.format(Locale.ROOT,"%.0f",dealScope(signCode,unit,max,min,Double.parseDouble(value)));
                // VOC and TVOC use two decimals for both ppm and mg/m³, and a whole number
                // otherwise.
                returnValue = "ppm".equals(unit) ? String.format(Locale.ROOT,"%.2f",dealScope(signCode,unit,max,min,Double.parseDouble(value))) : returnValue;
                returnValue = "mg/m³".equals(unit) ? String.format(Locale.ROOT,"%.2f",dealScope(signCode,unit,max,min,Double.parseDouble(value))) : returnValue;
                break;
            case "PM2.5":
                returnValue = String.format(Locale.ROOT,"%.0f",dealScope(signCode,unit,max,min,Double.parseDouble(value)));
                // PM2.5 in mg/m³ keeps three decimals, while PM10 below keeps two; other units
                // show whole numbers.
                returnValue = "mg/m³".equals(unit) ? String.format(Locale.ROOT,"%.3f",dealScope(signCode,unit,max,min,Double.parseDouble(value))) : returnValue;
                break;
            case "PM10":
                returnValue = String.format(Locale.ROOT,"%.0f",dealScope(signCode,unit,max,min,Double.parseDouble(value)));
                returnValue = "mg/m³".equals(unit) ? String.format(Locale.ROOT,"%.2f",dealScope(signCode,unit,max,min,Double.parseDouble(value))) : returnValue;
                break;
            case "Illuminance":
            case "brightness":
            case "CO":
                returnValue = String.format(Locale.ROOT,"%.0f",dealScope(signCode,unit,max,min,Double.parseDouble(value)));
                break;
            case "value":
                // The generic value code is only rounded to a whole number and is not clamped.
                returnValue = String.format(Locale.ROOT,"%.0f",Double.parseDouble(value));
                break;
        }
        return returnValue;
    }

    private double dealScope(String signCode, String unit, double max, double min, double value) {
        //当有设备有范围定义时，以设备定义为主
        if (max > min) {
            value = value > max ? max : value;
            value = value < min ? min : value;
            return value;
        }
        // Without a usable range, the lower bound comes from the code: 0 for these codes and -40
        // for temperature. Codes listed in neither switch keep the bounds they were passed.
        switch (signCode) {
            case "Illuminance":
            case "CO":
            case "AQI":
            case "CO2":
            case "VOC":
            case "CH2O":
            case "PM10":
            case "TVOC":
            case "PM2.5":
            case "humidity":
            case "brightness":
            case "wind_speed":
            case "curtain_location":
                min = 0;
                break;
            case "temperature":
                min = -40;
                break;
        }

        switch (signCode) {
            case "humidity":
            case "curtain_location":
                max = 100;
                break;
            case "temperature":
                //华氏度
                max = "°F".equals(unit) ? 210 : 99;
                break;
            case "AQI":
                max = 500;
                break;
            case "CO2":
                max = 9999;
                break;
            case "CO":
                max = 999;
                break;
            case "Illuminance":
            case "brightness":
                max = 99999;
                break;
            case "wind_speed":
                // Wind speed caps at 183 in km/h and at 50 otherwise, so 60 in the default m/s
                // shows "50.0".
                max = "km/h".equals(unit) ? 183 : 50;
                break;
            case "PM10":
                max = "mg/m³".equals(unit) ? 1 : 999;
                break;
            case "VOC":
                // VOC and TVOC cap at 9.99 in ppm, at 1 in mg/m³ and at 999 for any other unit, so
                // 12 ppm is clamped and printed as "9.99".
                max = "ppm".equals(unit) ? 9.99 : max;
                max = "mg/m³".equals(unit) ? 1 : max;
                max = !"ppm".equals(unit) && !"mg/m³".equals(unit) ? 999 : max;
                break;
            case "TVOC":
                max = "ppm".equals(unit) ? 9.99 : max;
                max = "mg/m³".equals(unit) ? 1 : max;
                max = !"ppm".equals(unit) && !"mg/m³".equals(unit) ? 999 : max;
                break;
            case "CH2O":
                // CH2O caps at 20 in ppm, at 15 in mg/m³ and at 15000 for any other unit.
                max = "ppm".equals(unit) ? 20 : max;
                max = "mg/m³".equals(unit) ? 15 : max;
                max = !"ppm".equals(unit) && !"mg/m³".equals(unit) ? 15000 : max;
                break;
            case "PM2.5":
                max = "mg/m³".equals(unit) ? 0.999 : max;
                max = !"mg/m³".equals(unit) ? 999 : max;
                break;
        }
        // The same final clamp applies to both definition-based and built-in bounds, so a value
        // below min, such as -5 humidity, becomes 0.
        value = value > max ? max : value;
        value = value < min ? min : value;
        return value;
    }

    /**
     * Returns the default unit for a known code and otherwise hands back the unit passed in, so
     * codes such as set_temperature keep an empty unit.
     */
    private String getUnit(String signCode, String unit) {
        switch (signCode) {
            case "temperature":
                unit = "°C";
                break;
            case "humidity":
                unit = "%RH";
                break;
            case "Illuminance":
            case "brightness":
                unit = "Lux";
                break;
            case "dimming_p":
            case "angle":
            case "curtain_location":
                unit = "%";
                break;
            case "energy":
                unit = "KW·h";
                break;
            case "power":
                unit = "W";
                break;
            case "voltage":
                unit = "V";
                break;
            case "electric":
                unit = "mA";
                break;
            case "wind_speed":
                unit = "m/s";
                break;
            case "CO":
            case "CO2":
                unit = "ppm";
                break;
            case "CH2O":
                unit = "mg/m³";
                break;
            case "VOC":
            case "PM10":
            case "TVOC":
            case "PM2.5":
                unit = "\u03bcg/m\u00b3";
                break;
        }
        return unit;
    }
}
