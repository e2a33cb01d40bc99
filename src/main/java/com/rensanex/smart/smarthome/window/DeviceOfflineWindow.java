/*
 * Activity that shows a device-offline notice in a full-size, undimmed window with two buttons.
 * The first button stores true under the Hawk key Device_offline_tips and closes. The second only
 * clears the backdrop colour and closes, leaving the stored state unchanged.
 */
package com.rensanex.smart.smarthome.window;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.databinding.WindowDeviceOfflineBinding;
import com.orhanobut.hawk.Hawk;

public class DeviceOfflineWindow extends AppCompatActivity {
    WindowDeviceOfflineBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.window_device_offline);
        // The window attributes are changed after setContentView so the activity window fills the
        // screen and nothing behind it is dimmed.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0f;
        getWindow().setAttributes(params);
        mBinding.idWindowLanReminderTvTip.setText(R.string.device_offline_tips);
        mBinding.idWindowLanReminderCancle.setText(R.string.device_offline_no_more_tips);
        mBinding.idWindowLanReminderSure.setText(R.string.i_know);
        // This is the only place the window persists anything; leaving by the other button or by
        // Back stores nothing.
        mBinding.idWindowLanReminderCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hawk.put("Device_offline_tips", true);
                DeviceOfflineWindow.this.finish();
            }
        });
        mBinding.idWindowLanReminderSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.flContent.setBackgroundColor(Color.TRANSPARENT);
                DeviceOfflineWindow.this.finish();
            }
        });
    }
}
