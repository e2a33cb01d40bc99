package com.rensanex.smart.smarthome.window;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.device_control.DeviceControlBusiness;
import com.rensanex.smart.smarthome.databinding.WindowLanReminderBinding;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.server.NetService;

/**
 * Full-screen, undimmed question about LAN control, with the text from the "tip" extra.
 * Type 1 (the cloud is unreachable and a gateway answered on the LAN): "sure" switches to LAN
 * mode, "cancel" refuses it until the server is reachable again. Type 2 (leave LAN mode): "sure"
 * goes back to normal mode, "cancel" stays in LAN mode. Either answer moves NetService's status
 * off the reminder values, so resuming screens do not ask again; mode changes are announced with
 * event 40, which refreshes the LAN floating icon.
 */
public class LanReminderWindow extends AppCompatActivity {
    WindowLanReminderBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.window_lan_reminder);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0f;
        getWindow().setAttributes(params);
        int type = getIntent().getIntExtra("type", 1);
        mBinding.idWindowLanReminderTvTip.setText(getIntent().getStringExtra("tip"));
        mBinding.idWindowLanReminderSure.setOnClickListener(view -> {
            if (type == 2) {
                NetService.currentNetMode = NetService.NET_MODE_NORMAL;
                NetService.currentStatus = NetService.NET_STATUS_NORMAL;
                DeviceControlBusiness.getInstance().exitLanMode();
            } else {
                NetService.currentNetMode = NetService.NET_MODE_LAN;
                NetService.currentStatus = NetService.NET_STATUS_SCAN_LAN;
            }
            EventManage.postEvent(40);
            close();
        });
        mBinding.idWindowLanReminderCancle.setOnClickListener(view -> {
            if (type == 2) {
                NetService.currentStatus = NetService.NET_STATUS_REFUSE_NORMAL;
            } else {
                NetService.currentStatus = NetService.NET_STATUS_REFUSE_LAN;
                DeviceControlBusiness.getInstance().exitLanMode();
            }
            close();
        });
    }

    private void close() {
        mBinding.flContent.setBackgroundColor(Color.TRANSPARENT);
        finish();
    }
}
