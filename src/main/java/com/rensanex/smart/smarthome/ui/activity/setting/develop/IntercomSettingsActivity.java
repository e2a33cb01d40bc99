/*
 * Intercom status screen. On load it shows the current registration state from LinphoneBusiness,
 * asks the presenter for the SIP account, and shows a stored transport choice if one exists. The
 * presenter answers through getAccountSuccess and getAccountFail, which set the status text, and
 * through getSipTransportSuccess, which fills in the account and builds the transport dialog.
 * Picking a transport stores it under SIP_LOGIN_TYPE in Hawk and asks the presenter again, as the
 * reconnect button does. The dialog exists only after getSipTransportSuccess has run; until then,
 * tapping the login type does nothing.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.develop;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.business.linphone.bean.SipNumberBean;
import com.rensanex.smart.smarthome.business.linphone.bean.Transport;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.view.dialog.ChooseIntercomDialog;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.Locale;

import org.linphone.core.RegistrationState;

/**
 * 开发者中心对讲信息展示界面
 */
public class IntercomSettingsActivity extends MVPBaseActivity<IntercomSettingsContract.View, IntercomSettingsPresenter> implements IntercomSettingsContract.View {


    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_intercom_status)
    TextView tv_intercom_status;
    @BindView(R.id.tv_sip_account)
    TextView tv_sip_account;
    @BindView(R.id.tv_login_type)
    TextView tv_login_type;
    /**
     * Null until the presenter delivers the transport list, and replaced by a new dialog each time
     * it does.
     */
    ChooseIntercomDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intercom_setting;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_common_bg;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(getString(R.string.intercom_settings));
    }

    @Override
    protected void initData() {
        super.initData();
        RegistrationState registrationState = LinphoneBusiness.getInstance().getRegistrationState();
        // Ok shows the success text and Progress shows the logging-in text. Every other state
        // shows the failed text.
        switch (registrationState) {
            case Ok:
                tv_intercom_status.setText(R.string.intercom_settings_login_success);
                break;
            case Progress:
                tv_intercom_status.setText(R.string.intercom_settings_login_ing);
                break;
            default:
                tv_intercom_status.setText(R.string.intercom_settings_login_failed);
                break;
        }

        if (null != mPresenter) {
            mPresenter.getSipAccount(this);
        }
        // The stored value is cast to Transport, so anything written under this key must be a
        // Transport.
        if (Hawk.get("SIP_LOGIN_TYPE") != null) {
            tv_login_type.setText(((Transport) Hawk.get("SIP_LOGIN_TYPE")).getProtocol().toUpperCase(Locale.ROOT));
        }
    }

    @OnClick({R.id.tv_login_type, R.id.tv_reconnection, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_type:
                // Before the transport list has arrived there is no dialog, and the tap is
                // ignored.
                if (null != dialog) {
                    dialog.show();
                }
                break;
            case R.id.tv_reconnection:
                if (null != mPresenter) {
                    // The status switches to logging in before the request, and stays so until a
                    // success or fail callback overwrites it.
                    tv_intercom_status.setText(R.string.intercom_settings_login_ing);
                    mPresenter.getSipAccount(this);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void getAccountSuccess(SipNumberBean sipNumberBean) {
        tv_intercom_status.setText(R.string.intercom_settings_login_success);
    }

    @Override
    public void getAccountFail(String err) {
        tv_intercom_status.setText(R.string.intercom_settings_login_failed);
    }

    @Override
    public void getSipTransportSuccess(String sip, List<Transport> sipTransports, Transport lastTransport) {
        if (!TextUtils.isEmpty(sip)) {
            if (sip.contains("sip:") && (sip.contains("@"))) {
                // Keeps only the user part: "sip:1001@host" becomes "1001". Index 4 skips the four
                // characters of a leading sip:, and the cut ends at the first @.
                sip = sip.substring(4, sip.indexOf("@"));
            }
            tv_sip_account.setText(sip);
        }
        // The callback runs on each pick. It saves the choice so that initData shows it next time,
        // updates the label, and requests the account from the presenter again.
        dialog = new ChooseIntercomDialog(this, sipTransports, transport -> {
            Hawk.put("SIP_LOGIN_TYPE", transport);
            tv_login_type.setText(transport.getProtocol().toUpperCase(Locale.ROOT));
            if (null != mPresenter) {
                tv_intercom_status.setText(R.string.intercom_settings_login_ing);
                mPresenter.getSipAccount(IntercomSettingsActivity.this);
            }
        });
        // A saved choice takes precedence; the presenter's last transport is shown only when
        // nothing is stored.
        if (Hawk.get("SIP_LOGIN_TYPE") == null) {
            tv_login_type.setText(lastTransport.getProtocol().toUpperCase(Locale.ROOT));
        }
    }
}
