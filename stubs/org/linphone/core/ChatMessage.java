// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/**
 * A text message of a chat room.
 */
public class ChatMessage {
    private final ChatRoom chatRoom;
    private final StringBuilder text = new StringBuilder();
    private Object userData;

    ChatMessage(ChatRoom chatRoom) {
        this.chatRoom = chatRoom;
    }

    public void addUtf8TextContent(String content) {
        text.append(content);
    }

    public String getTextContent() {
        return text.toString();
    }

    public Object getUserData() {
        return userData;
    }

    /** Hands the message to the peer (see SipPeer) and reports onMessageSent. */
    public void send() {
        chatRoom.core.sendChatMessage(chatRoom, this);
    }
}
