/*
 * Final registration step: collects a password twice, validates it as it is typed, and submits the
 * registration through SetPasswordPresenter. initData reads the account data passed by the
 * previous screen and attaches text watchers that rerun canRegister(false) on every edit, enabling
 * or greying out the confirm button. Pressing that button runs canRegister(true), which also shows
 * tips and toasts, then shows a waiting dialog and calls the phone or email request according to
 * type. The presenter answers through registerSuccess or registerFail, and both dismiss that
 * dialog.
 */
package com.rensanex.smart.smarthome.ui.activity.register.setpassword;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.RegisterResultBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.welcome.WelcomeActivity;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;

public class SetPasswordActivity extends MVPBaseActivity<SetPasswordContract.View, SetPasswordPresenter>
        implements SetPasswordContract.View {

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.iv_eye_again)
    ImageView ivEyeAgain;
    @BindView(R.id.bt_sure)
    Button bt_sure;
    @BindView(R.id.tv_tips1)
    TextView tv_tips1;
    @BindView(R.id.tv_tips2)
    TextView tv_tips2;
    @BindView(R.id.iv_clear_again_text)
    ImageView ivClearAgainTest;
    @BindView(R.id.iv_clear_first_text)
    ImageView ivClearFirstTest;

    /**
     * True while the first field is masked; each eye tap flips it together with the transformation
     * method and the icon.
     */
    private boolean isChecked = true;
    private boolean isCheckedAgain = true;
    private int type = 1;     // 1.手机  2.邮箱
    private String token;
    /**
     * Replaced in initData by the "areaCode" extra; getStringExtra yields null if the caller sent
     * none, so this initial value is always overwritten.
     */
    private String areaCode = "86";
    private String phone;
    private String email;
    /**
     * Verification code from the "v_code" extra, passed unchanged to the presenter as its code
     * argument.
     */
    private String vCode;

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        type = intent.getIntExtra("type", 1);
        areaCode = intent.getStringExtra("areaCode");
        phone = intent.getStringExtra("phone");
        email = intent.getStringExtra("email");

        vCode = intent.getStringExtra("v_code");

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are checked on any edit, because a change to either one can make
                // them match or differ. With isToast false no tips appear, and canRegister also
                // hides any tips shown earlier.
                if (canRegister(false)){
                    setBtNextEnable(true);
                    hideTips();
                } else {
                    setBtNextEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text.
                if (s.length()>0){
                    ivClearFirstTest.setVisibility(View.VISIBLE);
                } else {
                    ivClearFirstTest.setVisibility(View.GONE);
                }
            }
        });

        etPasswordAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (canRegister(false)){
                    setBtNextEnable(true);
                    hideTips();
                } else {
                    setBtNextEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()>0){
                    ivClearAgainTest.setVisibility(View.VISIBLE);
                } else {
                    ivClearAgainTest.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.bt_sure, R.id.iv_back, R.id.iv_eye, R.id.iv_eye_again, R.id.iv_clear_again_text, R.id.iv_clear_first_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sure:
                // canRegister reads the same field again, so this value is exactly the text it
                // validates.
                String password = etPassword.getText().toString();
                if (!canRegister(true)) return;
                // The dialog stays up until registerSuccess or registerFail dismisses it.
                showWaitingDialog(this);

                if (type == 1) {
                    mPresenter.phoneRegister(this, phone, areaCode, token, vCode, password);
                } else if (type == 2){
                    mPresenter.emailRegister(this, email, token, vCode, password);
                }
                break;
            case R.id.iv_eye:
                if (isChecked) {
                    // HideReturnsTransformationMethod shows plain text, and
                    // PasswordTransformationMethod in the else branch masks it again.
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_show));
                    isChecked = false;
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_hide));
                    isChecked = true;
                }
                break;
            case R.id.iv_eye_again:
                if (isCheckedAgain) {
                    etPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEyeAgain.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_show));
                    isCheckedAgain = false;
                } else {
                    etPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEyeAgain.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_hide));
                    isCheckedAgain = true;
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_again_text:
                // Clearing fires the text watcher, which disables the confirm button and hides the
                // clear icon.
                etPasswordAgain.setText("");
                break;
            case R.id.iv_clear_first_text:
                etPassword.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void registerSuccess(RegisterResultBean bean) {
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.register_success));

        // The screen is finished so that back does not return to it after the account has been
        // created.
        jumpActivity(WelcomeActivity.class);
        finish();
    }

    @Override
    public void registerFail(String errStr) {
        dismissWaittingDialog();
        // Local tips are cleared so that only the server's message, shown as a toast, describes
        // the failure.
        hideTips();
        ToastUtils.show(errStr);
    }

    /**
     * Returns true only when the password is non-empty, has at least 8 characters, is accepted by
     * StringUtil.isLatterAndDigit, and equals the confirmation. The checks run in that order and
     * stop at the first failure. When isToast is true, that failure is shown as a tip under its
     * field and as a toast. Example: "abc1234" fails on length (7), while "abc12345" passes that
     * check.
     */
    private boolean canRegister(Boolean isToast) {
        String password = this.etPassword.getText().toString();
        String passwordAgain = this.etPasswordAgain.getText().toString();
        // Old tips are cleared first, so afterwards at most one tip is visible, for the current
        // first failure.
        hideTips();
        if (TextUtils.isEmpty(password)) {
            if (isToast) {
                showTips(tv_tips1, SetPasswordActivity.this.getResources().getString(R.string.check_password_empty));
                ToastUtils.show(getString(R.string.check_password_empty));
            }
            return false;
        } else if (password.length() < 8) {
            if (isToast) {
                ToastUtils.show(getString(R.string.input_password));
                showTips(tv_tips1, SetPasswordActivity.this.getResources().getString(R.string.password_too_short));
            }
            return false;
        } else {
            // This check returns false with no tip or toast, even when isToast is true.
            if (!StringUtil.isLatterAndDigit(password)) {
                return false;
            }
        }

        if (TextUtils.isEmpty(passwordAgain)) {
            if (isToast) {
                showTips(tv_tips2, SetPasswordActivity.this.getResources().getString(R.string.check_password_again));
                ToastUtils.show(getString(R.string.check_password_again));
            }
            return false;
        } else if (!password.equals(passwordAgain)) {
            if (isToast) {
                showTips(tv_tips2, SetPasswordActivity.this.getResources().getString(R.string.register_not_same));
                ToastUtils.show(getString(R.string.register_not_same));
            }
            return false;
        }
        return true;
    }

    /**
     * Makes the given tip visible with the text; hideTips is the only code here that hides it
     * again.
     */
    private void showTips(TextView tv, String text) {
        tv.setVisibility(View.VISIBLE);
        tv.setText(text);
    }

    private void hideTips() {
        tv_tips1.setVisibility(View.GONE);
        tv_tips2.setVisibility(View.GONE);
    }

    /**
     * The enabled state and the background change together: yellow when submission is allowed,
     * grey when it is not.
     */
    private void setBtNextEnable(Boolean flag) {
        if (flag) {
            bt_sure.setBackgroundResource(R.drawable.shape_bg_yellow);
            bt_sure.setEnabled(true);
        } else {
            bt_sure.setBackgroundResource(R.drawable.shape_bg_gray_regist);
            bt_sure.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_FFFFFF;
    }
}
