// Stand-in for the Xiaomi MiPush SDK (not served by Maven Central): only the members this app
// calls, written from the app's callers.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * A message delivered by the push service; it travels to the receiver as an Intent extra.
 */
public class MiPushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
