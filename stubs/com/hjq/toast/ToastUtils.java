// Stand-in for com.hjq:toast (not served by Maven Central): only the members this app calls,
// written from the app's callers.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short {@link Toast}s from any thread. {@link #init} must run first (in Application.onCreate).
 */
public final class ToastUtils {

    private static Application sApplication;
    private static Handler sHandler;
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;
    /** The toast on screen, cancelled when the next one is shown. */
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
        sHandler = new Handler(Looper.getMainLooper());
    }

    /** Gravity and offsets applied to every toast shown afterwards. */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    /** Shows a string resource. */
    public static void show(int id) {
        checkInit();
        show(sApplication.getResources().getText(id));
    }

    /** Shows a text; null or empty text shows nothing. */
    public static void show(CharSequence text) {
        checkInit();
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            sHandler.post(() -> showNow(text));
        }
    }

    private static void showNow(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        Toast toast = Toast.makeText(sApplication, text,
                text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (sGravity != -1) {
            toast.setGravity(sGravity, sXOffset, sYOffset);
        }
        toast.show();
        sToast = toast;
    }

    private static void checkInit() {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
    }
}
