/*
 * Lets the user set a new password for a phone or email account after verification. initData reads
 * the token, account type, area code, phone, email and verification code from the launching intent
 * and starts with the confirm button disabled. Every text change in either field runs canRegister
 * silently, so the button is enabled only while all password rules hold. A confirm click shows a
 * waiting dialog and calls the presenter's phone or email method by type; registerSuccess or
 * registerFail closes the dialog, and success opens LoginActivity and finishes this screen.
 */
package com.rensanex.smart.smarthome.ui.activity.password.changepassword;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.login.LoginActivity;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;

public class ChangePasswordActivity extends MVPBaseActivity<ChangePasswordContract.View, ChangePasswordPresenter> implements ChangePasswordContract.View {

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
    @BindView(R.id.iv_clear_first_text)
    ImageView ivClearFirstTest;
    @BindView(R.id.iv_clear_again_text)
    ImageView ivClearAgainTest;
    /**
     * true means the next eye click reveals the first field's text; each click flips it.
     */
    private boolean isChecked = true;
    /**
     * Same toggle as isChecked, for the confirmation field.
     */
    private boolean isCheckedAgain = true;

    private String token;
    /**
     * Only 1 and 2 lead to a presenter call on confirm; any other value sends no request.
     */
    private int type = 1;//1 是手机 2是邮箱
    /**
     * Overwritten in initData by the intent extra, which is null when the launcher did not supply
     * one.
     */
    private String areaCode = "86";
    private String phone;
    private String email;
    private String vCode;//验证码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_FFFFFF;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        // Falls back to 1 when the intent has no "type" extra.
        type = intent.getIntExtra("type", 1);
        areaCode = intent.getStringExtra("areaCode");
        phone = intent.getStringExtra("phone");
        email = intent.getStringExtra("email");
        vCode = intent.getStringExtra("v_code");
        // The button stays disabled until a text change makes canRegister pass.
        setBtNextEnable(false);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // canRegister(false) checks without toasts, so typing never pops messages; the
                // button state follows the full rule set after every change.
                if (canRegister(false)) {
                    setBtNextEnable(true);
                } else {
                    setBtNextEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the field has text; tapping it sets the text to
                // "" which fires this watcher again and hides the icon.
                if (editable.length() > 0) {
                    ivClearFirstTest.setVisibility(View.VISIBLE);
                } else {
                    ivClearFirstTest.setVisibility(View.GONE);
                }
            }
        });

        etPasswordAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Re-checks both fields, since a change in the confirmation alone can make the
                // pair match or stop matching.
                if (canRegister(false)) {
                    setBtNextEnable(true);
                } else {
                    setBtNextEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    ivClearAgainTest.setVisibility(View.VISIBLE);
                } else {
                    ivClearAgainTest.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.bt_sure, R.id.iv_clear_first_text, R.id.iv_eye, R.id.iv_clear_again_text, R.id.iv_eye_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_sure:
                String password = etPassword.getText().toString();
                String againPassword = etPasswordAgain.getText().toString();
                // The dialog is closed only in registerSuccess or registerFail, so it stays up
                // until the presenter reports back.
                showWaitingDialog(this);

                if (type == 1) {
                    mPresenter.phoneRegister(this, phone, areaCode, token, vCode, password);
                } else if (type == 2) {
                    mPresenter.emailRegister(this, email, token, vCode, password);
                }
                break;
            case R.id.iv_clear_first_text:
                etPassword.setText("");
                break;
            case R.id.iv_eye:
                if (isChecked) {
                    // HideReturnsTransformationMethod shows the characters; the icon is switched
                    // to match.
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_show));
                    isChecked = false;
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_hide));
                    isChecked = true;
                }
                break;
            case R.id.iv_clear_again_text:
                etPasswordAgain.setText("");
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
        }
    }

    /**
     * 重置密码成功
     */
    @Override
    public void registerSuccess(Boolean bean) {
        // finish after opening the login screen removes this screen, so Back from login does not
        // return here.
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.change_success));
        jumpActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void registerFail(String errCode) {
        dismissWaittingDialog();
        // Only this error code produces a message, chosen by type; for any other code the dialog
        // closes silently.
        if (("1001002012").equals(errCode)) {
            if (type == 1) {
                ToastUtils.show(getString(R.string.phone_unRegister));
            } else if (type == 2){
                ToastUtils.show(getString(R.string.email_unRegister));
            }
        }
    }

    /**
     * Checks the rules in order: password not empty, at least 8 characters, accepted by
     * StringUtil.isLatterAndDigit, then confirmation not empty and equal to the password. The
     * first failing rule returns false, with a toast only when isTip is true. For example, a
     * 7-character password fails at the length check and the confirmation is never examined.
     */
    private boolean canRegister(Boolean isTip) {
        String password = etPassword.getText().toString();
        String againPassword = etPasswordAgain.getText().toString();

        if (TextUtils.isEmpty(password)) {
            if (isTip) {
                ToastUtils.show(getString(R.string.check_password_empty));
            }
            return false;
        } else if (password.length() < 8) {
            if (isTip) {
                ToastUtils.show(getString(R.string.input_password));//数字字母规则
            }
            return false;
        } else if (!StringUtil.isLatterAndDigit(password)) { //判断输入密码是否满足字母和数字格式
            if (isTip) {
                ToastUtils.show(getString(R.string.input_password));//数字字母规则
            }
            return false;
        }

        if (TextUtils.isEmpty(againPassword)) {
            if (isTip) {
                ToastUtils.show(getString(R.string.check_password_again));
            }
            return false;
        } else if (!password.equals(againPassword)) {
            if (isTip) {
                ToastUtils.show(getString(R.string.register_not_same));
            }
            return false;
        }
        return true;
    }

    /**
     * Background and enabled state are set together so the button's look always matches whether it
     * accepts clicks.
     */
    private void setBtNextEnable(Boolean enable) {
        if (enable) {
            bt_sure.setBackgroundResource(R.drawable.shape_bg_yellow);
            bt_sure.setEnabled(true);
        } else {
            bt_sure.setBackgroundResource(R.drawable.shape_bg_gray_regist);
            bt_sure.setEnabled(false);
        }
    }
}
