/*
 * Tests the camera player screen as the device list opens it. open() logs in, registers a camera
 * with a fresh serial and fetches its device info with a valid token. It then keeps or clears that
 * token, builds the activity from the device list's extras, fires the surface callbacks and drains
 * the main looper. One test pauses live playback and checks the picture it leaves; the other plays
 * with no token and checks the error view.
 */
package com.rensanex.smart.smarthome.ui.activity.ez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.EZPlayer.EZPlayerBusiness;
import com.rensanex.smart.smarthome.business.EZPlayer.EZUtils;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInTestRunner;
import standin.ezviz.EzvizCloud;

/** A camera of the device list: it plays live, and pausing keeps its last picture. */
@RunWith(StandInTestRunner.class)
public class EZPlayActivityTest {

    /** The player screen as the device list opens it for the camera with this serial. */
    private static EZPlayActivity open(String serial, String token) throws Exception {
        MainScreen.logIn(MainScreen.cloud());
        // the device list hands the camera cloud the token it got from the vendor cloud
        EzvizCloud.addCamera("home-9000", serial, true, false);
        // A valid token is needed at this point so getDeviceInfo returns the registered camera,
        // whose info the intent extras below are built from.
        EZPlayerBusiness.getInstance().setAccessToken(EzvizCloud.accessToken("home-9000"));
        EZDeviceInfo device = EZOpenSDK.getInstance().getDeviceInfo(serial);
        // Only whether the argument is null matters here. Any non-null value, such as "ez-token",
        // keeps the camera cloud's own token, while null clears it after the device was fetched,
        // so playback fails rather than the lookup.
        EZPlayerBusiness.getInstance().setAccessToken(token == null ? null : EzvizCloud.accessToken("home-9000"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EZPlayActivity.class)
                .putExtra("com.videogo.EXTRA_CAMERA_INFO", EZUtils.getCameraInfoFromDevice(device, 0))
                .putExtra("com.videogo.EXTRA_DEVICE_INFO", device)
                .putExtra("deviceId", 9001L)
                .putExtra("deviceName", "Garden camera");
        EZPlayActivity screen = Robolectric.buildActivity(EZPlayActivity.class, intent).setup().get();
        // the window creates the picture's surface
        SurfaceView surface = screen.findViewById(R.id.surfaceview);
        // Robolectric's surface never calls its holder's callbacks by itself, so each callback the
        // activity registered is invoked by hand; otherwise work tied to surface creation would
        // not run.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Runs the messages posted to the main thread during start-up before the screen is handed
        // to the test.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static String text(EZPlayActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void cameraPlays_pausingKeepsItsSnapshot() throws Exception {
        // System.nanoTime makes the serial differ between tests, so addCamera never meets a camera
        // it already knows.
        EZPlayActivity screen = open("CAM" + System.nanoTime(), "ez-token");
        assertEquals("Garden camera", text(screen, R.id.tv_tittle));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_load_view).getVisibility());
        assertEquals(screen.getString(R.string.ez_camera_pause), text(screen, R.id.tv_pause_or_play));

        screen.findViewById(R.id.iv_pause_or_play).performClick();
        ShadowLooper.idleMainLooper();
        View paused = screen.findViewById(R.id.rl_load_view);
        assertEquals(View.VISIBLE, paused.getVisibility());
        assertEquals(screen.getString(R.string.ez_camera_play), text(screen, R.id.tv_pause_or_play));
        // The cast fails unless the overlay's background is a bitmap, and a positive width shows a
        // captured frame rather than an empty drawable.
        assertTrue(((BitmapDrawable) paused.getBackground()).getBitmap().getWidth() > 0);
    }

    @Test
    public void withoutAValidTokenPlaybackFailsWithTheCameraCloudsCode() throws Exception {
        EZPlayActivity screen = open("CAM" + System.nanoTime(), null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_load_view).getVisibility());
        assertEquals(screen.getString(R.string.realplay_play_fail), text(screen, R.id.tv_tip));
        // endsWith leaves room for any text before the code; the code itself is the one the camera
        // cloud answered with.
        assertTrue(text(screen, R.id.tv_error_code_tip).endsWith("110002"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_reload).getVisibility());
    }
}
