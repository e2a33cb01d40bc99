// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/**
 * A basic (one to one) SIP MESSAGE conversation with a peer address.
 */
public class ChatRoom {
    public enum State {
        None, Instantiated, CreationPending, Created, CreationFailed, TerminationPending, Terminated,
        TerminationFailed, Deleted
    }

    final Core core;
    final Address peerAddress;

    ChatRoom(Core core, Address peerAddress) {
        this.core = core;
        this.peerAddress = peerAddress;
    }

    public ChatMessage createEmptyMessage() {
        return new ChatMessage(this);
    }
}
