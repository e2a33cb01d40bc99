/*
 * Fetches the user's SIP account from the cloud, picks its highest-priority transport and
 * registers the account with the Linphone layer. getSipAccount builds a request from the
 * presenter's app and tenant ids. On success it reports the transport list to the view and then
 * calls loginSipAccount. loginSipAccount turns the account into a user, a domain and a transport
 * type, saves them with Hawk under "SipLoginInfoBean" and configures LinphoneBusiness. The
 * isAddCallBack flag ensures only one registration listener is added per presenter, and that
 * listener reports registration results to the view.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.develop;

import com.rensanex.smart.smarthome.bean.SipAccountSaveBean;
import com.rensanex.smart.smarthome.business.linphone.IRegisterCallBack;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.business.linphone.bean.SipNumberBean;
import com.rensanex.smart.smarthome.business.linphone.bean.Transport;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.server.NetService;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.linphone.core.ProxyConfig;
import org.linphone.core.RegistrationState;
import org.linphone.core.TransportType;

public class IntercomSettingsPresenter extends BasePresenterImpl<IntercomSettingsContract
        .View> implements IntercomSettingsContract.Presenter {

    private static final String TAG = IntercomSettingsPresenter.class.getSimpleName();

    /**
     * Set on the first login so that repeated getSipAccount calls don't stack extra registration
     * listeners on LinphoneBusiness.
     */
    private boolean isAddCallBack = false;

    @Override
    public void getSipAccount(MVPBaseActivity activity) {
        // The request is only sent when NetService.currentNetMode is 0; in any other mode the
        // method returns without calling the view.
        if (NetService.currentNetMode != 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        // The sorted array fixes the key order handed to StringUtil.toEncryption; after sorting it
        // reads appUuid, haZone, tenantUuid, ts.
        String[] tmp = {"appUuid", "tenantUuid", "haZone", "ts"};
        Arrays.sort(tmp);
        HashMap<String, String> requestBody = StringUtil.toEncryption(tmp, params);
        deviceApi.getSipAccount(requestBody)
                .compose(activity.<SipNumberBean>applySchedulers())
                .subscribe(new RequestCallBack<SipNumberBean>() {
                    @Override
                    public void success(SipNumberBean account) {
                        // The cloud answers the user's one account (DeviceApi.getSipAccount).
                        List<SipNumberBean> response = Collections.singletonList(account);
                        // Keeps only the first account for each username; with the single-element
                        // list built above, this always yields that one account.
                        List<SipNumberBean> sipNumberBeans = new ArrayList<>();
                        for (SipNumberBean sipNumberBean : response) {
                            boolean unSame = true;
                            for (SipNumberBean sipNumberBean2 : sipNumberBeans) {
                                if (sipNumberBean.getUsername().equals(sipNumberBean2
                                        .getUsername())) {
                                    unSame = false;
                                }
                            }
                            if (unSame) {
                                sipNumberBeans.add(sipNumberBean);
                            }
                        }
                        //取协议中优先级高的
                        for (SipNumberBean sipNumberBean : sipNumberBeans) {
                            Transport defaultTransport = null;
                            if (sipNumberBean.getTransports() != null && sipNumberBean
                                    .getTransports().size() > 0) {
                                // Starts from the first transport and replaces it only on a
                                // strictly higher priority, so ties keep the earlier entry:
                                // priorities 1, 3, 3 select the second transport.
                                defaultTransport = sipNumberBean.getTransports().get(0);
                                for (Transport transport : sipNumberBean.getTransports()) {
                                    if (defaultTransport.getPriority() < transport.getPriority()) {
                                        defaultTransport = transport;
                                    }
                                }
                            }
                            // The view is skipped when it is detached or when the account lists no
                            // transports, but the login below still runs and falls back to the
                            // stored or default settings.
                            if (mView != null && defaultTransport != null) {
                                defaultTransport.setDefault(true);
                                mView.getSipTransportSuccess(sipNumberBean.getUsername(),
                                        sipNumberBean.getTransports(), defaultTransport);
                            }
                            loginSipAccount(sipNumberBean, defaultTransport);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.getAccountFail(errStr);
                        }
                    }
                });
    }

    private void loginSipAccount(SipNumberBean sipNumberBean, Transport defaultTransport) {
        // A transport saved under "SIP_LOGIN_TYPE" overrides the one picked from the server
        // answer.
        Transport hawkTransport = (Transport) Hawk.get("SIP_LOGIN_TYPE");
        if (hawkTransport != null) {
            defaultTransport = hawkTransport;
        }
        String protocolConfig;
        String serverPort;
        if (defaultTransport != null) {
            protocolConfig = defaultTransport.getProtocol();
            serverPort = defaultTransport.getPort() + "";
        } else {
            // Without any transport, the login uses TLS on port 8060.
            protocolConfig = "tls";
            serverPort = "8060";
        }
        String user = sipNumberBean.getUsername();
        // A username such as "sip:1001@host" is split into user "1001" and server "host", and that
        // server replaces the bean's serverUrl; a name without "@" is used unchanged, including
        // any "sip:" prefix.
        if (user.contains("@")) {
            String[] userStr = user.split("@");
            user = userStr[0].replace("sip:", "");
            if (userStr.length > 1) {
                sipNumberBean.setServerUrl(userStr[1]);
            }
        }
        // For example, serverUrl "host" with port 5061 gives the domain "host:5061".
        String domain = sipNumberBean.getServerUrl() + ":" + serverPort;
        TransportType transportType;
        // Protocol names match only in lower case; anything else, including "UDP", falls back to
        // TLS.
        if (protocolConfig.equals("tls")) {
            transportType = TransportType.Tls;
        } else if (protocolConfig.equals("udp")) {
            transportType = TransportType.Udp;
        } else if (protocolConfig.equals("tcp")) {
            transportType = TransportType.Tcp;
        } else if (protocolConfig.equals("dtls")) {
            transportType = TransportType.Dtls;
        } else {
            transportType = TransportType.Tls;
        }

        SipAccountSaveBean sipAccountSaveBean = new SipAccountSaveBean();
        sipAccountSaveBean.setTransportType(transportType);
        sipAccountSaveBean.setDomain(domain);
        sipAccountSaveBean.setPassword(sipNumberBean.getPassword());
        sipAccountSaveBean.setUsername(user);
        // The saved bean holds the same user, password, domain and transport that are passed to
        // configureAccount.
        Hawk.put("SipLoginInfoBean", sipAccountSaveBean);
        LinphoneBusiness.getInstance().configureAccount(user, sipNumberBean.getPassword(), domain,
                transportType);
        if (!isAddCallBack) {
            isAddCallBack = true;
            // The listener captures the sipNumberBean of the first login and passes every
            // registration result to getAccountSuccess, whatever its state; later logins reuse
            // this listener.
            LinphoneBusiness.getInstance().addIRegisterCallBack(new IRegisterCallBack() {
                @Override
                public void onRegisterResult(ProxyConfig proxyConfig, RegistrationState state,
                                             String smessage) {
                    if (mView != null) {
                        mView.getAccountSuccess(sipNumberBean);
                    }
                }
            });
        }
    }
}
