/*
 * Shows the account's name, phone and email, and routes the user to password change, account
 * disabling, or rebinding of the phone or email. initData fills the fields and views from the
 * login record cached by Hawk. Every onResume then shows a waiting dialog and asks the presenter
 * for fresh user info; the getInfoSuccess or getInfoFail callback dismisses the dialog. The phone,
 * areaCode and email fields, set from either source, decide where each click leads and which
 * extras are sent.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.bean.UserInfoBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.changebind.ChangeBindActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.disableaccount.DisableAccountActivity;
import com.rensanex.smart.smarthome.ui.activity.verifycode.VerifyCodeActivity;
import com.rensanex.smart.smarthome.view.dialog.CheckTypeDialog;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

public class AccountSafeActivity extends MVPBaseActivity<AccountSafeContract.View, AccountSafePresenter>
        implements AccountSafeContract.View {

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    private UserInfoBean mUserInfoBean;
    /**
     * These hold the latest bound phone, its area code and the email. An empty or null value means
     * that channel is unbound, and every click branch below tests for this.
     */
    private String phone;
    private String areaCode;
    private String email;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_FFFFFF;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(getString(R.string.user_account_security));

    }

    @Override
    protected void initData() {
        super.initData();
        // The cached record lets the screen show values before the network reply arrives. With no
        // cached record, the views keep their layout text and the bound values stay null, so every
        // action shows the please-bind toast until a fetch succeeds.
        LoginBean loginBean = Hawk.get("loginbean");
        if (loginBean != null) {
            tvAccountName.setText(loginBean.getUserModel().getAccount());

            phone = loginBean.getUserModel().getPhoneNumber();
            if (!TextUtils.isEmpty(phone)) {
                tvPhoneNumber.setText(phone);

                // areaCode is replaced only when both the phone and its area code are non-empty;
                // otherwise it keeps its previous value, which is null at first.
                if (!TextUtils.isEmpty(loginBean.getUserModel().getAreaCode())) {
                    areaCode = loginBean.getUserModel().getAreaCode();
                }
            } else {
                tvPhoneNumber.setText(getString(R.string.unbounded));
            }

            email = loginBean.getUserModel().getEmail();
            if (!TextUtils.isEmpty(email)) {
                tvEmail.setText(email);
            } else {
                tvEmail.setText(getString(R.string.unbounded));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than once means that returning from a verify, rebind or
        // disable screen reloads the bindings, so the next click uses the updated phone and email.
        showWaitingDialog(this);
        mPresenter.getUserInfo(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_change_password, R.id.ll_disable_account, R.id.ll_phone, R.id.ll_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_change_password:

                // Password change needs a channel to verify through. With none, a toast asks the
                // user to bind one; with exactly one, the code goes there directly; with both, a
                // dialog lets the user choose. code_type 1 travels with phone and areaCode,
                // code_type 2 with email, and function is 3 on every path of this case.
                if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
                    ToastUtils.show(getString(R.string.please_bind));
                } else if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(email)) {
                    if (!TextUtils.isEmpty(phone)) {
                        Intent intent = new Intent(this, VerifyCodeActivity.class);
                        intent.putExtra("code_type", 1);
                        intent.putExtra("function", 3);
                        intent.putExtra("phone", phone);
                        intent.putExtra("areaCode", areaCode);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, VerifyCodeActivity.class);
                        intent.putExtra("code_type", 2);
                        intent.putExtra("function", 3);
                        intent.putExtra("email", email);
                        startActivity(intent);
                    }
                } else {
                    CheckTypeDialog dialog = new CheckTypeDialog(this, new CheckTypeDialog.DialogButtonListener() {
                        @Override
                        public void choosePhone() {
                            Intent intent = new Intent(AccountSafeActivity.this, VerifyCodeActivity.class);
                            intent.putExtra("code_type", 1);
                            intent.putExtra("function", 3);
                            intent.putExtra("phone", phone);
                            intent.putExtra("areaCode", areaCode);
                            startActivity(intent);
                        }

                        @Override
                        public void chooseEmail() {
                            Intent intent = new Intent(AccountSafeActivity.this, VerifyCodeActivity.class);
                            intent.putExtra("code_type", 2);
                            intent.putExtra("function", 3);
                            intent.putExtra("email", email);
                            startActivity(intent);
                        }
                    });
                    dialog.setText(getString(R.string.change_password_check));
                    dialog.show();
                }
                break;
            case R.id.ll_disable_account:

                // Disabling passes every bound channel to DisableAccountActivity. With both bound,
                // it gets phone, areaCode and email, and no choice dialog is shown here.
                if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
                    ToastUtils.show(getString(R.string.please_bind));
                } else if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(email)) {

                    if (!TextUtils.isEmpty(phone)) {
                        Intent intent = new Intent(this, DisableAccountActivity.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("areaCode", areaCode);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, DisableAccountActivity.class);
                        intent.putExtra("email", email);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(this, DisableAccountActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("areaCode", areaCode);
                    intent.putExtra("email", email);
                    startActivity(intent);
                }

                break;
            // With only an email bound, tapping the phone row first verifies through the email
            // with function 2. With a phone bound, it opens ChangeBindActivity for that phone with
            // code_type 1. For example, an empty phone and a set email send code_type 2 and that
            // email to VerifyCodeActivity.
            case R.id.ll_phone:
                if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
                    ToastUtils.show(getString(R.string.please_bind));
                } else {
                    if (TextUtils.isEmpty(phone)) {
                        Intent intent = new Intent(this, VerifyCodeActivity.class);
                        intent.putExtra("code_type", 2);
                        intent.putExtra("email", email);
                        intent.putExtra("function", 2);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, ChangeBindActivity.class);
                        intent.putExtra("code_type", 1);
                        intent.putExtra("phone", phone);
                        intent.putExtra("areaCode", areaCode);
                        startActivity(intent);
                    }
                }
                break;
            // This mirrors the phone row. With no email, it verifies through the phone and area
            // code with function 2; otherwise it opens ChangeBindActivity for the email with
            // code_type 2.
            case R.id.ll_email:
                if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
                    ToastUtils.show(getString(R.string.please_bind));
                } else {
                    if (TextUtils.isEmpty(email)) {
                        Intent intent = new Intent(this, VerifyCodeActivity.class);
                        intent.putExtra("code_type", 1);
                        intent.putExtra("phone", phone);
                        intent.putExtra("areaCode", areaCode);
                        intent.putExtra("function", 2);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, ChangeBindActivity.class);
                        intent.putExtra("code_type", 2);
                        intent.putExtra("email", email);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the dialog opened in onResume and shows the presenter's error text. The values
     * from the cache or an earlier fetch stay in place, so clicks still route on them.
     */
    @Override
    public void getInfoFail(String errorMsg) {
        dismissWaittingDialog();
        ToastUtils.show(errorMsg);
    }

    @Override
    public void getInfoSuccess(UserInfoBean userInfoBean) {
        dismissWaittingDialog();
        mUserInfoBean = userInfoBean;
        if (userInfoBean != null) {
            tvAccountName.setText(userInfoBean.getAccount());

            // A phone that is now empty overwrites the field, so the click handlers treat the
            // phone as unbound, while areaCode keeps any older value.
            phone = userInfoBean.getPhoneNumber();
            if (!TextUtils.isEmpty(phone)) {
                tvPhoneNumber.setText(phone);

                if (!TextUtils.isEmpty(userInfoBean.getAreaCode())) {
                    areaCode = userInfoBean.getAreaCode();
                }
            } else {
                tvPhoneNumber.setText(getString(R.string.unbounded));
            }

            email = userInfoBean.getEmail();
            if (!TextUtils.isEmpty(email)) {
                tvEmail.setText(email);
            } else {
                tvEmail.setText(getString(R.string.unbounded));
            }
        }
    }
}
