package com.rensanex.smart.smarthome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rensanex.smart.smarthome.ui.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.mqtt.MqttBroker;

/**
 * The program's start (README: mvn -B test -Pstart): Robolectric creates MyApplication from the
 * manifest and launches its launcher activity, with the stand-ins of the outside servers running on
 * this machine; the first-run consent dialog is confirmed, every
 * activity the app starts is launched in turn, and the last screen is written to
 * target/screenshots/start.png.
 */
@RunWith(StandInTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        CloudServer.start();
        CloudServer.start("smarthome.server.test");
        MqttBroker.start();
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.bt_agree).performClick();
        }
        // the app starts its next screens from worker threads: follow them until it is quiet
        long quietUntil = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < quietUntil) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                System.out.println("[start] " + type.getSimpleName());
                quietUntil = System.currentTimeMillis() + 2000;
            }
            Thread.sleep(50);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("[start] " + screen.getClass().getSimpleName() + " shown: " + out.getAbsolutePath());
    }
}
