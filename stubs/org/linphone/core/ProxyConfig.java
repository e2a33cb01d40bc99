// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/**
 * A SIP account: identity, registrar and transport, with its registration state.
 */
public class ProxyConfig {
    final Address identity;
    final String domain;
    final TransportType transport;
    volatile RegistrationState state = RegistrationState.None;

    ProxyConfig(Address identity, String domain, TransportType transport) {
        this.identity = identity;
        this.domain = domain;
        this.transport = transport;
    }

    public RegistrationState getState() {
        return state;
    }

    @Override
    public String toString() {
        return identity + " via sip:" + domain + ";transport=" + transport.name().toLowerCase();
    }
}
