/*
 * Screen shown when a device bind fails. Both the back icon and the return button close every
 * activity back to the main one, then post event 14 through EventManage.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.devicebindlist;

import android.view.View;

import butterknife.OnClick;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.mvp.BaseActivity;

public class DeviceBindFailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_bind_fail;
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @OnClick({R.id.iv_back, R.id.bt_go_back_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids fall through to the same handling, so the back icon behaves exactly like
            // the return button.
            case R.id.iv_back:
            case R.id.bt_go_back_main:
                AppManager.getAppManager().finishAllToMain();
                EventManage.postEvent(14);
                break;
        }
    }
}
