/*
 * Activity that shows a sensor alarm in a full-size, undimmed window, with its title and text
 * taken from the intent's title and content extras. Opening it clears the shared alarm flag and
 * blanks the alarm title and content stored in Hawk. The handle button makes the backdrop
 * transparent and closes the activity.
 */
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

public class DeviceAlarmWindow extends AppCompatActivity {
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
        // A missing extra gives null, which TextView.setText shows as empty text.
        String content = getIntent().getStringExtra("content");
        String title = getIntent().getStringExtra("title");
        mBinding.idWindowSensorAlarmTvTip.setText(content);
        mBinding.idWindowSensorAlarmTvTitile.setText(title);
        mBinding.idWindowSensorAlarmTvHandler.setOnClickListener(view -> {
            mBinding.flContent.setBackgroundColor(Color.TRANSPARENT);
            finish();
        });
        // The reset happens on creation rather than on the button tap, so the alarm counts as
        // handled as soon as it is shown.
        Constant.isSensorAlram = false;
        Hawk.put("Sensor_alarm_title", "");
        Hawk.put("Sensor_alarm_content", "");
    }
}
