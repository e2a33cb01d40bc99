// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/** SUBSCRIBE/PUBLISH event; the app only meets it in listener signatures. */
public interface Event {
}
