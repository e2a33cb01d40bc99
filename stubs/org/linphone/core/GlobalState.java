// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/** Life cycle state of a Core. */
public enum GlobalState {
    Off, Startup, On, Shutdown, Configuring, Ready
}
