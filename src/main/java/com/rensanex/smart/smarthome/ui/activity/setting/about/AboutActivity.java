/*
 * Shows the About screen: BaseActivity inflates the layout returned by getLayoutId, and initView
 * fills in the title and the installed package's version name. Clicks on the back icon or on the
 * two document rows go to onViewClicked. Both document rows open PolicyAgreementActivity and
 * differ only in the "web_type" extra they send.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.mvp.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_verson)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_about;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_FFFFFF;
    }

    @Override
    protected void initView() {
        super.initView();
        // Any exception while reading package info is printed and leaves the version text unset,
        // so the screen still opens.
        try {
            tvTittle.setText(getString(R.string.about_smart_home));
            PackageInfo info = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            tvVersion.setText(info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_privacy_policy, R.id.ll_user_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // PolicyAgreementActivity reads this value: 1 selects the user agreement, and any
            // other value, including this 2, selects the privacy policy.
            case R.id.ll_privacy_policy:
                Intent i = new Intent(this, PolicyAgreementActivity.class);
                i.putExtra("web_type", 2);
                startActivity(i);
                break;
            case R.id.ll_user_agreement:
                Intent intent = new Intent(this, PolicyAgreementActivity.class);
                intent.putExtra("web_type", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
