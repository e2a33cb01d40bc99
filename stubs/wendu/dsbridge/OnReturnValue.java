// Stand-in for com.github.wendux:DSBridge-Android (not served by Maven Central): only the members
// this app calls, written from the app's callers.
package wendu.dsbridge;

/**
 * Receives the value a JavaScript handler returned to {@link DWebView#callHandler}.
 */
public interface OnReturnValue<T> {

    void onValue(T retValue);
}
