/*
 * Screen where the user types a home invitation code and joins that home. Tapping the right-hand
 * confirm text first looks the code up with getInviteHomeInfo. Only a successful, non-null lookup
 * triggers joinHome with invite type 1, and a successful join closes the screen. The code is held
 * in mLookupCode between those two asynchronous calls.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.joinhome;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.view.dialog.HomeNumberLimitDialog;
import com.hjq.toast.ToastUtils;

/**
 * 输入家庭邀请码
 */

public class JoinHomeInputActivity extends MVPBaseActivity<JoinHomeContract.View, JoinHomePresenter> implements JoinHomeContract.View {

    @BindView(R.id.et_join_code)
    EditText et_join_code;

    @BindView(R.id.tv_tittle)
    TextView tvTittle;

    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * Set to the field's text when confirm is tapped, before the lookup is sent, and read again
     * when the lookup succeeds.
     */
    private String mLookupCode;

    @Override
    protected void initView() {
        super.initView();

        tvTittle.setText(R.string.title_home_manage_join);
        tv_right.setText(R.string.confirm);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(view -> {
            // TextUtils.isEmpty treats a null or zero-length Editable as empty, so an empty field
            // shows a hint toast and sends nothing; a code of only spaces is not empty and is
            // sent.
            if (TextUtils.isEmpty(et_join_code.getText())) {//邀请码没有输入
                ToastUtils.show(R.string.hint_join_home_code);
                return;
            }
            if (mPresenter != null) {
                mLookupCode = et_join_code.getText().toString();
                mPresenter.getInviteHomeInfo(JoinHomeInputActivity.this, mLookupCode);
            }
        });
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_input_home;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }


    @Override
    public void joinHomeSuccess(boolean isSuccess) {
        // The presenter passes true on every success; unlike the scan screen, this one finishes
        // without setting a result code.
        if (isSuccess) {
            ToastUtils.show(R.string.member_invite_apply_success);
            finish();
        } else {
            ToastUtils.show(R.string.member_invite_apply_fail);
        }
    }

    @Override
    public void joinHomeFail(String errorStr) {
        // The failure is classified by comparing the message text with the localized
        // User_home_limit string. Only an exact match shows the limit dialog, whose confirm
        // listener does nothing; any other message is shown as a toast.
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
        // A null response counts as an invalid code and shows the same toast as a missing
        // presenter.
        if (mPresenter == null || homeInfoBean == null) {
            ToastUtils.show(R.string.member_invite_code_error);
            return;
        }
        // The code that was looked up is joined, so an edit made during the lookup does not change it.
        mPresenter.joinHome(JoinHomeInputActivity.this, mLookupCode, 1);
    }

    @Override
    public void getInviteHomeInfoFail(String errorStr) {
        ToastUtils.show(errorStr);
    }
}
