// Stand-in for the EZVIZ open SDK (com.videogo, not served by Maven Central): only the members
// this app calls, written from the app's callers.
package com.videogo.errorlayer;

/**
 * An error reported by the camera cloud or a player, sent as the obj of a player message.
 */
public class ErrorInfo {

    public int errorCode;
    public String description;
    /** Suggested remedy (the SDK's spelling). */
    public String sulution;

    public ErrorInfo(int errorCode, String description, String sulution) {
        this.errorCode = errorCode;
        this.description = description;
        this.sulution = sulution;
    }

    @Override
    public String toString() {
        return "ErrorInfo{errorCode=" + errorCode + ", description='" + description + "', sulution='" + sulution + "'}";
    }
}
