// Stand-in for com.github.wendux:DSBridge-Android (not served by Maven Central): only the members
// this app calls, written from the app's callers.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView bridging Java and JavaScript. The page reaches the Java objects registered with
 * {@link #addJavascriptObject} through one injected object, {@code window._dsbridge}, as DSBridge's
 * page library does: {@code _dsbridge.call("ns.method", '{"data": arg}')} runs the object's
 * {@code @JavascriptInterface} method {@code method(Object arg)} of namespace "ns" (no namespace:
 * the object registered without one) and answers {@code {"code":0,"data":returned}}, or code -1
 * when there is no such method. {@link #callHandler} runs a page function named by its dotted path
 * (e.g. "async.left_0_click") and hands the returned value to an {@link OnReturnValue} on the main
 * thread.
 */
public class DWebView extends WebView {

    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Exposes the object's @JavascriptInterface methods to the page under the namespace. */
    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    /** What the page calls: window._dsbridge.call(method, argsJson). */
    private final class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = methodName.substring(dot + 1);
            JSONObject answer = new JSONObject();
            try {
                Object target = javaScriptNamespaceInterfaces.get(namespace);
                Object arg = argStr == null ? null : new JSONObject(argStr).opt("data");
                Method method = null;
                if (target != null) {
                    for (Method m : target.getClass().getMethods()) {
                        if (m.getName().equals(name) && m.getParameterTypes().length == 1
                                && m.isAnnotationPresent(JavascriptInterface.class)) {
                            method = m;
                        }
                    }
                }
                if (method == null) {
                    answer.put("code", -1);
                    answer.put("data", "Java method " + methodName + " not found");
                    return answer.toString();
                }
                Object returned = method.invoke(target, arg == JSONObject.NULL ? null : arg);
                answer.put("code", 0);
                answer.put("data", returned == null ? JSONObject.NULL : returned);
            } catch (Exception e) {
                try {
                    answer.put("code", -1);
                    answer.put("data", String.valueOf(e instanceof InvocationTargetException ? e.getCause() : e));
                } catch (JSONException ignored) {
                    // a string always goes in
                }
            }
            return answer.toString();
        }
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
