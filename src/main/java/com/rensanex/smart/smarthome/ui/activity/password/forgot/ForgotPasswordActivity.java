/*
 * Lets a user recover a password through a verification code sent either to a phone number or to
 * an email address. The `type` field picks the mode, which decides the input row shown, the
 * send-code button used and the validation rule applied. Text watchers and the country picker's
 * result keep the send buttons and the Next button enabled only while the inputs pass those rules.
 * A send click shows a waiting dialog and calls the presenter, whose success callback stores a
 * token and starts a countdown. Next needs that token, sends it with the code for verification,
 * and on success opens ChangePasswordActivity with the details as extras.
 */
package com.rensanex.smart.smarthome.ui.activity.password.forgot;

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

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.countrycode.CountryCodeActivity;
import com.rensanex.smart.smarthome.ui.activity.login.LoginActivity;
import com.rensanex.smart.smarthome.ui.activity.password.changepassword.ChangePasswordActivity;
import com.rensanex.smart.smarthome.util.CountDownTimerUtils;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;

public class ForgotPasswordActivity extends MVPBaseActivity<ForgotPasswordContract.View, ForgotPasswordPresenter>
        implements ForgotPasswordContract.View {

    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etMail;
    @BindView(R.id.in_phone_code)
    LinearLayout inPhoneCode;
    @BindView(R.id.in_email_code)
    LinearLayout inEmailCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_phoneCode)
    EditText etPhoneCode;
    @BindView(R.id.tv_get_type)
    TextView tvGetType;
    @BindView(R.id.iv_clear_phone_text)
    ImageView ivClearPhone;
    @BindView(R.id.iv_clear_email_text)
    ImageView ivCleanEmail;
    @BindView(R.id.bt_next)
    Button bt_next;
    @BindView(R.id.iv_clear_code_text)
    ImageView ivClearCode;
    @BindView(R.id.tv_get_code_email)
    TextView tv_get_code_email;
    /**
     * Every watcher, click branch and presenter callback branches on this value; tv_get_type flips
     * it between 1 and 2.
     */
    private int type = 1;//1：手机  2：邮箱
    /**
     * Digits sent to the presenter, kept without the plus sign; the country picker result rewrites
     * it, so "+44" becomes "44".
     */
    private String areaCode = "86";
    /**
     * Compared with tvWay's displayed text; when they match, phone numbers are checked with
     * StringUtil.isMobile instead of the 6 to 20 length rule.
     */
    private String chinaCode = "+86";
    /**
     * Set only by getCodeSuccess and cleared on every mode toggle, so Next refuses to verify until
     * a code has been requested in the current mode.
     */
    private String mToken;

    @Override
    protected int getStatusBarColor() {
        return R.color.color_FFFFFF;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initView() {
        super.initView();

        // All three actions start disabled and are only enabled by the watchers below once input
        // passes validation.
        setBtNextEnable(false);
        setGetCodeEnable(false);
        setGetEmailCodeEnable(false);

        etMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only email mode reacts here; in phone mode an edit to this field changes nothing
                // but the clear icon.
                if (type == 2) {

                    if (StringUtil.isEmail(s.toString().trim())
                            && s.length() > 6) {
                        setGetEmailCodeEnable(true);
                    } else {
                        setGetEmailCodeEnable(false);
                    }

                    // The contact changed, and a 6-character code may already be typed, so Next is
                    // recomputed.
                    verifyText();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs in both modes, so the clear icon tracks whether the field has any text.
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
                // Reads the displayed country code, not areaCode, because the check below compares
                // against "+86".
                String s1 = tvWay.getText().toString();
                if (type == 1) {
                    if (chinaCode.equals(s1)) {
                        String phone = etPhone.getText().toString().trim();
                        if (StringUtil.isMobile(phone)) {
                            setGetCodeEnable(true);
                        } else {
                            setGetCodeEnable(false);
                        }
                    } else {
                        // Other countries use length only, inclusive 6 to 20 on the untrimmed
                        // text: 5 characters disables, 6 enables, 21 disables.
                        if (s.length() >= 6 && s.length() <= 20) {
                            setGetCodeEnable(true);
                        } else {
                            setGetCodeEnable(false);
                        }
                    }

                    verifyText();
                }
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

        etPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors verifyText, but measures the code untrimmed and, in email mode, also
                // needs the address longer than 6 characters.
                String phone = etPhone.getText().toString().trim();
                String mail = etMail.getText().toString().trim();
                if (type == 1) {
                    if (chinaCode.equals(tvWay.getText().toString())) {
                        // Exactly 6 characters is required: 5 or 7 leaves Next disabled.
                        if (s.length() == 6 && StringUtil.isMobile(phone)) {
                            setBtNextEnable(true);
                        } else {
                            setBtNextEnable(false);
                        }
                    } else {
                        if (s.length() == 6 && phone.length() >= 6 && phone.length() <= 20) {
                            setBtNextEnable(true);
                        } else {
                            setBtNextEnable(false);
                        }
                    }

                } else if (type == 2) {
                    if (StringUtil.isEmail(mail) && mail.length() > 6 && s.length() == 6) {
                        setBtNextEnable(true);
                    } else {
                        setBtNextEnable(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same clear-icon rule as the contact fields, applied to the code field.
                if (s.length() > 0) {
                    ivClearCode.setVisibility(View.VISIBLE);
                } else {
                    ivClearCode.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_login, R.id.tv_way, R.id.iv_way, R.id.tv_get_code, R.id.iv_clear_phone_text, R.id.tv_get_type, R.id.iv_clear_email_text, R.id.bt_next, R.id.iv_clear_code_text, R.id.tv_get_code_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_way:
            case R.id.iv_way:
                // Request code 100 is the one onActivityResult checks for the picked country code.
                Intent intent = new Intent(this, CountryCodeActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_get_code:
                String phoneNumber = etPhone.getText().toString().trim();
                // Does nothing outside phone mode; email mode uses tv_get_code_email instead.
                if (type == 1) {
                    if (TextUtils.isEmpty(phoneNumber)) {
                        ToastUtils.show(getString(R.string.input_phone));
                    } else {
                        // The dialog is dismissed in getCodeSuccess or getCodeFail, whichever the
                        // presenter calls back.
                        showWaitingDialog(this);
                        mPresenter.getPhoneCode(this, phoneNumber, areaCode);
                    }
                }
                break;
            case R.id.iv_clear_phone_text:
                // Setting the text fires the field's watcher, which hides the clear icon and
                // disables the buttons that depend on it.
                etPhone.setText("");
                break;
            case R.id.iv_clear_email_text:
                etMail.setText("");
                break;
            case R.id.iv_clear_code_text:
                etPhoneCode.setText("");
                break;
            case R.id.tv_get_type:
                // Swaps rows, send buttons and the toggle label together so only the active mode's
                // controls are visible.
                if (type == 1) {
                    type = 2;
                    inPhoneCode.setVisibility(View.GONE);
                    inEmailCode.setVisibility(View.VISIBLE);
                    tvGetType.setText(getString(R.string.phone_get_from));
                    tv_get_code_email.setVisibility(View.VISIBLE);
                    tvGetCode.setVisibility(View.GONE);
                } else {
                    type = 1;
                    inPhoneCode.setVisibility(View.VISIBLE);
                    inEmailCode.setVisibility(View.GONE);
                    tvGetType.setText(getString(R.string.email_get_from));
                    tv_get_code_email.setVisibility(View.GONE);
                    tvGetCode.setVisibility(View.VISIBLE);
                }
                // A token from the other channel is dropped, and clearing the code fires its
                // watcher with empty text, which disables Next; the send buttons' enabled state is
                // not recomputed here.
                mToken = null;
                etPhoneCode.setText("");

                break;
            case R.id.bt_next:
                // The code is read untrimmed here, unlike in verifyText.
                String code1 = etPhoneCode.getText().toString();
                if (type == 1) {
                    String phone = etPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.show(getString(R.string.input_phone));
                    } else if (TextUtils.isEmpty(code1)) {
                        ToastUtils.show(getString(R.string.input_v_code));
                    } else if (TextUtils.isEmpty(mToken)) {
                        // An empty token means no code was requested successfully in this mode
                        // yet.
                        ToastUtils.show(getString(R.string.input_code_error));
                    } else {
                        mPresenter.verifyCode(this, phone, areaCode, mToken, code1);
                    }
                } else if (type == 2) {
                    String email = etMail.getText().toString().trim();
                    if (TextUtils.isEmpty(email)) {
                        ToastUtils.show(getString(R.string.input_email_address));
                    } else if (TextUtils.isEmpty(code1)) {
                        ToastUtils.show(getString(R.string.input_v_code));
                    } else if (TextUtils.isEmpty(mToken)) {
                        ToastUtils.show(getString(R.string.input_code_error));
                    } else {
                        // The email branch still passes the current areaCode.
                        mPresenter.verifyCode(this, email, areaCode, mToken, code1);
                    }
                }
                break;
            case R.id.tv_get_code_email:
                if (type == 2) {
                    String email = etMail.getText().toString().trim();
                    if (TextUtils.isEmpty(email)) {
                        ToastUtils.show(getString(R.string.input_email_address));
                    } else {
                        showWaitingDialog(this);
                        mPresenter.getEmailCode(this, email);
                    }
                }

                break;
            case R.id.tv_login:
                // Opens login and closes this screen so back does not return to it.
                jumpActivity(LoginActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled, but verifyText below runs for any result, including a
        // cancel with null data.
        if (requestCode == 100) {
            if (data != null) {
                String countryNumber = data.getStringExtra("countryNumber");
                // A value without "+" is ignored; "+44" sets areaCode to "44" and shows "+44" in
                // tvWay.
                if (countryNumber != null && countryNumber.contains("+")) {
                    areaCode = countryNumber.replace("+", "");
                    tvWay.setText(countryNumber);
                    if (type == 1) {
                        String phone = etPhone.getText().toString().trim();
                        if (chinaCode.equals(countryNumber)) {
                            // The phone rule depends on the country, so the send button is
                            // re-evaluated against the number already typed.
                            setGetCodeEnable(StringUtil.isMobile(phone));
                        } else {
                            int len = etPhone.getText().length();
                            setGetCodeEnable(len >= 6 && len <= 20);
                        }
                    }
                }
            }
        }
        verifyText();
    }

    @Override
    public void getCodeSuccess(String token) {
        // Kept for the Next click and later forwarded to ChangePasswordActivity.
        mToken = token;
        ToastUtils.show(getString(R.string.get_code_success));
        dismissWaittingDialog();
        // The countdown runs on the send button of the current mode, built with 60000 and 1000.
        if (type == 1) {
            CountDownTimerUtils mCountDownTimerUtils =
                    new CountDownTimerUtils(this, tvGetCode, 60000, 1000);
            mCountDownTimerUtils.start();
        } else if (type == 2) {
            CountDownTimerUtils mCountDownTimerUtils =
                    new CountDownTimerUtils(this, tv_get_code_email, 60000, 1000);
            mCountDownTimerUtils.start();
        }
    }

    @Override
    public void getCodeFail(String errStr) {
        dismissWaittingDialog();
        // The presenter's error text is shown unchanged.
        ToastUtils.show(errStr);
    }

    @Override
    public void verifyCodeSuccess(Boolean response) {
        // False means the code was rejected; true opens the next screen without finishing this
        // one, so back returns here.
        if (response) {
            String code = etPhoneCode.getText().toString();
            if (type == 1) {
                String phone = etPhone.getText().toString().trim();
                // Phone mode sends token, type, areaCode, phone and the untrimmed code.
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                intent.putExtra("token", mToken);
                intent.putExtra("type", type);
                intent.putExtra("areaCode", areaCode);
                intent.putExtra("phone", phone);
                intent.putExtra("v_code", code);
                startActivity(intent);
            } else if (type == 2) {
                // Email mode sends the address instead of phone and areaCode.
                String email = etMail.getText().toString().trim();
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                intent.putExtra("token", mToken);
                intent.putExtra("type", type);
                intent.putExtra("email", email);
                intent.putExtra("v_code", code);
                startActivity(intent);
            }
        } else {
            ToastUtils.show(getString(R.string.input_code_error));
        }
    }

    @Override
    public void verifyCodeFail(String errStr) {
        // errStr is ignored and a generic retry message is shown.
        ToastUtils.show(getResources().getString(R.string.request_fail_retry));
    }

    /**
     * Text color and enabled state change together so the button's look matches whether it accepts
     * clicks.
     */
    private void setGetCodeEnable(Boolean enable) {
        if (enable) {
            tvGetCode.setTextColor(getColor(R.color.color_F8A408));
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setTextColor(getColor(R.color.color_D0D0D0));
            tvGetCode.setEnabled(false);
        }
    }

    private void setGetEmailCodeEnable(Boolean enable) {
        if (enable) {
            tv_get_code_email.setTextColor(getColor(R.color.color_F8A408));
            tv_get_code_email.setEnabled(true);
        } else {
            tv_get_code_email.setTextColor(getColor(R.color.color_D0D0D0));
            tv_get_code_email.setEnabled(false);
        }
    }

    /**
     * Background and enabled state change together, as for the send buttons.
     */
    private void setBtNextEnable(Boolean enable) {
        if (enable) {
            bt_next.setBackgroundResource(R.drawable.shape_bg_yellow);
            bt_next.setEnabled(true);
        } else {
            bt_next.setBackgroundResource(R.drawable.shape_bg_gray_regist);
            bt_next.setEnabled(false);
        }
    }

    /**
     * Recomputes Next from all current fields after contact edits and country changes, measuring
     * the code trimmed and, in email mode, without the longer-than-6 rule the code watcher
     * applies.
     */
    private void verifyText() {
        if (type == 1) {
            String code = etPhoneCode.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            String area = tvWay.getText().toString();
            if (chinaCode.equals(area)) {
                if (StringUtil.isMobile(phone) && code.length() == 6) {
                    setBtNextEnable(true);
                } else {
                    setBtNextEnable(false);
                }
            } else {
                if (phone.length() >= 6 && phone.length() <= 20 && code.length() == 6) {
                    setBtNextEnable(true);
                } else {
                    setBtNextEnable(false);
                }
            }
        } else if (type == 2) {
            String code = etPhoneCode.getText().toString().trim();
            String email = etMail.getText().toString().trim();
            if (StringUtil.isEmail(email) && code.length() == 6) {
                setBtNextEnable(true);
            } else {
                setBtNextEnable(false);
            }
        }
    }

}
