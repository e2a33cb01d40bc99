/*
 * Runs the sign-in screen, which has three login modes: a password mode (phone plus password, or
 * username/email plus password), phone plus one-time code, and email plus one-time code. The
 * integer loginType and the flags isPhonePassWordLogin and isCodeLogin hold the current mode, and
 * every click handler, validator and presenter callback reads them. Text watchers call verifyLogin
 * on each edit, and verifyLogin decides whether the login and get-code buttons are enabled. Clicks
 * collect the field values and hand them to the presenter, which answers through
 * loginSuccess/loginFail or getCodeSuccess/getCodeFail. Remembered credentials, the login history
 * and the login result are kept in Hawk storage under fixed keys.
 */
package com.rensanex.smart.smarthome.ui.activity.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.bean.LoginInfoSaveBean;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.countrycode.CountryCodeActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.password.forgot.ForgotPasswordActivity;
import com.rensanex.smart.smarthome.ui.activity.register.RegisterActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.about.PolicyAgreementActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.bindaccount.BindAccountActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.disableaccount.RecoverAccountActivity;
import com.rensanex.smart.smarthome.ui.activity.welcome.WelcomeActivity;
import com.rensanex.smart.smarthome.util.CountDownTimerUtils;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.rensanex.smart.smarthome.view.dialog.CheckTypeDialog;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View half of the login contract: it forwards user input to LoginPresenter through
 * mPresenter and receives the presenter's results through the four callback methods near the end
 * of the class.
 */
