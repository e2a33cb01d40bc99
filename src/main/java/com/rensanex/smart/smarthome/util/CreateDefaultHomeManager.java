/*
 * Process-wide holder of a single boolean flag, canRequest, which starts true and is read and
 * written through one lazily created instance.
 */
package com.rensanex.smart.smarthome.util;

public class CreateDefaultHomeManager {
    private boolean canRequest = true;

    private CreateDefaultHomeManager() {
    }

    private static CreateDefaultHomeManager instance;

    public static CreateDefaultHomeManager getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists, and the inner
        // check stops two threads from both creating one.
        if (instance == null) {
            synchronized (CreateDefaultHomeManager.class) {
                if (instance == null) {
                    instance = new CreateDefaultHomeManager();
                }
            }
        }
        return instance;
    }

    public boolean isCanRequest() {
        return canRequest;
    }

    public void setCanRequest(boolean canRequest) {
        this.canRequest = canRequest;
    }
}
