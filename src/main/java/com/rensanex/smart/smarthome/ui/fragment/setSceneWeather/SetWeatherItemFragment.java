package com.rensanex.smart.smarthome.ui.fragment.setSceneWeather;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.constant.WeatherConstant;
import com.rensanex.smart.smarthome.databinding.FragmentSetWeatherItemBinding;
import com.rensanex.smart.smarthome.databinding.ItemSetWeatherBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.ui.activity.homemanage.homedetail.HomeDetailActivity;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/*天气条件 设置某一项天气的值*/

/**
 * Sets the value of one weather condition (WEATHER_SET_ITEM, 1..7 as in WeatherConstant) and
 * posts it as event 1024 with datatype 3, the way SetExeTimeFragment posts a timing condition.
 * Temperature, humidity, PM2.5, AQI and wind speed take "greater" or "less" (conType 3 or 4) and a
 * number; the weather kind takes an index into R.array.weaterArray and sunrise/sunset takes "1"
 * or "2", both with conType 1. ADD_SCENE_COMMON_BEAN, when given, is the condition being edited:
 * its values are shown first and it is updated in place with operation type 1.
 */
public class SetWeatherItemFragment extends BaseSceneFragment<BaseView, BasePresenterImpl<BaseView>, FragmentSetWeatherItemBinding> {

