// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/** Whether the factory collects logs into files. */
public enum LogCollectionState {
    Disabled, Enabled, EnabledWithoutPreviousLogHandler
}
