/*
 * Screen reached when binding times out. It keeps the "mToken" extra so that retrying reopens
 * KnxBindActivity with the same token. The other choices leave for the add-device screen or clear
 * the stack back to main.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxbind;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.AddDeviceActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;

public class KnxBindFailActivity extends BaseActivity {


    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knx_bind_fail;
    }

    @Override
    protected void initData() {
        super.initData();
        // Null if the extra is missing, and then passed on as is on retry.
        token = getIntent().getStringExtra("mToken");
    }

    @OnClick({R.id.iv_back, R.id.bt_try_again, R.id.bt_go_back_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back opens AddDeviceActivity explicitly instead of returning to the previous
                // page, then closes this one.
                jumpActivity(AddDeviceActivity.class);
                finish();
                break;
            case R.id.bt_try_again:
                // Retry restarts the polling page with the stored token rather than requesting a
                // new one.
                Intent intent = new Intent(this, KnxBindActivity.class);
                intent.putExtra("mToken", token);
                startActivity(intent);
                finish();
                break;
            case R.id.bt_go_back_main:
                // Clears back to main, starts MainActivity and posts event 14, without calling
                // finish() here.
                AppManager.getAppManager().finishAllToMain();
                jumpActivity(MainActivity.class);
                EventManage.postEvent(14);
                break;
        }
    }
}
