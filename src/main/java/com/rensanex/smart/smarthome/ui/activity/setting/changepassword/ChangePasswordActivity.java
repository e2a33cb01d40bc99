/*
 * Lets a user set a new password after a phone or email verification step, reading the token,
 * verification code and channel type from the launching intent. Two text watchers re-run
 * canRegister on every edit, so the confirm button is enabled only while both fields hold a
 * matching password that passes its checks. The same watchers show each field's clear icon while
 * that field is non-empty. Pressing confirm hands the password to the presenter, which calls back
 * changeSuccess or changeFail; on success any remembered login data is updated and the user is
 * sent back to the login screen.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.changepassword;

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

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.LoginInfoSaveBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.login.LoginActivity;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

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
     * Token and verification code from the intent, forwarded unchanged to the presenter together
     * with the new password.
     */
    private String token;
    private String vCode;
    /**
     * Kept after the confirm click so changeSuccess can write the same value into the remembered
     * login data.
     */
    private String passWord;
    /**
     * True means the next eye click will reveal the first field; each click flips this flag
     * together with the icon and the transformation method.
     */
    private boolean isChecked = true;
    /**
     * Same toggle state for the confirm field, kept separately so each field can be shown or
     * hidden on its own.
     */
    private boolean isCheckedAgain = true;
    /**
     * Defaults to 1 (phone) when the intent has no "type" extra; only 1 and 2 lead to a request on
     * confirm.
     */
    private int type=1;//是手机手段短信  还是邮箱发送

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initData() {
        super.initData();

        // 1.phone forgetPassword  2.email forgetPassword
        Intent intent = getIntent();
        // Any of these string extras is null if the launcher did not supply it, and it is
        // forwarded as is.
        token = intent.getStringExtra("token");
        type = intent.getIntExtra("type",1);
        vCode = intent.getStringExtra("v_code");

        // Disabled until both fields pass canRegister, so an empty form cannot be submitted.
        setBtNextEnable(false);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads both fields rather than s, so an edit in either field re-checks the pair;
                // onTextChanged runs after the text has changed, so getText already holds the new
                // value.
                if( canRegister(false) ){
                    setBtNextEnable(true);
                }else {
                    setBtNextEnable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text; tapping it sets the text to "",
                // which lands here again and hides it.
                if (s.length() > 0) {
                    ivClearFirstTest.setVisibility(View.VISIBLE);
                } else {
                    ivClearFirstTest.setVisibility(View.GONE);
                }

            }
        });

        // Mirrors the first watcher, so an edit in the confirm field also re-evaluates whether the
        // two fields match.
        etPasswordAgain.addTextChangedListener(new TextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               if( canRegister(false) ){
                    setBtNextEnable(true);
                }else {
                    setBtNextEnable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivClearAgainTest.setVisibility(View.VISIBLE);
                } else {
                    ivClearAgainTest.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.bt_sure, R.id.iv_clear_first_text, R.id.iv_clear_again_text,R.id.iv_back,R.id.iv_eye,R.id.iv_eye_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sure:
                // The button is enabled only while canRegister passes, so at this point both
                // fields hold the same password and only the first one is sent.
                passWord =  etPassword.getText().toString();
                String surePassword = etPasswordAgain.getText().toString();
                // Dismissed in changeSuccess or changeFail, which the presenter calls from its
                // request callbacks.
                showWaitingDialog(this);
                // Type 1 uses the phone route and type 2 the email route; both receive the same
                // token, code and password.
                if( type == 1  ){
                    mPresenter.phoneChangePassWord( this,token,vCode,passWord);
                }else if(type == 2){
                    mPresenter.emailChangePassword( this,token,vCode,passWord);
                }
                break;
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_clear_first_text:
                etPassword.setText("");//清空文本
                break;
            case R.id.iv_clear_again_text:
                etPasswordAgain.setText("");//清空文本
                break;
            case R.id.iv_eye://显示或者隐藏密码
                // HideReturnsTransformationMethod shows the text plainly and
                // PasswordTransformationMethod masks it; only the first field is affected here.
                if (isChecked) {
                    //显示密码（眼睛睁开）
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_show));
                    isChecked = false;
                } else {
                    //隐藏密码（眼睛闭上）
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_hide));
                    isChecked = true;
                }
                break;
            case R.id.iv_eye_again://显示或者隐藏密码
                // Independent of iv_eye: the confirm field keeps its own visibility state.
                if (isCheckedAgain) {
                    //显示密码（眼睛睁开）
                    etPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEyeAgain.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_show));
                    isCheckedAgain = false;
                } else {
                    //隐藏密码（眼睛闭上）
                    etPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEyeAgain.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_hide));
                    isCheckedAgain = true;
                }
                break;
        }
    }

    @Override
    public void changeSuccess(Boolean successStr) {
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.change_password_success));
        //忘记密码成功  且之前记住过密码
        boolean isRemember = Hawk.get("remember_the_password",false);
        if(isRemember){
            // Falls back to a new empty bean if none was stored; both the phone and the account
            // password slots receive the new value.
            LoginInfoSaveBean loginInfoSaveBean =  Hawk.get("login_save_bean",new LoginInfoSaveBean());
            loginInfoSaveBean.setPhonePassWord(passWord);
            loginInfoSaveBean.setAccountPassWord(passWord);
            Hawk.put("login_save_bean",loginInfoSaveBean);
        }
        // After AppManager's cleanup, LoginActivity is opened and this screen finishes.
        AppManager.getAppManager().finishAllToLogin();                //密码修改成功后重新登录
        jumpActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void changeFail(String errStr) {
        dismissWaittingDialog();
        ToastUtils.show(errStr);
    }
    /**
     * Checks in order that the first field is non-empty, has at least 8 characters and passes
     * StringUtil.isLatterAndDigit, then that the second field is non-empty and equal to the first,
     * returning false at the first failing check. Example: "abc1234" fails at the length check
     * with 7 characters.
     */
    private boolean canRegister(Boolean isToast) {
        boolean canLogin = true;
        String firstPassword = etPassword.getText().toString();
        String lastPassword = etPasswordAgain.getText().toString();

        if(TextUtils.isEmpty(firstPassword)){
            canLogin = false;
            return canLogin;
        }
        if(firstPassword.length()<8){
            canLogin = false;
            return canLogin;
        }
        if(!StringUtil.isLatterAndDigit( firstPassword ) ){
            canLogin = false;
            return canLogin;
        }
        if(TextUtils.isEmpty(lastPassword)){
            canLogin = false;
            return canLogin;
        }
        if(!firstPassword.equals( lastPassword )){
            canLogin = false;
            return canLogin;
        }
        return canLogin;
    }

    /**
     * Background and enabled state always change together, so the yellow look means the button
     * accepts clicks.
     */
    private void setBtNextEnable(Boolean flag){
        if(flag){
            bt_sure.setBackgroundResource(R.drawable.shape_bg_yellow);
            bt_sure.setEnabled(true);
        }else {
            bt_sure.setBackgroundResource(R.drawable.shape_bg_gray_regist);
            bt_sure.setEnabled(false);
        }
    }

    @Override
    protected int getStatusBarColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.color_FFFFFF;
    }

}
