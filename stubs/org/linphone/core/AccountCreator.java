// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/**
 * Collects username, password, domain and transport, then creates the matching proxy config and
 * auth info and adds both to its core.
 */
public class AccountCreator {
    private final Core core;
    private String username;
    private String password;
    private String domain;
    private TransportType transport = TransportType.Udp;

    AccountCreator(Core core) {
        this.core = core;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setTransport(TransportType transport) {
        this.transport = transport;
    }

    /**
     * Returns null when username or domain is missing. Otherwise the new proxy config is added to
     * the core, which registers it (now or when the core starts).
     */
    public ProxyConfig createProxyConfig() {
        if (username == null || username.isEmpty() || domain == null || domain.isEmpty()) {
            return null;
        }
        core.addAuthInfo(new AuthInfo(username, password, domain));
        ProxyConfig proxyConfig = new ProxyConfig(new Address("sip:" + username + "@" + domain), domain, transport);
        core.addProxyConfig(proxyConfig);
        return proxyConfig;
    }
}
