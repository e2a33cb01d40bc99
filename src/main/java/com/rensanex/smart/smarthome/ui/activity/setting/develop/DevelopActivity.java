/*
 * Developer center screen that sends four clickable rows to the intercom dial pad, the intercom
 * status screen, sharing of the saved log, or closing the screen. Layout and status bar color come
 * from the base activity hooks. The title is set in initView, once the bound title view exists.
 * Clicks reach onViewClicked through the matching binding class.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.develop;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.util.SaveLogUtil;

/**
 * 开发者中心
 */
public class DevelopActivity extends BaseActivity {


    @BindView(R.id.tv_tittle)
    TextView tvTittle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_develop;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_common_bg;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView so the base setup is done before the title text is written.
        tvTittle.setText(getString(R.string.develop_hide));
    }

    /**
     * One handler serves every bound row, and the view id chooses the action; only these four ids
     * are wired to it.
     */
    @OnClick({R.id.ll_develop_sip_call_page, R.id.ll_develop_sip_state, R.id.ll_develop_log, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_develop_sip_call_page:
                jumpActivity(IntercomCallActivity.class);
                break;
            case R.id.ll_develop_sip_state:
                jumpActivity(IntercomSettingsActivity.class);
                break;
            case R.id.ll_develop_log:
                // This activity is passed as the context that the log utility shares from.
                SaveLogUtil.getInstance().shareLogFile(this);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