public class LoginActivity extends MVPBaseActivity<LoginContract.View, LoginPresenter>
        implements LoginContract.View {

    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_input_email)
    EditText etInputEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_phone_2)
    EditText etPhone2;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.tv_way_phone)
    TextView tvWayPhone;
    @BindView(R.id.et_phone_otp)
    EditText etPhoneOtp;
    @BindView(R.id.et_input_email_code)
    EditText etInputEmailCode;

    @BindView(R.id.iv_clear_email_text)
    ImageView ivCleanEmail;
    @BindView(R.id.iv_clear_email_code_text)
    ImageView ivCleanEmailCode;
    @BindView(R.id.iv_clear_Pwd_text)
    ImageView ivClearPwd;
    @BindView(R.id.iv_clear_phone_text)
    ImageView ivClearPhone;
    @BindView(R.id.iv_clear_phone_code_text)
    ImageView ivClearPhoneCode;
    @BindView(R.id.iv_clear_PhoneCode_text)
    ImageView ivDelPhoneCode;
    @BindView(R.id.iv_clear_emailCode_text)
    ImageView ivDelEmailCode;
    @BindView(R.id.iv_hide_account)
    ImageView ivHideAccount;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.checkbox_agreement)
    CheckBox checkbox_agreement;
    @BindView(R.id.tv_get_code)
    TextView tvCodePhone;
    @BindView(R.id.tv_get_code_email)
    TextView tvCodeEmail;

    @BindView(R.id.tv_i_agree)
    TextView tv_i_agree;
    @BindView(R.id.tv_tips1)
    TextView tv_tips1;
    @BindView(R.id.tv_tips2)
    TextView tv_tips2;
    @BindView(R.id.tv_tips3)
    TextView tv_tips3;
    @BindView(R.id.tv_tips4)
    TextView tv_tips4;
    @BindView(R.id.tv_tips5)
    TextView tv_tips5;
    @BindView(R.id.tv_tips6)
    TextView tv_tips6;
    @BindView(R.id.tv_tips7)
    TextView tv_tips7;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_password_login)
    TextView tvPasswordLogin;
    @BindView(R.id.view_password)
    View viewPassword;
    @BindView(R.id.view_code)
    View viewCode;
    @BindView(R.id.tv_account_1)
    TextView tvAccount1;
    @BindView(R.id.ll_account_1)
    LinearLayout llAccount1;
    @BindView(R.id.ll_account_2)
    LinearLayout llAccount2;
    @BindView(R.id.in_password_login)
    LinearLayout inPasswordLogin;
    @BindView(R.id.in_phone_code)
    LinearLayout inPhoneCode;
    @BindView(R.id.in_email_code)
    LinearLayout inEmailCode;

    @BindView(R.id.ll_code_login)
    LinearLayout llCodeLogin;

    /**
     * Token from the last successful code request, set only in getCodeSuccess. Both code modes
     * share it, and both refuse to submit while it is null or empty.
     */
    private String mToken;
    /**
     * Identifiers (phone number, username or email) that have logged in before, loaded from the
     * Hawk key "login_history". verifyLogin ticks the agreement box when the typed identifier is
     * in this list, and savePassword appends new entries.
     */
    private List<String> loginHistory;

    /**
     * Selects the branch taken in onViewClicked, showAgreeDialog, verifyLogin, loginFail,
     * getCodeSuccess and savePassword. It is set to 3 only by the tv_email_login click or
     * setLoginType(3).
     */
    private int loginType = 1; //1-账号密码登录，2-验证码登录,3-邮箱验证码登录
    /**
     * Tells which tab currently has the highlighted style, so a tab click restyles only when it
     * actually switches tabs.
     */
    private boolean isCodeLogin;
    /**
     * Inside mode 1: true means phone plus password (etPhone2 and passLoginAreaCode), false means
     * username or email plus password (etAccount). The tv_account_1 click flips it.
     */
    private boolean isPhonePassWordLogin;

    /**
     * Dial code without the '+', used by phone-code login and by its validation. onActivityResult
     * replaces it for request 100.
     */
    private String areaCode = "86";
    /**
     * verifyLogin compares this with "+" plus the current area code to choose the strict isMobile
     * check over the 6–20 length check. initData also passes it to setPhoneMaxLength, which gives
     * both phone fields an 11-character cap.
     */
    private String chinaCode = "+86";
    /**
     * Dial code for phone-plus-password login, without the '+'. It is replaced for request 200 and
     * saved into the LoginInfoSaveBean on success.
     */
    private String passLoginAreaCode = "86";
    /**
     * True while the password is masked. Each iv_hide_account click flips it together with the
     * transformation method and the eye icon.
     */
    private boolean isCheckedAgain = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getStatusBarColor() {
        return super.getStatusBarColor();
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // The empty-list default keeps loginHistory non-null on first launch, so the later
        // contains/add calls need no null check.
        loginHistory = Hawk.get("login_history", new ArrayList<String>());
        // Must be set before setLoginType(1), which reads it to choose the phone layout and to
        // restore the saved phone credentials.
        isPhonePassWordLogin = true;

        // Restores the remembered account and password only when the remember flag was saved as
        // true. The password is filled only when a non-empty account was saved with it.
        boolean rememberPassword = Hawk.get("remember_the_password", false);
        if(rememberPassword){
            checkbox.setChecked(true);
            LoginInfoSaveBean loginInfoSaveBean = Hawk.get("login_save_bean", new LoginInfoSaveBean());
            etAccount.setText(loginInfoSaveBean.getAccount());
            if(!TextUtils.isEmpty(loginInfoSaveBean.getAccount())){
                etPassword.setText(loginInfoSaveBean.getAccountPassWord());
            }
        }else{
            checkbox.setChecked(false);
        }

        // setLoginType fills the fields first, and verifyLogin then sets the button state from
        // that restored text. Running them the other way round would evaluate empty or stale
        // fields.
        setLoginType(1);
        verifyLogin();
        // "+86" contains "86", so both phone inputs start capped at 11 characters until another
        // country is picked.
        setPhoneMaxLength(chinaCode, etPhone);
        setPhoneMaxLength(chinaCode, etPhone2);


        // Clears state tied to a signed-in session each time this screen initialises: the Linphone
        // account, the JPush alias (sequence 0) and the current home id.
        LinphoneBusiness.getInstance().removeAccount();

        JPushInterface.deleteAlias(mContext, 0);

        HomeIdManager.getInstance().setHomeId(null);
    }

    @OnClick({R.id.iv_back, R.id.bt_login, R.id.tv_forget, R.id.ll_code_login, R.id.ll_password_login,
            R.id.iv_way, R.id.tv_way, R.id.iv_clear_email_text, R.id.iv_clear_Pwd_text,
            R.id.iv_clear_phone_text, R.id.iv_hide_account, R.id.tv_get_code,
            R.id.iv_clear_phone_code_text, R.id.iv_way_phone, R.id.tv_way_phone,
            R.id.iv_clear_PhoneCode_text, R.id.tv_register,
            R.id.iv_clear_email_code_text, R.id.iv_clear_emailCode_text,
            R.id.tv_get_code_email, R.id.tv_email_login, R.id.tv_phone_login, R.id.tv_account_1})
    public void onViewClicked(View view) {
        // One handler for every clickable control. Each case either navigates, edits fields,
        // switches mode or submits, and the mode-switch cases end by re-running verifyLogin.
        switch (view.getId()) {
            case R.id.iv_back:
                jumpActivity(WelcomeActivity.class);
                finish();
                break;
            case R.id.bt_login:
                // Without agreement, nothing is sent. showAgreeDialog's accept action ticks the
                // box and then performs the same submission as below.
                if(!checkbox_agreement.isChecked()){
                    showAgreeDialog();
                    return;
                }
                if (loginType == 1) {
                    // Phone-password login sends the password-mode area code (passLoginAreaCode),
                    // not areaCode, which belongs to code login.
                    if (isPhonePassWordLogin) {
                        String account = etPhone2.getText().toString();
                        String password = etPassword.getText().toString();
                        showWaitingDialog(LoginActivity.this);
                        hideTips();
                        mPresenter.phoneToLogin(account, passLoginAreaCode, password, context);
                    } else {
                        String account = etAccount.getText().toString();
                        String password = etPassword.getText().toString();
                        showWaitingDialog(LoginActivity.this);
                        // An '@' anywhere in the text routes to email login, otherwise to username
                        // login. verifyLogin and loginFail use the same test, so all three agree
                        // on the kind of account.
                        if (account.contains("@")) {
                            mPresenter.emailToLogin(account, password, context);
                        } else {
                            mPresenter.accountToLogin(account, password, context);
                        }
                    }
                } else if (loginType == 2) {
                    String phoneNumber = etPhone.getText().toString();
                    String verificationCode = etPhoneOtp.getText().toString();
                    // With no token, for example when no code was requested in this session, the
                    // input_code_error toast is shown and no request or waiting dialog starts.
                    if (TextUtils.isEmpty(mToken)) {
                        ToastUtils.show(getString(R.string.input_code_error));
                        return;
                    }

                    showWaitingDialog(LoginActivity.this);
                    mPresenter.phoneCodeToLogin(phoneNumber, areaCode, verificationCode, mToken, context);
                } else if (loginType == 3) {
                    String email = etInputEmail.getText().toString();
                    String verificationCode = etInputEmailCode.getText().toString();
                    if (TextUtils.isEmpty(mToken)) {
                        ToastUtils.show(getString(R.string.input_code_error));
                        return;
                    }
                    showWaitingDialog(LoginActivity.this);
                    mPresenter.emailCodeToLogin(email, verificationCode, mToken, context);
                }
                break;
            case R.id.ll_password_login:
                // Restyling and panel swapping happen only when coming from the code tab.
                // verifyLogin runs in every case because the active fields may have changed.
                if (isCodeLogin) {
                    viewPassword.setVisibility(View.VISIBLE);
                    viewCode.setVisibility(View.INVISIBLE);
                    loginType = 1;

                    isCodeLogin = false;
                    tvPasswordLogin.setTextSize(StringUtil.getAttr(context, R.attr.textSize_18));
                    tvPasswordLogin.setTextColor(this.getResources().getColor(R.color.color_333333));
                    tvPasswordLogin.setTypeface(null, Typeface.BOLD);
                    tvCodeLogin.setTextSize(StringUtil.getAttr(context, R.attr.textSize_16));
                    tvCodeLogin.setTextColor(this.getResources().getColor(R.color.color_666666));
                    tvCodeLogin.setTypeface(null, Typeface.NORMAL);

                    inPasswordLogin.setVisibility(View.VISIBLE);
                    inPhoneCode.setVisibility(View.GONE);
                    inEmailCode.setVisibility(View.GONE);
                    hideTips();
                }
                verifyLogin();
                break;
            case R.id.ll_code_login:
                // loginType becomes 2 even when isCodeLogin is already true. In that case the tab
                // styling and panels are left as they are.
                loginType = 2;
                if (!isCodeLogin) {
                    viewCode.setVisibility(View.VISIBLE);
                    viewPassword.setVisibility(View.INVISIBLE);
                    isCodeLogin = true;

                    tvCodeLogin.setTextSize(StringUtil.getAttr(context, R.attr.textSize_18));
                    tvCodeLogin.setTextColor(this.getResources().getColor(R.color.color_333333));
                    tvCodeLogin.setTypeface(null, Typeface.BOLD);
                    tvPasswordLogin.setTextSize(StringUtil.getAttr(context, R.attr.textSize_16));
                    tvPasswordLogin.setTextColor(this.getResources().getColor(R.color.color_666666));
                    tvPasswordLogin.setTypeface(null, Typeface.NORMAL);

                    inPasswordLogin.setVisibility(View.GONE);
                    inPhoneCode.setVisibility(View.VISIBLE);
                    inEmailCode.setVisibility(View.GONE);
                    hideTips();
                }
                verifyLogin();
                break;
            case R.id.tv_forget:
                jumpActivity(ForgotPasswordActivity.class);
                break;
            case R.id.iv_way:
            case R.id.tv_way:
                // Request code 100 picks the country for code login. onActivityResult writes it to
                // tvWay, areaCode and the cap on etPhone.
                Intent intent = new Intent(LoginActivity.this, CountryCodeActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_way_phone:
            case R.id.tv_way_phone:
                // Request code 200 picks the country for phone-password login. onActivityResult
                // writes it to tvWayPhone, passLoginAreaCode and the cap on etPhone2.
                Intent intent2 = new Intent(LoginActivity.this, CountryCodeActivity.class);
                startActivityForResult(intent2, 200);
                break;
            case R.id.iv_clear_email_text:
                // Clearing the text fires the field's TextWatcher, which hides the clear icon and
                // re-runs verifyLogin.
                etAccount.setText("");
                hideTips();
                break;
            case R.id.iv_clear_phone_text:
                etPhone2.setText("");
                hideTips();
                break;
            case R.id.iv_clear_PhoneCode_text:
                etPhoneOtp.setText("");
                break;
            case R.id.iv_clear_Pwd_text:
                etPassword.setText("");
                break;
            case R.id.iv_hide_account:
                // Swaps between HideReturnsTransformationMethod (plain text) and
                // PasswordTransformationMethod (dots) and changes the eye icon to match.
                if (isCheckedAgain) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivHideAccount.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_show));
                    isCheckedAgain = false;
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivHideAccount.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_hide));
                    isCheckedAgain = true;
                }
                break;
            case R.id.tv_get_code:
                String phoneNumber = etPhone.getText().toString();

                // An empty number shows a tip in tv_tips4 instead of sending a request. On success
                // the token arrives in getCodeSuccess, which starts the button countdown.
                if (TextUtils.isEmpty(phoneNumber)) {
                    showTips(tv_tips4, getString(R.string.input_phone));
                } else {
                    showWaitingDialog(LoginActivity.this);
                    mPresenter.getPhoneCode(this, phoneNumber, areaCode);
                    hideTips();
                }
                break;
            case R.id.iv_clear_phone_code_text:
                // Hides only tv_tips7, the tip tied to this field, and leaves the other tips as
                // they are.
                etPhone.setText("");
                tv_tips7.setVisibility(View.GONE);
                break;
            case R.id.tv_register:
                jumpActivity(RegisterActivity.class);
                break;
            case R.id.iv_clear_email_code_text:
                etInputEmail.setText("");
                tv_tips5.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_emailCode_text:
                etInputEmailCode.setText("");
                break;
            case R.id.tv_get_code_email:
                // Same flow as the phone code request: an empty address shows tv_tips6, otherwise
                // the presenter is asked and getCodeSuccess or getCodeFail follows.
                String email = etInputEmail.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    showTips(tv_tips6, getString(R.string.input_email_address));
                } else {
                    showWaitingDialog(LoginActivity.this);
                    mPresenter.getEmailCode(this, email);
                    hideTips();
                }
                break;
            case R.id.tv_email_login:
                // Switches to the email-code panel by panel visibility only. The tab styling and
                // isCodeLogin stay unchanged.
                loginType = 3;
                inPasswordLogin.setVisibility(View.GONE);
                inPhoneCode.setVisibility(View.GONE);
                inEmailCode.setVisibility(View.VISIBLE);
                verifyLogin();
                hideTips();
                break;
            case R.id.tv_phone_login:
                loginType = 2;
                inPasswordLogin.setVisibility(View.GONE);
                inPhoneCode.setVisibility(View.VISIBLE);
                inEmailCode.setVisibility(View.GONE);
                verifyLogin();
                hideTips();
                break;
            case R.id.tv_account_1:
                // Switches between the two password sub-modes and reloads the remembered
                // credentials stored for the target sub-mode. The label then names the other
                // option for the next click.
                if (isPhonePassWordLogin) {
                    isPhonePassWordLogin = false;
                    llAccount2.setVisibility(View.GONE);
                    llAccount1.setVisibility(View.VISIBLE);
                    tvAccount1.setText(getString(R.string.phone_login));
                    hideTips();
                    boolean rememberPassword = Hawk.get("remember_the_password", false);
                    if (rememberPassword) {
                        LoginInfoSaveBean loginInfoSaveBean = Hawk.get("login_save_bean", new LoginInfoSaveBean());
                        etAccount.setText(loginInfoSaveBean.getAccount());
                        if (!TextUtils.isEmpty(loginInfoSaveBean.getAccount())) {
                            etPassword.setText(loginInfoSaveBean.getAccountPassWord());
                        } else {
                            etPassword.setText("");
                        }
                    }
                } else {
                    isPhonePassWordLogin = true;
                    llAccount2.setVisibility(View.VISIBLE);
                    llAccount1.setVisibility(View.GONE);
                    tvAccount1.setText(getString(R.string.username_email_login));
                    hideTips();

                    boolean rememberPassword = Hawk.get("remember_the_password", false);
                    if (rememberPassword) {
                        LoginInfoSaveBean loginInfoSaveBean = Hawk.get("login_save_bean", new LoginInfoSaveBean());
                        etPhone2.setText(loginInfoSaveBean.getPhone());
                        if (!TextUtils.isEmpty(loginInfoSaveBean.getPhone())) {
                            etPassword.setText(loginInfoSaveBean.getPhonePassWord());
                        } else {
                            etPassword.setText("");
                        }
                    }
                }
                // When "remember password" is unchecked, the password is wiped after the switch,
                // even if one was just restored.
                if (!checkbox.isChecked()) {
                    etPassword.setText("");
                }
                verifyLogin();
                break;

            default:
                break;
        }
    }

    /**
     * Shows the agreement prompt with tappable links. Accepting ticks the agreement box and then
     * runs the same mode-based submission as the bt_login case. Refusing leaves the box unticked
     * and sends nothing.
     */
    private void showAgreeDialog() {
        TipDialog tipDialog = new TipDialog(this, () -> {
            checkbox_agreement.setChecked(true);
            if (loginType == 1) {
                if (isPhonePassWordLogin) {
                    String account = etPhone2.getText().toString();
                    String password = etPassword.getText().toString();
                    showWaitingDialog(LoginActivity.this);
                    hideTips();
                    mPresenter.phoneToLogin(account, passLoginAreaCode, password, context);
                } else {
                    String account = etAccount.getText().toString();
                    String password = etPassword.getText().toString();
                    showWaitingDialog(LoginActivity.this);
                    if (account.contains("@")) {
                        mPresenter.emailToLogin(account, password, context);
                    } else {
                        mPresenter.accountToLogin(account, password, context);
                    }
                }
            } else if (loginType == 2) {
                String phoneNumber = etPhone.getText().toString();
                String verificationCode = etPhoneOtp.getText().toString();
                if (TextUtils.isEmpty(mToken)) {
                    ToastUtils.show(getString(R.string.input_code_error));
                    return;
                }

                showWaitingDialog(LoginActivity.this);
                mPresenter.phoneCodeToLogin(phoneNumber, areaCode, verificationCode, mToken, context);
            } else if (loginType == 3) {
                String email = etInputEmail.getText().toString();
                String verificationCode = etInputEmailCode.getText().toString();
                if (TextUtils.isEmpty(mToken)) {
                    ToastUtils.show(getString(R.string.input_code_error));
                    return;
                }
                showWaitingDialog(LoginActivity.this);
                mPresenter.emailCodeToLogin(email, verificationCode, mToken, context);
            }
        });
        // The string resource must contain the literal placeholders TuserT and TprivacyT. For
        // example, "Read TuserT and TprivacyT" with "Terms" and "Privacy" becomes "Read Terms and
        // Privacy", giving spans 5–10 and 15–22. If a placeholder is absent, indexOf returns -1
        // and setSpan rejects the range.
        String sourceText = getString(R.string.login_tips_agree_agreement);
        String userText = getString(R.string.login_user_agreement);
        String privacyText = getString(R.string.login_privacy_agreement);
        String formattedText = sourceText.replace("TuserT", userText).replace("TprivacyT", privacyText);
        // indexOf finds the first occurrence, so a span lands on the surrounding text if that text
        // already contains the same words before the placeholder.
        int userStart = formattedText.indexOf(userText);
        int userEnd = userStart + userText.length();
        int privacyStart = formattedText.indexOf(privacyText);
        int privacyEnd = privacyStart + privacyText.length();
        SpannableString spannableText = new SpannableString(formattedText);
        // Tapping the user-agreement span opens PolicyAgreementActivity with web_type 1. The
        // privacy span below passes 2.
        spannableText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, PolicyAgreementActivity.class);
                intent.putExtra("web_type", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the default link underline and sets the link colour. updateDrawState is
                // called for every draw of the span.
                ds.setUnderlineText(false);
                ds.setColor(mContext.getColor(R.color.color_FEB946)); // 设置链接颜色
            }
        }, userStart, userEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, PolicyAgreementActivity.class);
                intent.putExtra("web_type", 2);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(mContext.getColor(R.color.color_FEB946)); // 设置链接颜色
            }
        }, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipDialog.setMovementMethod();
        tipDialog.setText(spannableText);
        tipDialog.setSureText(getString(R.string.agree));
        tipDialog.setCancelText(getString(R.string.refuse));
        tipDialog.setTitleText(getString(R.string.login_user_privacy_agreement));
        // Left-aligns the longer agreement text in the dialog.
        tipDialog.setGravity(Gravity.LEFT);
        tipDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns null data and changes nothing. Any extra that is missing or
        // has no '+' keeps the old area code and cap.
        if (requestCode == 100 && data != null) {
            String countryNumber = data.getStringExtra("countryNumber");
            String countryName = data.getStringExtra("countryName");
            if (countryName != null) {
                tvWay.setText(countryName);
            }

            if (countryNumber != null && countryNumber.contains("+")) {
                // "+44" stores "44" as the area code, while setPhoneMaxLength still gets the '+'
                // form. "+44" does not contain "86", so the field is capped at 20.
                areaCode = countryNumber.replace("+", "");
                setPhoneMaxLength(countryNumber, etPhone);
            }
        } else if (requestCode == 200 && data != null) {
            String countryNumber = data.getStringExtra("countryNumber");
            String countryName = data.getStringExtra("countryName");
            if (countryName != null) {
                tvWayPhone.setText(countryName);
            }
            if (countryNumber != null && countryNumber.contains("+")) {
                passLoginAreaCode = countryNumber.replace("+", "");
                setPhoneMaxLength(countryNumber, etPhone2);
            }
        }
        // Runs after every result, including a cancel, because the area code decides which phone
        // rule verifyLogin applies.
        verifyLogin();
    }

    @Override
    public void loginSuccess(LoginBean loginBean) {
        dismissWaittingDialog();
        // Stores the whole LoginBean under "loginbean". savePassword then reads the still-filled
        // input fields, so it must run before this screen finishes.
        Hawk.put("loginbean", loginBean);
        savePassword();

        // The recovery screen gets the phone and area code, the email, or both, depending on which
        // of them are non-empty. The deadline is the destroy-request time plus 604,800,000 ms (7 ×
        // 24 × 3600 × 1000, seven days). For example, a request time T gives T + 604800000.
        if(loginBean.getUserModel().getIsNeedDestroy()){
            if(!TextUtils.isEmpty(loginBean.getUserModel().getPhoneNumber()) &&
                    !TextUtils.isEmpty(loginBean.getUserModel().getEmail())){
                Intent intent = new Intent(this, RecoverAccountActivity.class);
                intent.putExtra("phone", loginBean.getUserModel().getPhoneNumber());
                intent.putExtra("areaCode", loginBean.getUserModel().getAreaCode());
                intent.putExtra("disableTime", loginBean.getUserModel().getGmtDestroyRequest() + 604800000L);
                intent.putExtra("email", loginBean.getUserModel().getEmail());
                intent.putExtra("is_login_recover", true);
                startActivity(intent);
            }else if(!TextUtils.isEmpty(loginBean.getUserModel().getPhoneNumber())){
                Intent intent = new Intent(this, RecoverAccountActivity.class);
                intent.putExtra("phone", loginBean.getUserModel().getPhoneNumber());
                intent.putExtra("areaCode", loginBean.getUserModel().getAreaCode());
                intent.putExtra("disableTime", loginBean.getUserModel().getGmtDestroyRequest() + 604800000L);
                intent.putExtra("is_login_recover", true);
                startActivity(intent);
            }else{
                Intent intent = new Intent(this, RecoverAccountActivity.class);
                intent.putExtra("email", loginBean.getUserModel().getEmail());
                intent.putExtra("disableTime", loginBean.getUserModel().getGmtDestroyRequest() + 604800000L);
                intent.putExtra("is_login_recover", true);
                startActivity(intent);
            }
        }else{
            // With neither email nor phone on the account, this screen stays open and offers to
            // bind one. choosePhone passes type 1 and chooseEmail passes type 2, each with
            // bind_function 2.
            if( TextUtils.isEmpty(loginBean.getUserModel().getEmail()) &&
                    TextUtils.isEmpty(loginBean.getUserModel().getPhoneNumber())){
                CheckTypeDialog checkTypeDialog = new CheckTypeDialog(this, new CheckTypeDialog.DialogButtonListener() {
                    @Override
                    public void choosePhone() {
                        Intent intent = new Intent(LoginActivity.this, BindAccountActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("bind_function", 2);//绑定
                        startActivity(intent);
                    }

                    @Override
                    public void chooseEmail() {
                        Intent intent = new Intent(LoginActivity.this, BindAccountActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("bind_function", 2);//绑定
                        startActivity(intent);
                    }
                });
                checkTypeDialog.setText(getString(R.string.bind_account_check));
                checkTypeDialog.show();
            }else{
                // Closes WelcomeActivity through AppManager before opening MainActivity and
                // finishing itself, so back navigation skips both entry screens.
                AppManager.getAppManager().finishActivity(WelcomeActivity.class);
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }


    }



    @Override
    public void loginFail(String errCode, String errStr) {
        dismissWaittingDialog();
        // This code selects the "not registered" string: phone, email or username in password mode
        // (by the '@' test), phone in mode 2, email in mode 3.
        if ("1001002012".equals(errCode)) {
            if (loginType == 1) {
                if (!isPhonePassWordLogin) {
                    if (etAccount.getText().toString().contains("@")) {
                        ToastUtils.show(getString(R.string.email_unRegister));
                    } else {
                        ToastUtils.show(getString(R.string.username_unknow));
                    }
                } else {
                    ToastUtils.show(getString(R.string.phone_unRegister));
                }
            } else if (loginType == 2) {
                ToastUtils.show(getString(R.string.phone_unRegister));
            } else if (loginType == 3) {
                ToastUtils.show(getString(R.string.email_unRegister));
            }
        } else if ("1001002015".equals(errCode)) {
            if (loginType == 1) {
                if (!isPhonePassWordLogin) {
                    if (etAccount.getText().toString().contains("@")) {
                        ToastUtils.show(getString(R.string.email_or_pwd_error));
                    } else {
                        ToastUtils.show(getString(R.string.username_or_pwd_error));
                    }
                } else {
                    ToastUtils.show(getString(R.string.phone_or_pwd_error));
                }
            }
        }else {
            ToastUtils.show(errStr);
        }
    }

    @Override
    public void getCodeSuccess(String token) {
        // The token is kept for the later phoneCodeToLogin or emailCodeToLogin call. The countdown
        // starts on the phone button when loginType is 2 and on the email button when it is 3,
        // with 60000 ms total and 1000 ms steps.
        mToken = token;
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.get_code_success));
        hideTips();
        if (loginType == 2) {
            new CountDownTimerUtils(this, tvCodePhone, 60000, 1000).start();
        } else if (loginType == 3) {
            new CountDownTimerUtils(this, tvCodeEmail, 60000, 1000).start();
        }
    }

    @Override
    public void getCodeFail(String errStr) {
        // Only the waiting dialog and a toast. mToken keeps any earlier value.
        dismissWaittingDialog();
        ToastUtils.show(errStr);
    }

    @Override
    protected void initView() {
        super.initView();
        String sourceText = getString(R.string.login_i_agree);
        String userText = getString(R.string.login_user_agreement);
        String privacyText = getString(R.string.login_privacy_agreement);
        // 将 TuserT 和 TprivacyT 替换为实际的用户协议和隐私条款文本
        String formattedText = sourceText.replace("TuserT", userText).replace("TprivacyT", privacyText);
        // 创建 SpannableString 并设置超链接
        int userStart = formattedText.indexOf(userText);
        // Same placeholder and offset rules as in showAgreeDialog: the resource must contain
        // TuserT and TprivacyT, or the span range is -1.
        int userEnd = userStart + userText.length();
        int privacyStart = formattedText.indexOf(privacyText);
        int privacyEnd = privacyStart + privacyText.length();
        SpannableString spannableText = new SpannableString(formattedText);
        spannableText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, PolicyAgreementActivity.class);
                intent.putExtra("web_type", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(mContext.getColor(R.color.color_FEB946)); // 设置链接颜色
            }
        }, userStart, userEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, PolicyAgreementActivity.class);
                intent.putExtra("web_type", 2);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(mContext.getColor(R.color.color_FEB946)); // 设置链接颜色
            }
        }, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // 设置到 TextView 中
        tv_i_agree.setMovementMethod(LinkMovementMethod.getInstance());
        tv_i_agree.setText(spannableText);

        // Each watcher calls verifyLogin in both onTextChanged and afterTextChanged and shows its
        // clear icon only while the field is non-empty. Text set in code, such as restored
        // credentials, fires them as well.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyLogin();
                if (s.length() > 0) {
                    ivCleanEmail.setVisibility(View.VISIBLE);
                } else {
                    ivCleanEmail.setVisibility(View.GONE);
                }
            }
        });
        // The phone-password field drives ivClearPhone.
        etPhone2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyLogin();
                if (s.length() > 0) {
                    ivClearPhone.setVisibility(View.VISIBLE);
                } else {
                    ivClearPhone.setVisibility(View.GONE);
                }
            }
        });
        // Password edits matter only in mode 1, but verifyLogin still runs for every mode.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyLogin();
                if (s.length() > 0) {
                    ivClearPwd.setVisibility(View.VISIBLE);
                } else {
                    ivClearPwd.setVisibility(View.GONE);
                }
            }
        });
        // The email address field of code login drives ivCleanEmailCode.
        etInputEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyLogin();
                if (s.length() > 0) {
                    ivCleanEmailCode.setVisibility(View.VISIBLE);
                } else {
                    ivCleanEmailCode.setVisibility(View.GONE);
                }
            }
        });
        // The email code field drives ivDelEmailCode. verifyLogin requires exactly 6 characters
        // here.
        etInputEmailCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyLogin();
                if (s.length() > 0) {
                    ivDelEmailCode.setVisibility(View.VISIBLE);
                } else {
                    ivDelEmailCode.setVisibility(View.GONE);
                }
            }
        });
        // The phone field of code login drives ivClearPhoneCode. Its validity also enables the
        // get-code button.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyLogin();
                if (s.length() > 0) {
                    ivClearPhoneCode.setVisibility(View.VISIBLE);
                } else {
                    ivClearPhoneCode.setVisibility(View.GONE);
                }
            }
        });
        // The phone code field drives ivDelPhoneCode. verifyLogin requires exactly 6 characters
        // here.
        etPhoneOtp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyLogin();
                if (s.length() > 0) {
                    ivDelPhoneCode.setVisibility(View.VISIBLE);
                } else {
                    ivDelPhoneCode.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Makes the given tip visible with the given text. hideTips is the only place that hides them
     * all again.
     */
    private void showTips(TextView targetView, String text) {
        targetView.setVisibility(View.VISIBLE);
        // 设置TextView的文本内容
        targetView.setText(text);
    }

    /**
     * Hides all seven tip views. Callers use it on mode switches, clears and successful requests
     * so no old message stays on screen.
     */
    private void hideTips() {
        tv_tips1.setVisibility(View.GONE);
        tv_tips2.setVisibility(View.GONE);
        tv_tips3.setVisibility(View.GONE);
        tv_tips4.setVisibility(View.GONE);
        tv_tips5.setVisibility(View.GONE);
        tv_tips6.setVisibility(View.GONE);
        tv_tips7.setVisibility(View.GONE);
    }

    /**
     * Applies a mode at start-up. Type 1 always styles the password tab and then shows the
     * sub-layout chosen by isPhonePassWordLogin, restoring that sub-mode's remembered credentials.
     * Types 2 and 3 style the code tab and swap panels only when isCodeLogin was false.
     */
    private void setLoginType(int type) {
        if (type == 1) {
            viewPassword.setVisibility(View.VISIBLE);
            viewCode.setVisibility(View.INVISIBLE);
            loginType = 1;

            isCodeLogin = false;
            tvPasswordLogin.setTextSize(StringUtil.getAttr(context, R.attr.textSize_18));
            tvPasswordLogin.setTextColor(this.getResources().getColor(R.color.color_333333));
            tvPasswordLogin.setTypeface(null, Typeface.BOLD);
            tvCodeLogin.setTextSize(StringUtil.getAttr(context, R.attr.textSize_16));
            tvCodeLogin.setTextColor(this.getResources().getColor(R.color.color_666666));
            tvCodeLogin.setTypeface(null, Typeface.NORMAL);


            // These defaults are overwritten right away by the branch below. The branch leaves
            // them unchanged only in the phone sub-mode.
            llAccount2.setVisibility(View.VISIBLE);
            llAccount1.setVisibility(View.GONE);
            tvAccount1.setText(getString(R.string.username_email_login));
            inPasswordLogin.setVisibility(View.VISIBLE);
            inPhoneCode.setVisibility(View.GONE);
            inEmailCode.setVisibility(View.GONE);
            if (!isPhonePassWordLogin) {
                llAccount2.setVisibility(View.GONE);
                llAccount1.setVisibility(View.VISIBLE);
                tvAccount1.setText(getString(R.string.phone_login));
                hideTips();
                boolean rememberPassword = Hawk.get("remember_the_password", false);
                // When the saved identifier is empty, the password field is cleared rather than
                // left with text from the other sub-mode.
                if (rememberPassword) {
                    LoginInfoSaveBean loginInfoSaveBean = Hawk.get("login_save_bean", new LoginInfoSaveBean());
                    etAccount.setText(loginInfoSaveBean.getAccount());
                    if (!TextUtils.isEmpty(loginInfoSaveBean.getAccount())) {
                        etPassword.setText(loginInfoSaveBean.getAccountPassWord());
                    } else {
                        etPassword.setText("");
                    }
                }
            } else {
                llAccount2.setVisibility(View.VISIBLE);
                llAccount1.setVisibility(View.GONE);
                tvAccount1.setText(getString(R.string.username_email_login));
                hideTips();
                boolean rememberPassword = Hawk.get("remember_the_password", false);
                if (rememberPassword) {
                    LoginInfoSaveBean loginInfoSaveBean = Hawk.get("login_save_bean", new LoginInfoSaveBean());
                    etPhone2.setText(loginInfoSaveBean.getPhone());
                    if (!TextUtils.isEmpty(loginInfoSaveBean.getPhone())) {
                        etPassword.setText(loginInfoSaveBean.getPhonePassWord());
                    } else {
                        etPassword.setText("");
                    }
                }
            }
            hideTips();

        } else if (type == 2) {
            loginType = 2;
            if (!isCodeLogin) {

                viewCode.setVisibility(View.VISIBLE);
                viewPassword.setVisibility(View.INVISIBLE);
                isCodeLogin = true;

                tvCodeLogin.setTextSize(StringUtil.getAttr(context, R.attr.textSize_18));
                tvCodeLogin.setTextColor(this.getResources().getColor(R.color.color_333333));
                tvCodeLogin.setTypeface(null, Typeface.BOLD);
                tvPasswordLogin.setTextSize(StringUtil.getAttr(context, R.attr.textSize_16));
                tvPasswordLogin.setTextColor(this.getResources().getColor(R.color.color_666666));
                tvPasswordLogin.setTypeface(null, Typeface.NORMAL);

                inPasswordLogin.setVisibility(View.GONE);
                inPhoneCode.setVisibility(View.VISIBLE);
                inEmailCode.setVisibility(View.GONE);
                hideTips();
            }
        } else if (type == 3) {
            loginType = 3;
            if (!isCodeLogin) {

                viewCode.setVisibility(View.VISIBLE);
                viewPassword.setVisibility(View.INVISIBLE);
                isCodeLogin = true;

                tvCodeLogin.setTextSize(StringUtil.getAttr(context, R.attr.textSize_18));
                tvCodeLogin.setTextColor(this.getResources().getColor(R.color.color_333333));
                tvCodeLogin.setTypeface(null, Typeface.BOLD);
                tvPasswordLogin.setTextSize(StringUtil.getAttr(context, R.attr.textSize_16));
                tvPasswordLogin.setTextColor(this.getResources().getColor(R.color.color_666666));
                tvPasswordLogin.setTypeface(null, Typeface.NORMAL);

                inPasswordLogin.setVisibility(View.GONE);
                inPhoneCode.setVisibility(View.GONE);
                inEmailCode.setVisibility(View.VISIBLE);
                hideTips();
            }
        }
    }

    private void verifyLogin() {
        // Enables or disables the login button (and the get-code buttons in code modes) and sets
        // the agreement checkbox: it becomes ticked only when the typed identifier is in
        // loginHistory, and is cleared whenever the input is invalid or the identifier is new.
        if (loginType == 1) {
            String etPasswordString = etPassword.getText().toString();
            // The password must be at least 8 characters and pass StringUtil.isLatterAndDigit.
            // Otherwise the button is disabled before the identifier is looked at.
            if (!etPasswordString.isEmpty() && etPasswordString.length() >= 8
                    && StringUtil.isLatterAndDigit(etPasswordString)) {
                if (isPhonePassWordLogin == false) {
                    //用户名/邮箱+密码登录
                    String username = etAccount.getText().toString();
                    if (username.contains("@")) {
                        //Tips: 邮箱格式不正确!
                        if (!StringUtil.isEmail(username) || username.length() < 6 || username.length() > 50) {
                            setBtNextEnable(false);
                            checkbox_agreement.setChecked(false);
                        } else {
                            setBtNextEnable(true);
                            checkbox_agreement.setChecked(loginHistory.contains(username));
                        }
                    } else {
                        // A username without '@' must be 5–25 characters and pass
                        // StringUtil.isLatter.
                        if (username.length() < 5 || username.length() > 25 || !StringUtil.isLatter(username)) {
                            setBtNextEnable(false);
                            checkbox_agreement.setChecked(false);
                        } else {
                            setBtNextEnable(true);
                            checkbox_agreement.setChecked(loginHistory.contains(username));
                        }
                    }
                } else {
                    //手机号密码登录
                    String phoneNum = etPhone2.getText().toString();
                    String code = "+" + passLoginAreaCode;
                    // With +86 the number must pass StringUtil.isMobile. Any other area code only
                    // needs 6–20 characters, so "+44" with "7700900" (7 characters) enables the
                    // button.
                    if (chinaCode.equals(code)) {
                        if (StringUtil.isMobile(phoneNum)) {
                            setBtNextEnable(true);
                            checkbox_agreement.setChecked(loginHistory.contains(phoneNum));
                        } else {
                            setBtNextEnable(false);
                            checkbox_agreement.setChecked(false);
                        }
                    } else {
                        if (phoneNum.length() < 6 || phoneNum.length() > 20) {
                            setBtNextEnable(false);
                            checkbox_agreement.setChecked(false);
                        } else {
                            setBtNextEnable(true);
                            checkbox_agreement.setChecked(loginHistory.contains(phoneNum));
                        }
                    }
                }
            } else {
                setBtNextEnable(false);
                checkbox_agreement.setChecked(false);
            }
        } else if (loginType == 2) {
            String phone = etPhone.getText().toString();
            String code = etPhoneOtp.getText().toString();
            String areaCode2 = "+" + areaCode;
            // A valid number enables the get-code button on its own. Login also needs a code of
            // exactly 6 characters, so "12345" keeps it disabled.
            if (chinaCode.equals(areaCode2)) {
                if (StringUtil.isMobile(phone)) {
                    setGetPhoneCodeEnable(true);
                    if (code.length() == 6) {
                        setBtNextEnable(true);
                        checkbox_agreement.setChecked(loginHistory.contains(phone));
                    } else {
                        setBtNextEnable(false);
                        checkbox_agreement.setChecked(false);
                    }
                } else {
                    setGetPhoneCodeEnable(false);
                    setBtNextEnable(false);
                    checkbox_agreement.setChecked(false);
                }
            } else {
                if (phone.length() >= 6 && phone.length() <= 20) {
                    setGetPhoneCodeEnable(true);
                    if (code.length() == 6) {
                        setBtNextEnable(true);
                        checkbox_agreement.setChecked(loginHistory.contains(phone));
                    } else {
                        setBtNextEnable(false);
                        checkbox_agreement.setChecked(false);
                    }
                } else {
                    setGetPhoneCodeEnable(false);
                    setBtNextEnable(false);
                    checkbox_agreement.setChecked(false);
                }
            }
        } else if (loginType == 3) {
            String email = etInputEmail.getText().toString();
            String code = etInputEmailCode.getText().toString();

            // isEmail alone decides the get-code button. The check below decides the login button,
            // which needs isEmail, at least 6 characters and a 6-character code.
            if (!StringUtil.isEmail(email)) {
                setGetEmailCodeEnable(false);
                setBtNextEnable(false);
                checkbox_agreement.setChecked(false);
            } else {
                setGetEmailCodeEnable(true);
            }
            if (StringUtil.isEmail(email) && email.length() >= 6 && code.length() == 6) {
                setBtNextEnable(true);
                checkbox_agreement.setChecked(loginHistory.contains(email));
            } else {
                setBtNextEnable(false);
                checkbox_agreement.setChecked(false);
            }
        }
    }

    private void setBtNextEnable(Boolean isOk) {
        // Background and enabled state change together, so the button never looks active while it
        // ignores taps.
        if (isOk) {
            bt_login.setBackgroundResource(R.drawable.shape_bg_yellow);
            bt_login.setEnabled(true);
        } else {
            bt_login.setBackgroundResource(R.drawable.shape_bg_login_unable);
            bt_login.setEnabled(false);
        }
    }

    private void setGetPhoneCodeEnable(Boolean isOk) {
        // Same colour/enabled pairing for the phone get-code text button.
        if (isOk) {
            tvCodePhone.setTextColor(getColor(R.color.color_F8A408));
            tvCodePhone.setEnabled(true);
        } else {
            tvCodePhone.setTextColor(getColor(R.color.color_D0D0D0));
            tvCodePhone.setEnabled(false);
        }
    }

    private void setGetEmailCodeEnable(Boolean isOk) {
        // Same colour/enabled pairing for the email get-code text button.
        if (isOk) {
            tvCodeEmail.setTextColor(getColor(R.color.color_F8A408));
            tvCodeEmail.setEnabled(true);
        } else {
            tvCodeEmail.setTextColor(getColor(R.color.color_D0D0D0));
            tvCodeEmail.setEnabled(false);
        }
    }

    /**
     * Only password logins (loginType 1) save anything. Code logins leave both the saved
     * credentials and the history unchanged.
     */
    public void savePassword() {
        if (loginType == 1) {
            String phoneNumber = etPhone2.getText().toString();
            String password = etPassword.getText().toString();
            String account = etAccount.getText().toString();

            if (isPhonePassWordLogin) {
                if (checkbox.isChecked()) {
                    // Loads the existing bean so the other sub-mode's saved credentials survive.
                    // Unticking "remember" only clears the flag and leaves the stored bean as it
                    // is.
                    LoginInfoSaveBean loginInfoSaveBean = Hawk.get("login_save_bean", new LoginInfoSaveBean());
                    loginInfoSaveBean.setPhone(phoneNumber);
                    loginInfoSaveBean.setAreaCode(passLoginAreaCode);
                    loginInfoSaveBean.setPhonePassWord(password);
                    Hawk.put("login_save_bean", loginInfoSaveBean);
                    Hawk.put("remember_the_password", true);
                } else {
                    Hawk.put("remember_the_password", false);
                }
                // contains keeps the list free of duplicates. The list is written back only when
                // it actually grows.
                if (!loginHistory.contains(phoneNumber)) {
                    loginHistory.add(phoneNumber);
                    Hawk.put("login_history", loginHistory);
                }

            } else {
                if (checkbox.isChecked()) {
                    LoginInfoSaveBean loginInfoSaveBean = Hawk.get("login_save_bean", new LoginInfoSaveBean());
                    loginInfoSaveBean.setAccount(account);
                    loginInfoSaveBean.setAccountPassWord(password);
                    Hawk.put("login_save_bean", loginInfoSaveBean);
                    Hawk.put("remember_the_password", true);
                } else {
                    Hawk.put("remember_the_password", false);
                }
                // For username/email logins the raw etAccount text is recorded, with or without
                // '@'.
                if (!loginHistory.contains(account)) {
                    loginHistory.add(account);
                    Hawk.put("login_history", loginHistory);
                }
            }
        }

    }

    /**
     * Any dial code containing "86" gets an 11-character cap, all others get 20: "+86" gives 11
     * and "+1" gives 20. setFilters replaces every filter already on the field.
     */
    private void setPhoneMaxLength(String countryNumber, EditText editText) {
        InputFilter[] maxLength = null;
        if (countryNumber.contains("86")) {
            maxLength = new InputFilter[]{new InputFilter.LengthFilter(11)};
        } else {
            maxLength = new InputFilter[]{new InputFilter.LengthFilter(20)};
        }
        editText.setFilters(maxLength);
    }
}
