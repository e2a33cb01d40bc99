/*
 * Drives the first registration step: the user picks phone or email mode, requests a verification
 * code, types a six-character code and presses next. Text watchers and verifyText enable the
 * get-code and next buttons only while the inputs meet the current mode's rules, and for phone
 * those rules depend on whether the region label reads +86. A successful code request stores the
 * server token in mToken. Next sends that token with the code through the presenter, and a true
 * answer opens SetPasswordActivity. Switching modes clears the token and the other mode's fields.
 */
package com.rensanex.smart.smarthome.ui.activity.register;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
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

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.countrycode.CountryCodeActivity;
import com.rensanex.smart.smarthome.ui.activity.login.LoginActivity;
import com.rensanex.smart.smarthome.ui.activity.register.setpassword.SetPasswordActivity;
import com.rensanex.smart.smarthome.util.CountDownTimerUtils;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;

/**
 * <pre>
 *     注册流程
 *     第一步、输入手机号码/邮箱号码；
 *     第二步、设置密码；
 * </pre>
 */
public class RegisterActivity extends MVPBaseActivity<RegisterContract.View, RegisterPresenter> implements RegisterContract.View {

    /**
     * Shows the chosen region code such as "+86"; its text, not areaCode, decides which phone rule
     * applies.
     */
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.iv_clear_phone_text)
    ImageView ivClearPhone;
    @BindView(R.id.iv_clear_email_text)
    ImageView ivCleanEmail;
    @BindView(R.id.iv_clear_phoneCode_text)
    ImageView ivClearPhoneCode;
    @BindView(R.id.iv_clear_emailCode_text)
    ImageView ivClearEmailCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etMail;
    @BindView(R.id.et_phoneCode)
    EditText etPhoneCode;
    @BindView(R.id.et_email_code)
    EditText etEmailCode;

    @BindView(R.id.tv_get_code)
    TextView tvGetCodePhone;
    @BindView(R.id.tv_get_email_code)
    TextView tvGetEmailCode;
    @BindView(R.id.bt_next)
    Button bt_next;

    @BindView(R.id.tv_tips1)
    TextView tv_tips1;
    @BindView(R.id.tv_tips2)
    TextView tv_tips2;
    @BindView(R.id.tv_tips3)
    TextView tv_tips3;
    @BindView(R.id.tv_tips4)
    TextView tv_tips4;

    @BindView(R.id.in_phone_code)
    LinearLayout inPhoneCode;
    @BindView(R.id.in_email_code)
    LinearLayout inEmailCode;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;

    //类型 1 手机号码 2 邮箱号码
    private int type = 1;
    /**
     * Captured from the fields when next is pressed and read back in verifyCodeSuccess, so the
     * password screen receives the values that were verified, not later edits.
     */
    private String phone, email;
    /**
     * mToken comes from getCodeSuccess, is cleared when the mode changes, and must be non-empty
     * before next can call verifyCode.
     */
    private String phoneCode, emailCode, mToken;
    /**
     * Stored without the plus sign and replaced from the country picker result, so "+44" becomes
     * "44".
     */
    private String areaCode = "86";//区号，默认中国86
    /**
     * Compared with the region label's text to choose between StringUtil.isMobile and the plain 6
     * to 20 character rule for phone numbers.
     */
    private String chinaCode = "+86";//区号，默认中国86

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both get-code buttons and next start disabled; only the watchers and onActivityResult
        // enable them once the fields hold valid input.
        setBtNextEnable(false);
        setGetPhoneCodeEnable(false);
        setGetEmailCodeEnable(false);
        // The length limit follows the region label's initial text, before the user has picked any
        // country.
        setPhoneMaxLength(tvWay.getText().toString(), etPhone);
        etMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The email get-code button tracks whether the trimmed text is an email address;
                // verifyText then re-evaluates next, because the address is one of its conditions.
                if (!StringUtil.isEmail(s.toString().trim())) {
                    setGetEmailCodeEnable(false);
                } else {
                    setGetEmailCodeEnable(true);
                }
                verifyText();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field has text.
                if (s.length() > 0) {
                    ivCleanEmail.setVisibility(View.VISIBLE);
                } else {
                    ivCleanEmail.setVisibility(View.GONE);
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String code = tvWay.getText().toString();
                // Under +86 the number must pass StringUtil.isMobile; any other region accepts 6
                // to 20 characters, so under "+44" five digits leave get-code disabled and six
                // enable it. The length here is of the untrimmed text.
                if (chinaCode.equals(code)) {
                    if (StringUtil.isMobile(etPhone.getText().toString().trim())) {
                        setGetPhoneCodeEnable(true);
                    } else {
                        setGetPhoneCodeEnable(false);
                    }
                } else {
                    if (s.length() >= 6 && s.length() <= 20) {
                        setGetPhoneCodeEnable(true);
                    } else {
                        setGetPhoneCodeEnable(false);
                    }
                }
                verifyText();
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 0) {
                    ivClearPhone.setVisibility(View.VISIBLE);
                } else {
                    ivClearPhone.setVisibility(View.GONE);
                }
            }
        });

        etEmailCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next is enabled only when the email field holds an address and the code is
                // exactly 6 characters; a 5 or 7 character code disables it.
                if (StringUtil.isEmail(etMail.getText().toString().trim()) && s.length() == 6) {
                    setBtNextEnable(true);
                } else {
                    setBtNextEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivClearEmailCode.setVisibility(View.VISIBLE);
                } else {
                    ivClearEmailCode.setVisibility(View.GONE);
                }
            }
        });

        etPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = etPhone.getText().toString().trim();
                String code = tvWay.getText().toString();
                // Uses the same region split as the phone watcher: under +86 the trimmed phone
                // must pass isMobile, elsewhere it must be 6 to 20 characters, and in both cases
                // the code must be exactly 6 characters.
                if (code.equals(chinaCode)) {
                    if (s.length() == 6 && StringUtil.isMobile(temp)) {
                        setBtNextEnable(true);
                    } else {
                        setBtNextEnable(false);
                    }
                } else {
                    if (s.length() == 6 && temp.length() >= 6 && temp.length() <= 20) {
                        setBtNextEnable(true);
                    } else {
                        setBtNextEnable(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivClearPhoneCode.setVisibility(View.VISIBLE);
                } else {
                    ivClearPhoneCode.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_way, R.id.iv_way, R.id.iv_clear_phone_text, R.id.iv_clear_email_text, R.id.iv_clear_phoneCode_text, R.id.iv_clear_emailCode_text, R.id.bt_next, R.id.tv_phone_register, R.id.tv_email_register, R.id.tv_get_code, R.id.tv_get_email_code, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://点击返回按钮
                finish();
                break;
            case R.id.tv_login://点击登录按钮
                jumpActivity(LoginActivity.class);
                finish();
                break;
            case R.id.tv_phone_register: //点击切换到手机注册
                // The token is dropped only when the mode actually changes, so a token issued for
                // an email cannot be sent with a phone code; tapping the already active tab keeps
                // it.
                if (type != 1) {
                    mToken = null;
                }
                type = 1;
                inPhoneCode.setVisibility(View.VISIBLE);
                inEmailCode.setVisibility(View.GONE);
                etMail.setText("");
                // Emptying the email code fires its watcher, which disables next because the code
                // is no longer 6 characters.
                etEmailCode.setText("");
                bt_next.setBackgroundResource(R.drawable.shape_bg_gray_regist);
                hideTips();
                break;
            case R.id.tv_email_register: //点击切换到邮箱注册
                if (type != 2) {
                    mToken = null;
                }
                type = 2;
                inPhoneCode.setVisibility(View.GONE);
                inEmailCode.setVisibility(View.VISIBLE);
                etPhone.setText("");
                // Emptying the phone code likewise makes its watcher disable next.
                etPhoneCode.setText("");
                bt_next.setBackgroundResource(R.drawable.shape_bg_gray_regist);
                hideTips();
                break;
            case R.id.tv_way://点击选择国家或者地区的地方
            case R.id.iv_way://点击选择国家或者地区
                // Request code 100 is the one onActivityResult checks for the chosen country.
                startActivityForResult(new Intent(this, CountryCodeActivity.class), 100);
                break;
            case R.id.iv_clear_phone_text://点击手机号码进行清零
                etPhone.setText("");
                break;
            case R.id.iv_clear_email_text://点击邮箱号码进行清零
                etMail.setText("");
                break;
            case R.id.iv_clear_phoneCode_text://点击清除验证码
                etPhoneCode.setText("");
                break;
            case R.id.iv_clear_emailCode_text://点击清除邮箱验证码
                etEmailCode.setText("");
                break;
            case R.id.tv_get_code: { //点击获取验证码
                // Unlike the email case below, the phone number is sent as typed, without
                // trimming.
                String phone = etPhone.getText().toString();
                // The waiting dialog is closed by getCodeSuccess or getCodeFail, whichever the
                // presenter calls.
                showWaitingDialog(RegisterActivity.this);
                mPresenter.getPhoneCode(RegisterActivity.this, phone, areaCode);
                break;
            }
            case R.id.tv_get_email_code: { //点击获取验证码
                String email = etMail.getText().toString().trim();
                showWaitingDialog(RegisterActivity.this);
                mPresenter.getEmailCode(RegisterActivity.this, email);
                break;
            }
            case R.id.bt_next://点击下一步 验证验证码是否正确
                if (type == 1) { //点击注册下一步，手机号注册
                    phone = etPhone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.show(getString(R.string.input_phone));
                        return;
                    }
                    phoneCode = etPhoneCode.getText().toString();
                    // An empty code has length 0, so it is already rejected here with the
                    // code-error toast.
                    if (phoneCode.length() != 6) {
                        ToastUtils.show(getString(R.string.input_code_error));
                        return;
                    }
                    if (TextUtils.isEmpty(phoneCode)) {
                        ToastUtils.show(getString(R.string.input_v_code));
                        return;
                    }
                    //验证码接口
                    if (TextUtils.isEmpty(mToken)) {
                        // mToken is only set by a successful code request in the current mode, so
                        // next cannot verify a code that was never requested.
                        ToastUtils.show(getString(R.string.input_code_error));
                        return;
                    }
                    // The presenter's answer arrives in verifyCodeSuccess or verifyCodeFail.
                    mPresenter.verifyCode(RegisterActivity.this, phone, areaCode, mToken, phoneCode);
                } else if (type == 2) {
                    email = etMail.getText().toString().trim();
                    if (TextUtils.isEmpty(email)) {
                        ToastUtils.show(getString(R.string.input_email_address));
                        return;
                    }
                    emailCode = etEmailCode.getText().toString();
                    if (emailCode.length() != 6) {
                        ToastUtils.show(getString(R.string.input_code_error));
                        return;
                    }
                    if (TextUtils.isEmpty(emailCode)) {
                        ToastUtils.show(getString(R.string.input_v_code));
                        return;
                    }
                    if (TextUtils.isEmpty(mToken)) {
                        ToastUtils.show(getString(R.string.input_code_error));
                        return;
                    }
                    // The area code is passed in email mode as well.
                    mPresenter.verifyCode(RegisterActivity.this, email, areaCode, mToken, emailCode);
                }
                break;
        }
    }

    private void lineColorReset() {
        // Sets all four underline views back to the neutral color_EBEBEB.
        line1.setBackground(getDrawable(R.color.color_EBEBEB));
        line2.setBackground(getDrawable(R.color.color_EBEBEB));
        line3.setBackground(getDrawable(R.color.color_EBEBEB));
        line4.setBackground(getDrawable(R.color.color_EBEBEB));
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_FFFFFF;
    }

    @Override
    public void getCodeSuccess(String token) {
        // The token must be kept because the next button refuses to verify without it and forwards
        // it with the code.
        mToken = token;
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.get_code_success));
        if (type == 1) {
            // The countdown runs on the get-code button of the mode that made the request: 60000
            // ms in total with 1000 ms steps, handled by CountDownTimerUtils.
            new CountDownTimerUtils(this, tvGetCodePhone, 60000, 1000).start();
        } else {
            new CountDownTimerUtils(this, tvGetEmailCode, 60000, 1000).start();
        }
    }

    @Override
    public void getCodeFail(String msg) {
        dismissWaittingDialog();
        ToastUtils.show(msg);
    }

    //验证验证码是否正确
    @Override
    public void verifyCodeSuccess(Boolean response) {
        // A true answer opens the password screen with the values captured when next was pressed;
        // phone mode adds areaCode and phone, and email mode adds email. This activity is not
        // finished, so it stays underneath.
        if (response) {
            if (type == 1) {//手机注册
                Intent intent = new Intent(RegisterActivity.this, SetPasswordActivity.class);
                intent.putExtra("token", mToken);
                intent.putExtra("type", type);//验证当前类型：手机还是邮箱
                intent.putExtra("areaCode", areaCode);
                intent.putExtra("phone", phone);
                intent.putExtra("v_code", phoneCode);
                startActivity(intent);
            } else if (type == 2) {//邮箱注册
                Intent intent = new Intent(RegisterActivity.this, SetPasswordActivity.class);
                intent.putExtra("token", mToken);
                intent.putExtra("type", type);//验证当前类型：手机还是邮箱
                intent.putExtra("email", email);
                intent.putExtra("v_code", emailCode);
                startActivity(intent);
            }
            hideTips();
        } else {
            //验证码不正确
            if (type == 1) {
                // A false answer shows the code-error text in tv_tips2 for phone mode or tv_tips4
                // for email mode.
                showTips(tv_tips2, getString(R.string.input_code_error));
            } else if (type == 2) {
                showTips(tv_tips4, getString(R.string.input_code_error));
            }
        }
    }

    @Override
    public void verifyCodeFail(String msg) {
        // The server message is ignored and the user always sees the generic retry text. No
        // waiting dialog needs closing, since next does not show one.
        ToastUtils.show(getResources().getString(R.string.request_fail_retry));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The area code and label change only for request 100 with a result holding a "+"; for
        // example "+44" gives areaCode "44" and a 20-character limit.
        if (requestCode == 100) {
            if (data != null) {
                String countryNumber = data.getStringExtra("countryNumber");
                if (countryNumber != null && countryNumber.contains("+")) {
                    areaCode = countryNumber.replace("+", "");//区号
                    tvWay.setText(countryNumber);
                    setPhoneMaxLength(tvWay.getText().toString(), etPhone);
                }
            }
        }
        // These checks run for every result, even a cancelled pick with null data, because the
        // phone rule may have changed and the button states must follow it.
        verifyText();
        String phoneText = etPhone.getText().toString().trim();
        if (chinaCode.equals(tvWay.getText().toString())) {
            setGetPhoneCodeEnable(StringUtil.isMobile(phoneText));
        } else {
            setGetPhoneCodeEnable(etPhone.getText().length() >= 6 && etPhone.getText().length() <= 20);
        }
    }

    private void showTips(TextView tv, String tip) {
        tv.setVisibility(View.VISIBLE);
        tv.setText(tip);
    }

    private void hideTips() {
        tv_tips1.setVisibility(View.GONE);
        tv_tips2.setVisibility(View.GONE);
        tv_tips3.setVisibility(View.GONE);
        tv_tips4.setVisibility(View.GONE);
    }

    private void setBtNextEnable(Boolean able) {
        // Background and enabled state always change together, so a yellow button is clickable and
        // a gray one is not.
        if (able) {
            bt_next.setBackgroundResource(R.drawable.shape_bg_yellow);
            bt_next.setEnabled(true);
        } else {
            bt_next.setBackgroundResource(R.drawable.shape_bg_gray_regist);
            bt_next.setEnabled(false);
        }
    }

    //设置获取验证码的可用还是不可用
    private void setGetPhoneCodeEnable(Boolean able) {
        // Orange text marks an enabled get-code button and gray text a disabled one.
        if (able) {
            tvGetCodePhone.setTextColor(getColor(R.color.color_F8A408));
            tvGetCodePhone.setEnabled(true);
        } else {
            tvGetCodePhone.setTextColor(getColor(R.color.color_D0D0D0));
            tvGetCodePhone.setEnabled(false);
        }
    }

    private void setGetEmailCodeEnable(Boolean able) {
        if (able) {
            tvGetEmailCode.setTextColor(getColor(R.color.color_F8A408));
            tvGetEmailCode.setEnabled(true);
        } else {
            tvGetEmailCode.setTextColor(getColor(R.color.color_D0D0D0));
            tvGetEmailCode.setEnabled(false);
        }
    }

    /**
     * Recomputes next from both fields of the current mode; the email and phone watchers and
     * onActivityResult call it after their own updates.
     */
    private void verifyText() {
        if (type == 1) {
            String code = etPhoneCode.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            String area = tvWay.getText().toString();
            if (chinaCode.equals(area)) {
                //只有手机号码和验证码均符合要求才能使下一步按钮可以点击
                if (StringUtil.isMobile(phone) && code.length() == 6) {
                    setBtNextEnable(true);
                } else {
                    setBtNextEnable(false);
                }
            } else {
                // Outside +86 the trimmed number must be 6 to 20 characters; for example 8 digits
                // with a 6-character code enable next.
                if ((phone.length() >= 6 && phone.length() <= 20) && code.length() == 6) {
                    setBtNextEnable(true);
                } else {
                    setBtNextEnable(false);
                }
            }
        } else if (type == 2) {
            String mCode = etEmailCode.getText().toString().trim();
            String mEmail = etMail.getText().toString().trim();
            if (StringUtil.isEmail(mEmail) && mCode.length() == 6 && mEmail.length() > 5) {
                setBtNextEnable(true);
            } else {
                setBtNextEnable(false);
            }
        }
    }

    private void setPhoneMaxLength(String code, EditText editText) {
        // The check is a substring test on the region label: text containing "86" limits input to
        // 11 characters, and any other text allows 20.
        if (code.contains("86")) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
    }
}
