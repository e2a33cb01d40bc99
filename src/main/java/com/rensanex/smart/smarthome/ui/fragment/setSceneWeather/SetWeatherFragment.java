package com.rensanex.smart.smarthome.ui.fragment.setSceneWeather;

import android.os.Bundle;
import android.view.View;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.constant.WeatherConstant;
import com.rensanex.smart.smarthome.databinding.FragmentSetWeatherBinding;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.BaseView;

import java.util.ArrayList;

/*天气条件 选择天气项*/

/**
 * Lists the seven weather items a condition can test. Items already used by the scene arrive in
 * WEATHER_UNENABLE_LIST (only when all conditions must hold); their rows are dimmed by the binding
 * and ignore taps. Any other row opens SetWeatherItemFragment for that item, passing on
 * ACTION_SCENE_TOGGLE and SCENE_DATA_TYPE so the result finds its way back.
 */
public class SetWeatherFragment extends BaseSceneFragment<BaseView, BasePresenterImpl<BaseView>, FragmentSetWeatherBinding> {

    /**
     * Weather items 1..7 that may not be chosen again. Empty when nothing is disabled.
     */
    private ArrayList<Integer> unEnableList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_weather;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<Integer> list = bundle.getIntegerArrayList("WEATHER_UNENABLE_LIST");
            if (list != null) {
                unEnableList.addAll(list);
            }
        }
        binding.setUnEnableList(unEnableList);

        binding.idSetWeatherIvBack.setOnClickListener(v -> back());
        binding.setWeatherTemp.setOnClickListener(v -> selectItem(WeatherConstant.WEATHER_SET_TMEP));
        binding.setWeatherHumidty.setOnClickListener(v -> selectItem(WeatherConstant.WEATHER_SET_HUMIDITY));
        binding.setWeatherMainDes.setOnClickListener(v -> selectItem(WeatherConstant.WEATHER_SET_MAINDES));
        binding.setWeatherPm25.setOnClickListener(v -> selectItem(WeatherConstant.WEATHER_SET_PM25));
        binding.setWeatherAqi.setOnClickListener(v -> selectItem(WeatherConstant.WEATHER_SET_AQI));
        binding.setWeatherSun.setOnClickListener(v -> selectItem(WeatherConstant.WEATHER_SET_SUN));
        binding.setWeatherWindSpeed.setOnClickListener(v -> selectItem(WeatherConstant.WEATHER_SET_WINDSPEED));
    }

    /*打开天气项设置*/
    private void selectItem(int weatherItem) {
        if (unEnableList.contains(weatherItem)) {
            return;
        }
        Bundle arguments = getArguments();
        Bundle bundle = new Bundle();
        // ACTION_SCENE_TOGGLE picks the container and the screen the result returns to; 0 when
        // the page was opened without arguments, which shows nothing.
        bundle.putInt("ACTION_SCENE_TOGGLE", arguments == null ? 0 : arguments.getInt("ACTION_SCENE_TOGGLE"));
        bundle.putInt("SCENE_DATA_TYPE", arguments == null ? 1 : arguments.getInt("SCENE_DATA_TYPE", 1));
        bundle.putInt(WeatherConstant.WEATHER_SET_ITEM, weatherItem);
        toggleFragment4(SetWeatherItemFragment.class.getName(), bundle);
    }
}
