/*
 * Runs a screen that binds either an email (type 1) or a phone number (type 2) to an account in
 * two steps: the user requests a verification code, whose token the presenter hands back, then
 * submits the 6-character code with that token. Text watchers on the email, phone and code fields
 * keep the get-code link and bt_next enabled only while the inputs pass their format checks, and
 * so does the country-code result. Phone rules depend on whether the shown prefix is exactly
 * "+86". Presenter calls are chosen by type and bindFunction. Every result callback dismisses the
 * waiting dialog and shows a toast, and both success callbacks close the screen.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.bindaccount;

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
import com.rensanex.smart.smarthome.bean.LoginInfoSaveBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.countrycode.CountryCodeActivity;
import com.rensanex.smart.smarthome.util.CountDownTimerUtils;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

/**
 * 绑定邮箱或手机
 */
public class BindAccountActivity extends MVPBaseActivity<BindAccountContract.View, BindAccountPresenter> implements BindAccountContract.View {
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.et_email)
    EditText etMail;
    @BindView(R.id.et_phone)
    EditText etPhone;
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
    @BindView(R.id.iv_clear_phone_text)
    ImageView ivClearPhone;
    @BindView(R.id.iv_clear_code_text)
    ImageView ivClearCode;
    @BindView(R.id.iv_clear_email_text)
    ImageView ivClearEmail;
    @BindView(R.id.bt_next)
    Button bt_next;

    /**
     * Read from the "token" extra and sent only with the full bind calls, never with the bind-only
     * ones.
     */
    private String mToken;
    /**
     * Token returned by a successful code request in getCodeSuccess. It stays null until then, and
     * bt_next refuses to submit while it is empty, so a code must be requested before binding.
     */
    private String bindToken;
    /**
     * initData overwrites this from the "type" extra, whose default there is 1, so this initial 2
     * only holds before initData runs.
     */
    private int type = 2;//1邮箱绑定，2手机绑定
    /**
     * Read from the "bind_function" extra with default 1, which selects the full bind path.
     */
    private int bindFunction;//2仅绑定，其他为绑定并更新登录信息

    /**
     * Captured from the trimmed field when bt_next is pressed, so bindSuccess saves the submitted
     * value even if the field is edited afterwards.
     */
    private String email;
    private String phone;
    /**
     * Dial prefix without the plus sign, sent with phone requests; onActivityResult replaces it,
     * e.g. a returned "+852" becomes "852".
     */
    private String areaCode = "86";
    /**
     * Compared with tvWay's text to choose the phone rule: StringUtil.isMobile for an exact "+86",
     * otherwise a length check of 6 to 20 characters.
     */
    private String chinaCode = "+86";

    @Override
    protected int getStatusBarColor() {
        return R.color.color_FFFFFF;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    /**
     * Reads the launch extras, disables both controls, shows the block for the type, then attaches
     * the watchers. For a type other than 1 or 2 neither block is toggled and no watcher enables
     * either control.
     */
    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        mToken = intent.getStringExtra("token");
        type = intent.getIntExtra("type", 1);
        bindFunction = intent.getIntExtra("bind_function", 1);
        // Both start disabled so nothing can be sent before a watcher has validated the input.
        setBtNextEnable(false);
        setGetCodeEnable(false);
        if (type == 1) {
            inPhoneCode.setVisibility(View.GONE);
            inEmailCode.setVisibility(View.VISIBLE);
            tvCheck.setText(getString(R.string.email_bing));
            tvInputTip.setText(getString(R.string.email_bing_tip));
        } else if (type == 2) {
            inPhoneCode.setVisibility(View.VISIBLE);
            inEmailCode.setVisibility(View.GONE);
            tvCheck.setText(getString(R.string.phone_bing));
            tvInputTip.setText(getString(R.string.phone_bing_tip));
        }
        // Acts only for type 1. Get-code is enabled when the trimmed text passes
        // StringUtil.isEmail and the raw text has at least 6 characters, then bt_next is
        // rechecked. The clear icon follows emptiness for any type.
        etMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == 1) {
                    if (StringUtil.isEmail(s.toString().trim()) && s.length() >= 6)
                        setGetCodeEnable(true);
                    else
                        setGetCodeEnable(false);
                    verifyText();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivClearEmail.setVisibility(View.VISIBLE);
                } else {
                    ivClearEmail.setVisibility(View.GONE);
                }
            }
        });
        // Acts only for type 2. With a "+86" prefix, get-code follows StringUtil.isMobile on the
        // trimmed number; otherwise only the raw length counts, e.g. 5 characters disables it and
        // 6 to 20 enable it.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String chinaText = tvWay.getText().toString();
                if (type == 2) {
                    if (chinaCode.equals(chinaText)) {
                        if (StringUtil.isMobile(etPhone.getText().toString().trim())) {
                            setGetCodeEnable(true);
                            verifyText();
                        } else
                            setGetCodeEnable(false);
                    } else {
                        if (s.length() >= 6 && s.length() <= 20)
                            setGetCodeEnable(true);
                        else
                            setGetCodeEnable(false);
                    }
                    // Rechecks bt_next because a changed number can invalidate a code that is
                    // already entered.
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

        // bt_next needs exactly 6 characters in the untrimmed code, plus a number or email that
        // passes the same rule used for get-code.
        etPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = etPhone.getText().toString().trim();
                String eMail = etMail.getText().toString().trim();
                if (type == 2) {
                    // Here the prefix is matched exactly on "+86", as in verifyText.
                    if (chinaCode.equals(tvWay.getText().toString())) {
                        if (s.length() == 6 && StringUtil.isMobile(phone))
                            setBtNextEnable(true);
                        else
                            setBtNextEnable(false);
                    } else {
                        if (s.length() == 6 && phone.length() >= 6 && phone.length() <= 20)
                            setBtNextEnable(true);
                        else
                            setBtNextEnable(false);
                    }
                } else if (type == 1) {
                    if (StringUtil.isEmail(eMail) && s.length() == 6)
                        setBtNextEnable(true);
                    else
                        setBtNextEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivClearCode.setVisibility(View.VISIBLE);
                } else {
                    ivClearCode.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Tells the bound views apart by id. Both submitting branches show a waiting dialog before the
     * presenter call, and every presenter result callback dismisses it.
     */
    @OnClick({R.id.tv_way, R.id.tv_get_code, R.id.iv_way, R.id.iv_back, R.id.iv_clear_email_text, R.id.iv_clear_phone_text, R.id.iv_clear_code_text, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_way:
            case R.id.tv_way:
                Intent intent = new Intent(BindAccountActivity.this, CountryCodeActivity.class);
                // Request code 100 is the value onActivityResult matches to read the chosen
                // country.
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_email_text:
                etMail.setText("");
                break;
            case R.id.iv_clear_phone_text:
                etPhone.setText("");
                break;
            case R.id.iv_clear_code_text:
                etPhoneCode.setText("");
                break;
            case R.id.tv_get_code:
                if (type == 1) {
                    String mail = etMail.getText().toString().trim();
                    if (TextUtils.isEmpty(mail)) {
                        ToastUtils.show(getString(R.string.input_email_address));
                        return;
                    }
                    showWaitingDialog(this);
                    mPresenter.getEmailCodeToken(BindAccountActivity.this, mail);
                } else if (type == 2) {
                    String phone = etPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.show(getString(R.string.input_phone));
                        return;
                    }
                    showWaitingDialog(this);
                    // Sends the current areaCode, "86" unless the country picker changed it.
                    mPresenter.getPhoneCodeToken(BindAccountActivity.this, phone, areaCode);
                }
                break;
            case R.id.bt_next:
                if (type == 1) {
                    email = etMail.getText().toString().trim();
                    if (TextUtils.isEmpty(email)) {
                        ToastUtils.show(getString(R.string.input_email_address));
                        return;
                    }
                    String mPhoneCode = etPhoneCode.getText().toString();
                    if (TextUtils.isEmpty(mPhoneCode)) {
                        ToastUtils.show(getString(R.string.input_v_code));
                        return;
                    }
                    // A code typed without a prior successful request has no bindToken, so
                    // submission stops here with an error toast.
                    if (TextUtils.isEmpty(bindToken)) {
                        ToastUtils.show(getString(R.string.input_code_error));
                        return;
                    }
                    showWaitingDialog(this);
                    // bindFunction 2 uses the bind-only call, which takes bindToken and the code
                    // but not mToken. The argument order differs between the two calls.
                    if (bindFunction == 2) {
                        mPresenter.onlyBindEmail(this, email, bindToken, mPhoneCode);
                    } else {
                        mPresenter.bindEmail(this, email, mToken, mPhoneCode, bindToken);
                    }
                } else if (type == 2) {
                    phone = etPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.show(getString(R.string.input_phone));
                        return;
                    }
                    String mPhoneCode = etPhoneCode.getText().toString();
                    if (TextUtils.isEmpty(mPhoneCode)) {
                        ToastUtils.show(getString(R.string.input_v_code));
                        return;
                    }
                    if (TextUtils.isEmpty(bindToken)) {
                        ToastUtils.show(getString(R.string.input_code_error));
                        return;
                    }
                    showWaitingDialog(this);
                    if (bindFunction == 2) {
                        mPresenter.onlyBindPhone(this, phone, areaCode, bindToken, mPhoneCode);
                    } else {
                        mPresenter.bindPhone(this, phone, areaCode, mToken, mPhoneCode, bindToken);
                    }
                }
                break;
        }
    }

    /**
     * Stores the token that bt_next needs. It then starts CountDownTimerUtils on the get-code view
     * with a 60 000 ms total and a 1000 ms step.
     */
    @Override
    public void getCodeSuccess(String token) {
        dismissWaittingDialog();
        bindToken = token;
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(this, tvGetCodePhone, 60 * 1000, 1000);
        countDownTimerUtils.start();
        ToastUtils.show(getString(R.string.get_code_success));
    }

    @Override
    public void getCodeFail(String errStr) {
        dismissWaittingDialog();
        ToastUtils.show(errStr);
    }

    /**
     * After a full bind, if the "remember_the_password" flag in Hawk is true, it updates the
     * stored LoginInfoSaveBean, or a new one when none is stored. The bean gets the new email as
     * its account, or the new phone and area code, and is written back before the screen closes.
     */
    @Override
    public void bindSuccess(String response) {
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.bind_success));
        boolean isChecked = Hawk.get("remember_the_password", false);
        if (isChecked) {
            LoginInfoSaveBean saveBean = Hawk.get("login_save_bean", new LoginInfoSaveBean());
            if (type == 1)
                saveBean.setAccount(email);
            else if (type == 2) {
                saveBean.setPhone(phone);
                saveBean.setAreaCode(areaCode);
            }
            Hawk.put("login_save_bean", saveBean);
        }
        finish();
    }

    @Override
    public void onlyBindSuccess(String response) {
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.bind_success));
        finish();
    }

    /**
     * Server messages equal to the localized email-in-use or phone-in-use strings are replaced by
     * a hint to use another address or number; any other message is shown as is.
     */
    @Override
    public void bindFail(String msg) {
        dismissWaittingDialog();
        if (getString(R.string.Email_is_using).equals(msg)) {
            ToastUtils.show(R.string.use_other_email);
        } else if (getString(R.string.Phone_number_is_using).equals(msg)) {
            ToastUtils.show(R.string.use_other_phone);
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the country picker's request 100 with non-null data is handled.
        if (requestCode == 100 && data != null) {
            String countryNumber = data.getStringExtra("countryNumber");
            // A value without "+" is ignored, leaving areaCode and the label unchanged; otherwise
            // the plus is stripped, e.g. "+852" gives areaCode "852" and the label "+852".
            if (countryNumber != null && countryNumber.contains("+")) {
                areaCode = countryNumber.replace("+", "");
                tvWay.setText(countryNumber);
            }
            // The prefix may have switched between "+86" and another code, so get-code is
            // re-evaluated against the current number with the matching rule.
            if (type == 2) {
                String phoneNow = etPhone.getText().toString();
                setGetCodeEnable(chinaCode.equals(tvWay.getText().toString())
                        ? StringUtil.isMobile(phoneNow.trim())
                        : phoneNow.length() >= 6 && phoneNow.length() <= 20);
            }
            verifyText();
        }
    }

    /**
     * Switches the enabled state and the text colour together on the same view that the countdown
     * runs on.
     */
    private void setGetCodeEnable(Boolean enable) {
        if (enable) {
            tvGetCodePhone.setTextColor(getColor(R.color.color_F8A408));
            tvGetCodePhone.setEnabled(true);
        } else {
            tvGetCodePhone.setTextColor(getColor(R.color.color_D0D0D0));
            tvGetCodePhone.setEnabled(false);
        }
    }

    /**
     * Swaps the background between the yellow and gray shapes together with the enabled flag.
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
     * Recomputes bt_next from all fields, not just the one that changed. Type 2 needs a trimmed
     * number valid under the prefix rule and a trimmed 6-character code. Type 1 needs an email
     * passing isEmail with at least 6 characters and the same code length. Example: prefix "+1",
     * number "5551234", code "123456" enables it.
     */
    private void verifyText() {
        if (type == 2) {
            String phoneCode = etPhoneCode.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            String waySave = tvWay.getText().toString();
            if (chinaCode.equals(waySave)) {
                if (StringUtil.isMobile(phone) && phoneCode.length() == 6)
                    setBtNextEnable(true);
                else
                    setBtNextEnable(false);
            } else {
                if (phone.length() >= 6 && phone.length() <= 20 && phoneCode.length() == 6)
                    setBtNextEnable(true);
                else
                    setBtNextEnable(false);
            }
        } else if (type == 1) {
            String phoneCode = etPhoneCode.getText().toString().trim();
            String email = etMail.getText().toString().trim();
            if (StringUtil.isEmail(email) && email.length() >= 6 && phoneCode.length() == 6)
                setBtNextEnable(true);
            else
                setBtNextEnable(false);
        }
    }
}
