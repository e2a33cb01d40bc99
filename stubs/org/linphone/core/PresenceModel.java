// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/** Presence document; the app only meets it in a listener signature. */
public interface PresenceModel {
}
