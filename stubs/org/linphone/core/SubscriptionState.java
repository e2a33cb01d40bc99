// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/** State of a SUBSCRIBE dialog. */
public enum SubscriptionState {
    None, OutgoingProgress, IncomingReceived, Pending, Active, Terminated, Error, Expiring
}
