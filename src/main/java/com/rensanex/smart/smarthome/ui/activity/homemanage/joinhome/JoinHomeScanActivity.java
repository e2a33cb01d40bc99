/*
 * Screen opened with an invitation code from a scan, passed as the "Code" intent extra. It looks
 * the code up as soon as the view is set up and shows the home creator's name in the tips text.
 * Pressing the join button then calls joinHome with invite type 0. A successful join sets
 * RESULT_OK before finishing, so the launching screen can tell that a join happened.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.joinhome;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.view.dialog.HomeNumberLimitDialog;
import com.hjq.toast.ToastUtils;

/**
 * 扫一扫加入家庭
 */

public class JoinHomeScanActivity extends MVPBaseActivity<JoinHomeContract.View, JoinHomePresenter>
        implements JoinHomeContract.View {
    //扫码获取到的邀请码
    private String eqCode;

    @BindView(R.id.tv_tittle)
    TextView tvTittle;

    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_scan_home;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(R.string.title_home_manage_join);
        // getStringExtra gives null when the extra is absent, and that value is passed to the
        // lookup unchanged.
        eqCode = getIntent().getStringExtra("Code");
        if (mPresenter != null) {
            mPresenter.getInviteHomeInfo(this, eqCode);
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_join})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_join:
                if (mPresenter != null) {
                    // Sends invite type 0, where the typed-code screen sends 1, using the eqCode
                    // read when the view was set up.
                    mPresenter.joinHome(this, eqCode, 0);
                }
                break;
        }
    }

    @Override
    public void joinHomeSuccess(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.show(R.string.member_invite_apply_success);
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.show(R.string.member_invite_apply_fail);
        }

    }

    @Override
    public void joinHomeFail(String errorStr) {
        // Same choice as on the typed-code screen: an exact match with the localized
        // User_home_limit text shows the dialog, and anything else is shown as a toast.
        if (errorStr.equals(getString(R.string.User_home_limit))) {
            HomeNumberLimitDialog homeNumberLimitDialog = new HomeNumberLimitDialog(this, new HomeNumberLimitDialog.DialogButtonListener() {
                @Override
                public void onSure() {

                }
            });
            homeNumberLimitDialog.setTitleText(getString(R.string.title_home_manage_join));
            homeNumberLimitDialog.setSureText(getString(R.string.i_know));
            homeNumberLimitDialog.setText(getString(R.string.home_number_limit));
            homeNumberLimitDialog.show();
        } else {
            ToastUtils.show(errorStr);
        }

    }

    @Override
    public void getInviteHomeInfoSuccess(HomeInfoBean homeInfoBean) {
        if (mPresenter == null || homeInfoBean == null) {
            ToastUtils.show(R.string.member_invite_code_error);
            return;
        }
        // The tips template holds the literal Nick_Name, which is replaced by the creator's name:
        // a template "Nick_Name invites you" with creator name "Host" becomes "Host invites you".
        tv_tips.setText(getString(R.string.tips_join_home_scan).replace("Nick_Name", homeInfoBean.getCreateUserName()));
    }

    @Override
    public void getInviteHomeInfoFail(String errorStr) {
        ToastUtils.show(errorStr);
    }

}
