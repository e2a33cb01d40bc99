// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/** SIP transport of a proxy config. */
public enum TransportType {
    Udp, Tcp, Tls, Dtls
}
