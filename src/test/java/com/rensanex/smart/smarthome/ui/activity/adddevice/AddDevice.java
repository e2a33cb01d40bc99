package com.rensanex.smart.smarthome.ui.activity.adddevice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.activity.CaptureActivity;
import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.device_control.udp.UDPBuild;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.activity.scan.ScanActivity;
import com.rensanex.smart.smarthome.ui.fragment.home.HomeFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Test helper for the add screens: the home page's add button and the QR scanner. */
public final class AddDevice {

    static {
        // the LAN frames go to this machine, where the stand-in devices listen
        System.setProperty("smarthome.lan.host", "127.0.0.1");
    }

    private AddDevice() {
    }

    /** Starts the app for the logged-in user and taps the home page's add button, then "add device". */
    public static AddDeviceActivity openFromHomePage() throws Exception {
        MainActivity main = MainScreen.open();
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        HomeFragment page = home;
        MainScreen.await("the home page's current home", () -> page.getView() != null
                && Hawk.get("now_home_id") != null);
        page.getView().findViewById(R.id.iv_home_add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.id_home_add_device).performClick();
        return open(AddDeviceActivity.class);
    }

    /**
     * Waits until the add screen knows the home's gateways (its list of them is not shown, and the
     * device types hanging off a gateway need it).
     */
    public static void awaitGateways(AddDeviceActivity add, int count) throws Exception {
        Field field = AddDeviceActivity.class.getDeclaredField("knxListBeans");
        field.setAccessible(true);
        List<?> gateways = (List<?>) field.get(add);
        MainScreen.await(count + " gateways of the home", () -> gateways.size() == count);
    }

    /**
     * Closes the app's LAN socket, which the add screens open and leave open while they are not
     * stopped: a test in another sandbox would find its port taken.
     */
    public static void closeLan() {
        UDPBuild.getUdpBuild().stopUDPSocket();
    }

    /** Opens the screen of this type the app starts next. */
    public static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** Waits for the app to start a screen of this type (passing over the others it starts). */
    public static Intent started(Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        MainScreen.await(type.getSimpleName() + " started", () -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * The scan screen the app started: the camera picture is a QR code of the text, picked in the
     * capture screen, whose result goes back to the scan screen.
     */
    public static ScanActivity scan(String text) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = open(ScanActivity.class);
        ShadowActivity.IntentForResult capture = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), capture.intent.getComponent().getClassName());
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, capture.intent).setup().get();
        button(camera).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrImage(camera, text))));
        shadowOf(scan).receiveResult(capture.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        ShadowLooper.idleMainLooper();
        return scan;
    }

    private static Button button(Activity camera) {
        ViewGroup root = (ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Button) return (Button) root.getChildAt(i);
        }
        throw new AssertionError("no album button");
    }

    /** A PNG of the QR code of the text. */
    private static File qrImage(Activity screen, String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        File file = new File(screen.getCacheDir(), "qr_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
