package com.rensanex.smart.smarthome.business.linphone;

import org.linphone.core.ProxyConfig;
import org.linphone.core.RegistrationState;

/**
 * Told about every SIP registration state change that LinphoneBusiness receives from the core.
 */
public interface IRegisterCallBack {
    void onRegisterResult(ProxyConfig proxyConfig, RegistrationState state, String message);
}
