// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/** How credentials are asked for. */
public enum AuthMethod {
    HttpDigest, Tls
}
