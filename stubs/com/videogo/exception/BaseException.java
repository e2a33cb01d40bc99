// Stand-in for the EZVIZ open SDK (com.videogo, not served by Maven Central): only the members
// this app calls, written from the app's callers.
package com.videogo.exception;

import com.videogo.errorlayer.ErrorInfo;

/**
 * A failed camera-cloud call. Its cause carries the cloud's error description (callers pass the
 * cause on).
 */
public class BaseException extends Exception {

    private final ErrorInfo errorInfo;

    public BaseException(ErrorInfo errorInfo) {
        super(errorInfo.description + " (" + errorInfo.errorCode + ")",
                new Exception(errorInfo.description + " (" + errorInfo.errorCode + ")"));
        this.errorInfo = errorInfo;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
