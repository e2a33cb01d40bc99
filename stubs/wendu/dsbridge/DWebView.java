// Stand-in for com.github.wendux:DSBridge-Android (not served by Maven Central): only the members
// this app calls, written from the app's callers.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView bridging Java and JavaScript. Java objects registered with
 * {@link #addJavascriptObject} are exposed to the page (by namespace, "_dsbridge" without one);
 * {@link #callHandler} runs a page function named by its dotted path (e.g. "async.left_0_click")
 * and hands the returned value to an {@link OnReturnValue} on the main thread.
 */
public class DWebView extends WebView {

    private static final String DEFAULT_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

    @SuppressLint("SetJavaScriptEnabled")
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    /** Exposes the object's @JavascriptInterface methods to the page under the namespace. */
    @SuppressLint("JavascriptInterface")
    public void addJavascriptObject(Object object, String namespace) {
        String name = namespace == null || namespace.isEmpty() ? DEFAULT_NAME : namespace;
        if (object == null) {
            return;
        }
        javaScriptNamespaceInterfaces.put(name, object);
        addJavascriptInterface(object, name);
    }

    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        callHandler(method, null, handler);
    }

    /**
     * Calls the page function at the dotted path with the arguments (JSON-encoded). The handler
     * gets the returned value as a string (JSON text for objects), or null when the function is
     * missing or returned nothing.
     */
    @SuppressWarnings("unchecked")
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        String argsJson = args == null ? "[]" : new JSONArray(Arrays.asList(args)).toString();
        String script = "(function(){var f=" + resolve(method) + ";"
                + "if(typeof f!=='function'){return null;}"
                + "var r=f.apply(null," + argsJson + ");"
                + "return (r===undefined)?null:r;})()";
        evaluateJavascript(script, value -> {
            if (handler != null) {
                handler.onValue((T) decode(value));
            }
        });
    }

    /** Tells the handler whether the page defines a function at the dotted path. */
    public void hasJavascriptMethod(String method, OnReturnValue<Boolean> handler) {
        String script = "(typeof " + resolve(method) + "==='function')";
        evaluateJavascript(script, value -> {
            if (handler != null) {
                handler.onValue("true".equals(value));
            }
        });
    }

    /** A JS expression for window.a.b.c that yields undefined instead of throwing on a missing part. */
    private static String resolve(String method) {
        StringBuilder expr = new StringBuilder("(function(){var o=window;");
        for (String part : method.split("\\.")) {
            expr.append("if(o==null){return undefined;}o=o[").append(JSONObject.quote(part)).append("];");
        }
        return expr.append("return o;})()").toString();
    }

    /** evaluateJavascript gives JSON text: a JSON string becomes its value, "null" becomes null. */
    private static Object decode(String json) {
        if (json == null || "null".equals(json) || "undefined".equals(json)) {
            return null;
        }
        if (json.startsWith("\"")) {
            try {
                return new JSONArray("[" + json + "]").getString(0);
            } catch (JSONException e) {
                return json;
            }
        }
        return json;
    }
}
