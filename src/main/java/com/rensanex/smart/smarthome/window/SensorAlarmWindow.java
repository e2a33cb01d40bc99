package com.rensanex.smart.smarthome.window;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.common.Constant;
import com.rensanex.smart.smarthome.databinding.WindowSensorAlarmBinding;
import com.orhanobut.hawk.Hawk;

/**
 * The pending sensor alarm shown again when a screen resumes (MVPBaseActivity.onResume, while
 * Constant.isSensorAlram is set): full-screen, undimmed, with the "title" and "content" extras.
 * Opening it consumes the pending alarm, as DeviceAlarmWindow does for a fresh one.
 */
public class SensorAlarmWindow extends AppCompatActivity {
    WindowSensorAlarmBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.window_sensor_alarm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0f;
        getWindow().setAttributes(params);
        mBinding.idWindowSensorAlarmTvTip.setText(getIntent().getStringExtra("content"));
        mBinding.idWindowSensorAlarmTvTitile.setText(getIntent().getStringExtra("title"));
        mBinding.idWindowSensorAlarmTvHandler.setOnClickListener(view -> {
            mBinding.flContent.setBackgroundColor(Color.TRANSPARENT);
            finish();
        });
        // Cleared here so the next resume does not open the window again.
        Constant.isSensorAlram = false;
        Hawk.put("Sensor_alarm_title", "");
        Hawk.put("Sensor_alarm_content", "");
    }
}
