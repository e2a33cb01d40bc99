// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A SIP INFO request sent or received within a call.
 */
public class InfoMessage {
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Content content;

    InfoMessage() {
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public Content getContent() {
        return content;
    }
}
