/*
 * A static tip screen: it sets its layout and status bar colour and handles three buttons. The
 * back and go-back buttons both close the screen, and the next button opens SearchKnxActivity.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice;

import android.view.View;

import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.knxseach.SearchKnxActivity;

public class KnxTipActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knx_tip;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_F8A408;
    }

    /**
     * The back icon and the go-back button both just finish. bt_next passes SearchKnxActivity to
     * jumpActivity.
     */
    @OnClick({R.id.iv_back, R.id.bt_next, R.id.bt_go_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_go_back:
                finish();
                break;
            case R.id.bt_next:
                jumpActivity(SearchKnxActivity.class);
                break;
        }
    }
}
