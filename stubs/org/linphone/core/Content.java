// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A message body with its MIME type (type/subtype), e.g. application/json.
 */
public class Content {
    private String type;
    private String subtype;
    private byte[] body = new byte[0];

    Content() {
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    /** Copies the first size bytes of buffer as the body. */
    public void setBuffer(byte[] buffer, int size) {
        body = Arrays.copyOf(buffer, size);
    }

    /** Resizes the body, padding with zero bytes or cutting the end. */
    public void setSize(int size) {
        body = Arrays.copyOf(body, size);
    }

    public void setStringBuffer(String text) {
        setUtf8Text(text);
    }

    public void setUtf8Text(String text) {
        body = text.getBytes(StandardCharsets.UTF_8);
    }

    public String getUtf8Text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return type + "/" + subtype + ": " + getUtf8Text();
    }
}
