// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/** Conference; the app only meets it and its state in a listener signature. */
public interface Conference {
    enum State {
        None, Instantiated, CreationPending, Created, CreationFailed, TerminationPending, Terminated,
        TerminationFailed, Deleted
    }
}
