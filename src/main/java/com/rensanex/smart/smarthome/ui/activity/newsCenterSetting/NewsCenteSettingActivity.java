/*
 * Shows the news center settings screen: initData puts a new NewsCenterSettingsFragment into the
 * activity_news_center_container view, and the two getters give the base activity its layout and
 * status bar color.
 */
package com.rensanex.smart.smarthome.ui.activity.newsCenterSetting;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.fragment.newsSetting.newsCenterSetting.NewsCenterSettingsFragment;

public class NewsCenteSettingActivity extends MVPBaseActivity<NewsCenterSettingContract.View, NewsCenterSettingPresenter> {
    @Override
    protected void initData() {
        // replace removes any fragment already in the container, and commitAllowingStateLoss does
        // not throw if the activity state is already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_news_center_container,new NewsCenterSettingsFragment()).commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_center_setting;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }
}
