// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/**
 * A SIP address such as sip:1001@host:5060. URI parameters (";transport=...") are dropped.
 */
public class Address {
    private final String uri;

    Address(String uri) {
        int semi = uri.indexOf(';');
        this.uri = semi >= 0 ? uri.substring(0, semi) : uri;
    }

    /** The address as "sip:user@domain", without display name or parameters. */
    public String asStringUriOnly() {
        return uri;
    }

    /** User part, e.g. "1001" for sip:1001@host; empty when the address has none. */
    String getUsername() {
        String rest = uri.substring(uri.indexOf(':') + 1);
        int at = rest.indexOf('@');
        return at >= 0 ? rest.substring(0, at) : "";
    }

    @Override
    public String toString() {
        return uri;
    }
}
