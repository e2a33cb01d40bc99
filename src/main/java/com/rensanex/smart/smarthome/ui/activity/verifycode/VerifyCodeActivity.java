/*
 * Runs the verification-code screen shared by several account flows. Two intent extras steer it:
 * "code_type" picks phone or email, and "function" picks what happens after the code checks out.
 * First "get code" asks the presenter for a code and stores the returned token. Then "next"
 * verifies the typed code with that token. On success the screen branches by function: it fetches
 * a bind token, opens password change, disables the account or recovers it. Each branch ends in a
 * presenter callback that navigates away or shows an error.
 */
package com.rensanex.smart.smarthome.ui.activity.verifycode;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.login.LoginActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.bindaccount.BindAccountActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.changepassword.ChangePasswordActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.disableaccount.RecoverAccountActivity;
import com.rensanex.smart.smarthome.util.CountDownTimerUtils;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

public class VerifyCodeActivity extends MVPBaseActivity<VerifyCodeContract.View, VerifyCodePresenter> implements VerifyCodeContract.View{

    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_email)
    TextView  etMail;
    @BindView(R.id.in_phone_code)
    LinearLayout inPhoneCode;
    @BindView(R.id.in_email_code)
    LinearLayout inEmailCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCodePhone;
    @BindView(R.id.et_phoneCode)
    EditText etPhoneCode;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_input_tip)
    TextView tvInputTip;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.iv_clear_code_text)
    ImageView ivClearCode;

    /**
     * Only 1 (phone) and 2 (email) are acted on. Any other value shows neither code panel and
     * makes "next" and "get code" do nothing.
     */
    private int type=1;//1 为获取手机验证码   2 为获取邮箱验证码
    private String areaCode = "86";
    private String phone;
    private String email;
    /**
     * Token returned by the code request. The "next" button refuses to verify while it is empty,
     * and it is reused for every follow-up request.
     */
    private String mToken;
    /**
     * Any value other than 1–5, including the default 0 from initData, lets verification succeed
     * with no follow-up action.
     */
    private int function;// 1  手机和邮箱绑定/解绑     2  分享     3  修改密码      4  注销账户    5 恢复账户
    private String phoneCode;
    private String emailCode;
    /**
     * Carried through from the intent only so it can be forwarded to RecoverAccountActivity after
     * a disable.
     */
    private long disableTime;
    private boolean is_login_recover; // 是否是登录时的恢复弹框


    @Override
    protected int getLayoutId() {
        return R.layout.activity_v_code;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_FFFFFF;
    }

    @Override
    protected void initData() {
        super.initData();
        type=getIntent().getIntExtra("code_type",1);
        function=getIntent().getIntExtra("function",0);
        // The button starts disabled because the text watcher only reacts to later edits.
        setBtNextEnable(false);
        if(type==1){//手机验证
            inPhoneCode.setVisibility(View.VISIBLE);
            inEmailCode.setVisibility(View.GONE);
            tvCheck.setText(getString(R.string.phone_check));
            tvInputTip.setText(R.string.place_input_code);
                phone=getIntent().getStringExtra("phone");
            // areaCode keeps "86" unless the intent supplies a non-empty one; only then is the
            // label updated.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("areaCode"))){
                areaCode=getIntent().getStringExtra("areaCode");
                tvWay.setText(areaCode);
            }
                etPhone.setText(phone);
        }else if(type==2){//邮箱验证
            inPhoneCode.setVisibility(View.GONE);
            inEmailCode.setVisibility(View.VISIBLE);
            tvCheck.setText(getString(R.string.email_check));
            tvInputTip.setText(R.string.place_input_code);
            email=getIntent().getStringExtra("email");
            etMail.setText(email);
        }
        // The function check runs after the type block, so for functions 4 and 5 its headings and
        // button text replace the phone or email ones.
        if(function==4){//注销账户
            disableTime=getIntent().getLongExtra("disableTime",0);
            tvCheck.setText(getString(R.string.account_check));
            tvInputTip.setText(getString(R.string.account_check_tip));
            btNext.setText(getString(R.string.account_disable));
        }else if(function==5){//恢复账户
            is_login_recover = getIntent().getBooleanExtra("is_login_recover",false);
            tvCheck.setText(getString(R.string.account_check));
            tvInputTip.setText(getString(R.string.account_recover_tip));
            btNext.setText(getString(R.string.account_recover));
        }

        etPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enabled only at exactly six characters: typing "12345" keeps it disabled,
                // "123456" enables it, and a seventh character disables it again.
                if (charSequence.length()==6){
                    setBtNextEnable(true);
                }else {
                    setBtNextEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon appears as soon as anything is typed and hides when the field is
                // empty.
                if (editable.length() > 0){
                    ivClearCode.setVisibility(View.VISIBLE);
                }else {
                    ivClearCode.setVisibility(View.GONE);
                }
            }
        });

    }


    @OnClick({R.id.tv_get_code,R.id.iv_back,R.id.bt_next,R.id.iv_clear_code_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                if (type==1){
                    // The phone and code are read again from the fields, so later recover calls
                    // use what is on screen now, not the intent value.
                    phone=etPhone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.show(getString(R.string.input_phone));
                        return;
                    }
                    phoneCode=etPhoneCode.getText().toString();
                    if (TextUtils.isEmpty(phoneCode)) {
                        ToastUtils.show(getString(R.string.input_v_code));
                        return;
                    }
                    // An empty token means no code request has succeeded yet, so verifying is
                    // refused even if six digits were typed.
                    if (TextUtils.isEmpty(mToken)){
                        ToastUtils.show(getString(R.string.input_code_error));
                        return;
                    }
                    // No waiting dialog is shown here, and verifyCodeSuccess or verifyCodeFail
                    // reports the result.
                    mPresenter.verifyCode(this,phone,areaCode,mToken,phoneCode);
                }else if (type==2){
                    email=etMail.getText().toString();
                    if (TextUtils.isEmpty(email)) {
                        ToastUtils.show(getString(R.string.input_email_address));
                        return;
                    }
                    emailCode=etPhoneCode.getText().toString();
                    if (TextUtils.isEmpty(emailCode)) {
                        ToastUtils.show(getString(R.string.input_v_code));
                        return;
                    }
                    if (TextUtils.isEmpty(mToken)){
                        ToastUtils.show(getString(R.string.input_code_error));
                        return;
                    }
                    // The email path passes the same areaCode value as the phone path.
                    mPresenter.verifyCode(this,email,areaCode,mToken,emailCode);
                }

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_code_text:
                etPhoneCode.setText("");
                break;
            case R.id.tv_get_code:
                if (type==1){
                    // This local shadows the field, so asking for a code does not change the phone
                    // later used for verification.
                    String phone=etPhone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.show(getString(R.string.input_phone));
                        return;
                    }
                    // The dialog stays up until getCodeSuccess or getCodeFail dismisses it.
                    showWaitingDialog(this);
                    mPresenter.getPhoneCode(this,phone,areaCode);
                }else if (type==2){
                    //邮箱验证
                    String email=etMail.getText().toString();
                    if (TextUtils.isEmpty(email)) {
                        ToastUtils.show(getString(R.string.input_email_address));
                        return;
                    }
                    showWaitingDialog(this);
                    mPresenter.getEmailCode(this,email);
                }

                break;
            default:break;
        }
    }
    @Override
    public void getCodeSuccess(String token) {
        // Storing the token here is what unlocks the "next" path.
        this.mToken=token;
        dismissWaittingDialog();
        // Runs a 60-second countdown with one-second ticks on the "get code" label.
        new CountDownTimerUtils(this,tvGetCodePhone,60000,1000).start();
        ToastUtils.show(getString(R.string.get_code_success));
    }

    @Override
    public void getCodeFail(String errStr) {
        dismissWaittingDialog();
        ToastUtils.show(errStr);
    }

    @Override
    public void getTokenSuccess(String response) {
        dismissWaittingDialog();
        // bind_function is always 1. The "type" extra tells BindAccountActivity which account kind
        // to bind.
        Intent intent=new Intent(this, BindAccountActivity.class);
        intent.putExtra("token",response);
        intent.putExtra("bind_function",1);
        // Binding goes to the other channel: verifying by phone (type 1) binds an email (type 2),
        // and verifying by email binds a phone.
        if (function==1){//绑定账户
            if (type==1){//手机获取的token
                intent.putExtra("type",2);//绑定email账号
            }else {
                intent.putExtra("type",1);//绑定phone账号
            }
        }else if (function==2){//分享-2
            // For sharing, the verified channel itself is passed on, so type 1 stays 1.
            intent.putExtra("type",type);
        }
        startActivity(intent);
        finish();

    }

    @Override
    public void getTokenFail(String errStr) {
        dismissWaittingDialog();
        ToastUtils.show(errStr);
    }

    @Override
    public void disableSuccess(Boolean response) {
        //注销账户成功  跳转恢复账户页面
        dismissWaittingDialog();
        // The stored login bean, or an empty LoginBean if none is saved, supplies the contact
        // details for the recover screen.
        LoginBean loginBean = (LoginBean) Hawk.get("loginbean", new LoginBean());

        Intent intent = new Intent(this,RecoverAccountActivity.class);
        intent.putExtra("phone",loginBean.getUserModel().getPhoneNumber());
        intent.putExtra("areaCode",loginBean.getUserModel().getAreaCode());
        intent.putExtra("email",loginBean.getUserModel().getEmail());
        intent.putExtra("disableTime",disableTime);
        startActivity(intent);
        finish();
    }

    @Override
    public void disableFail(String errStr) {
        dismissWaittingDialog();
        ToastUtils.show(errStr);
    }

    @Override
    public void recoverSuccess(Boolean response) {
        //恢复账户成功 需跳转回登录页面 跳转到登录之前 关掉所有页面
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.account_recover_success));
        // The app manager is cleared through finishAllToLogin before the login screen opens and
        // this screen finishes.
        AppManager.getAppManager().finishAllToLogin();
        jumpActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void recoverFail(String errStr) {
        dismissWaittingDialog();
        ToastUtils.show(errStr);
    }


    @Override
    public void verifyCodeSuccess(Boolean response) {
        // A false response shows the code-error toast. A null one would throw when unboxed.
        if (response){
            if (type==1){//phone
                // Functions 1 and 2 need a second token. The dialog shown here is dismissed by
                // getTokenSuccess or getTokenFail.
                if (function==1||function==2){//绑定账户                 ,分享-2
                    //获取PhoneToken
                    showWaitingDialog(this);
                    mPresenter.getPhoneToken(this,mToken,phoneCode);

                }else if (function==3){//修改密码-3
                    Intent intent=new Intent(this, ChangePasswordActivity.class);
                    intent.putExtra("token",mToken);
                    intent.putExtra("type",type);
                    intent.putExtra("v_code",phoneCode);
                    startActivity(intent);
                    finish();
                }else if (function==4){//注销账户-4
                    showWaitingDialog(this);
                    mPresenter.phoneToDisableAccount(this,mToken,phoneCode);
                }else if (function==5){//恢复账户-5
                    showWaitingDialog(this);
                    mPresenter.phoneToRecoverAccount(this,phone,areaCode,mToken,phoneCode);
                }
            }else if (type==2){//Email
                if (function==1||function==2){//绑定账户,分享-2
                    //获取EmailToken
                    showWaitingDialog(this);
                    mPresenter.getEmailToken(this,mToken,emailCode);

                }else if (function==3){//修改密码-3
                    Intent intent=new Intent(this, ChangePasswordActivity.class);
                    intent.putExtra("token",mToken);
                    intent.putExtra("type",type);
                    intent.putExtra("v_code",emailCode);
                    startActivity(intent);
                    finish();
                }else if (function==4){//注销账户-4
                    showWaitingDialog(this);
                    mPresenter.emailToDisableAccount(this,mToken,emailCode);
                }else if (function == 5){//恢复账户-5
                    showWaitingDialog(this);
                    // The email recovery call takes no area code, unlike the phone one.
                    mPresenter.emailToRecoverAccount(this,email,mToken,emailCode);
                }
            }
        }else {
            ToastUtils.show(getString(R.string.input_code_error));
        }
    }

    /**
     * Colour and enabled state change together, so a grey button never accepts clicks. Callers
     * here only pass literal true or false.
     */
    private void setBtNextEnable(Boolean flag){
        if (flag){
            btNext.setBackgroundResource(R.drawable.shape_bg_yellow);
            btNext.setEnabled(true);
        }else {
            btNext.setBackgroundResource(R.drawable.shape_bg_gray_regist);
            btNext.setEnabled(false);
        }
    }

    /**
     * The toast is shown without dismissing a waiting dialog, because the verify request opens
     * none.
     */
    @Override
    public void verifyCodeFail(String errStr) {
        //验证失败提示错误信息
        ToastUtils.show(errStr);
    }


}