    private int weatherItem;
    /**
     * The condition being edited, or null for a new one. Written only when "next" is tapped.
     */
    private SceneCommonItemBean sceneCommonItemBean;
    /**
     * Holds the current choice (conType and commonValue). It is the binding's bean, so "next" is
     * enabled once it has a value.
     */
    private final SceneCommonItemBean draft = new SceneCommonItemBean();
    /**
     * Choice rows and the conType or commonValue each one stands for.
     */
    private final List<ItemSetWeatherBinding> rows = new ArrayList<>();
    private final List<String> rowValues = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_weather_item;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            weatherItem = bundle.getInt(WeatherConstant.WEATHER_SET_ITEM);
            sceneCommonItemBean = (SceneCommonItemBean) bundle.getSerializable("ADD_SCENE_COMMON_BEAN");
        }
        if (sceneCommonItemBean != null) {
            draft.setConType(sceneCommonItemBean.getConType());
            draft.setCommonValue(sceneCommonItemBean.getCommonValue());
        }
        binding.setSelectPosition(weatherItem);
        binding.setBean(draft);

        LinearLayout column = new LinearLayout(mContext);
        column.setOrientation(LinearLayout.VERTICAL);
        binding.idSetWeatherItemContainer.addView(column);
        switch (weatherItem) {
            case WeatherConstant.WEATHER_SET_TMEP:
                initCompareValue(column, WeatherConstant.TEMP_MINVALUE, WeatherConstant.TEMP_MAXVALUE, "℃");
                break;
            case WeatherConstant.WEATHER_SET_HUMIDITY:
                initCompareValue(column, 0, 100, "%");
                break;
            case WeatherConstant.WEATHER_SET_PM25:
                initCompareValue(column, WeatherConstant.PM25_MINVALUE, WeatherConstant.PM25_MAXVALUE, "μg/m3");
                break;
            case WeatherConstant.WEATHER_SET_AQI:
                initCompareValue(column, WeatherConstant.AQI_MINVALUE, WeatherConstant.AQI_MAXVALUE, "");
                break;
            case WeatherConstant.WEATHER_SET_WINDSPEED:
                initCompareValue(column, WeatherConstant.WINDSPEED_MINVALUE, WeatherConstant.WINDSPEED_MAXVALUE, "m/s");
                break;
            case WeatherConstant.WEATHER_SET_MAINDES:
                String[] weathers = getResources().getStringArray(R.array.weaterArray);
                for (int i = 0; i < weathers.length; i++) {
                    addRow(column, weathers[i], String.valueOf(i));
                }
                draft.setConType(1);
                markRows(draft.getCommonValue());
                break;
            case WeatherConstant.WEATHER_SET_SUN:
                addRow(column, getString(R.string.sun_rise), "1");
                addRow(column, getString(R.string.sun_set), "2");
                draft.setConType(1);
                markRows(draft.getCommonValue());
                break;
            default:
                break;
        }

        binding.idSetWeatherItemTvBack.setOnClickListener(v -> back());
        binding.idSetWeatherItemTvNext.setOnClickListener(v -> next());
    }

    /*比较类的天气项: 大于/小于 + 数值*/
    private void initCompareValue(LinearLayout column, int minValue, int maxValue, String unit) {
        addRow(column, getString(R.string.greater), "3");
        addRow(column, getString(R.string.less), "4");
        // A condition being edited keeps its comparison; a new one starts with "greater".
        Integer conType = draft.getConType();
        if (conType == null || (conType != 3 && conType != 4)) {
            draft.setConType(3);
        }
        markRows(String.valueOf(draft.getConType()));

        // The picker counts from 0, so value = minValue + index; this also covers negative
        // temperatures.
        String[] displayed = new String[maxValue - minValue + 1];
        for (int i = 0; i < displayed.length; i++) {
            displayed[i] = (minValue + i) + unit;
        }
        int value = 0;
        if (!TextUtils.isEmpty(draft.getCommonValue())) {
            try {
                value = Integer.parseInt(draft.getCommonValue());
            } catch (NumberFormatException e) {
                value = 0;
            }
        }
        value = Math.max(minValue, Math.min(maxValue, value));
        NumberPicker picker = new NumberPicker(mContext);
        picker.setMinValue(0);
        picker.setMaxValue(displayed.length - 1);
        picker.setDisplayedValues(displayed);
        picker.setWrapSelectorWheel(false);
        picker.setValue(value - minValue);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            draft.setCommonValue(String.valueOf(minValue + newVal));
            binding.setBean(draft);
        });
        column.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        draft.setCommonValue(String.valueOf(value));
        binding.setBean(draft);
    }

    /*添加一个选项行*/
    private void addRow(LinearLayout column, String name, String value) {
        ItemSetWeatherBinding row = ItemSetWeatherBinding.inflate(getLayoutInflater(), column, true);
        row.idItemSetWeatherTvName.setText(name);
        rows.add(row);
        rowValues.add(value);
        row.getRoot().setOnClickListener(v -> {
            // Comparison rows set the conType; choice rows set the value itself.
            if (weatherItem == WeatherConstant.WEATHER_SET_MAINDES || weatherItem == WeatherConstant.WEATHER_SET_SUN) {
                draft.setCommonValue(value);
            } else {
                draft.setConType(Integer.parseInt(value));
            }
            markRows(value);
            binding.setBean(draft);
        });
    }

    /*只显示选中行的标记*/
    private void markRows(String selectedValue) {
        for (int i = 0; i < rows.size(); i++) {
            boolean selected = rowValues.get(i).equals(selectedValue);
            rows.get(i).idItemSetWeatherIvSelect.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Weather is looked up for the home's city; without one, the row leads to the home detail
        // screen where it is set.
        String city = (String) SPUtils.get(mContext, "KEY_CITY", "");
        if (TextUtils.isEmpty(city)) {
            binding.idSetWeatherItemRlCity.setOnClickListener(v -> {
                HomeIdManager.getInstance().setHomeManagerId(HomeIdManager.getInstance().getHomeId());
                startActivity(new Intent(getActivity(), HomeDetailActivity.class));
            });
        } else {
            binding.idSetWeatherItemRlCity.setOnClickListener(null);
            binding.idSetWeatherItemRlCity.setClickable(false);
        }
        binding.setCity(city);
    }

    /*创建条件并返回*/
    private void next() {
        if (TextUtils.isEmpty(draft.getCommonValue())) {
            return;
        }
        // A new bean gets a creation timestamp and operation type 0, an edited one type 1, as
        // for timing conditions.
        if (sceneCommonItemBean == null) {
            sceneCommonItemBean = new SceneCommonItemBean();
            sceneCommonItemBean.setTimeStamp(System.currentTimeMillis());
            sceneCommonItemBean.setOperationType(0);
        } else {
            sceneCommonItemBean.setOperationType(1);
        }
        sceneCommonItemBean.setDatatype(3);
        sceneCommonItemBean.setWeatherType(weatherItem);
        sceneCommonItemBean.setConType(draft.getConType());
        sceneCommonItemBean.setCommonValue(draft.getCommonValue());
        EventBean eventBean = new EventBean(1024);
        eventBean.setArg4(sceneCommonItemBean);
        backToDestination(eventBean, getArguments());
    }
}
