// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/** State of a PUBLISH. */
public enum PublishState {
    None, Progress, Ok, Error, Expiring, Cleared
}
