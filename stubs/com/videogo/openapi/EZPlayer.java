// Stand-in for the EZVIZ open SDK (com.videogo, not served by Maven Central): only the members
// this app calls, written from the app's callers.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Live-view player of one camera. It reports to the app's Handler, asynchronously, with the
 * SDK's message codes: 102 play success, 103 play failure (obj = {@link ErrorInfo}), 133 stopped,
 * 113 talk started, 114 talk failure (obj = ErrorInfo), 115 talk stopped. While playing, each
 * frame is a small generated picture, drawn to the surface and returned by
 * {@link #capturePicture()}.
 */
public class EZPlayer {

    static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    static final int MSG_REALPLAY_PLAY_FAIL = 103;
    static final int MSG_REALPLAY_STOP_SUCCESS = 133;
    static final int MSG_REALPLAY_VOICETALK_SUCCESS = 113;
    static final int MSG_REALPLAY_VOICETALK_FAIL = 114;
    static final int MSG_REALPLAY_VOICETALK_STOP = 115;

    /** Cloud error: device offline. */
    private static final int ERROR_OFFLINE = 120007;
    /** Cloud error: the stream is encrypted and no verify code was given. */
    private static final int ERROR_VERIFY_CODE = 400035;
    private static final int FRAME_WIDTH = 320;
    private static final int FRAME_HEIGHT = 180;

    private final EZOpenSDK sdk;
    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private String verifyCode;
    private boolean playing;
    private boolean soundOpen;
    private boolean talking;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        if (playing) {
            drawFrame();
        }
    }

    public void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /** Starts live view; the outcome arrives as message 102 or 103. */
    public boolean startRealPlay() {
        ErrorInfo error = checkPlayable();
        if (error != null) {
            playing = false;
            send(MSG_REALPLAY_PLAY_FAIL, error);
            return false;
        }
        playing = true;
        drawFrame();
        EZOpenSDK.log("startRealPlay " + deviceSerial + "/" + cameraNo);
        send(MSG_REALPLAY_PLAY_SUCCESS, null);
        return true;
    }

    public boolean stopRealPlay() {
        playing = false;
        send(MSG_REALPLAY_STOP_SUCCESS, null);
        return true;
    }

    public void release() {
        if (talking) {
            stopVoiceTalk();
        }
        playing = false;
        handler = null;
        surfaceHolder = null;
    }

    public boolean openSound() {
        soundOpen = true;
        return playing;
    }

    public boolean closeSound() {
        soundOpen = false;
        return playing;
    }

    /** The current frame, or null when nothing is playing. */
    public Bitmap capturePicture() {
        return playing ? frame() : null;
    }

    /** Starts two-way audio with the device; the outcome arrives as message 113 or 114. */
    public boolean startVoiceTalk(boolean isDeviceTalkBack) {
        ErrorInfo error = checkPlayable();
        if (error != null) {
            send(MSG_REALPLAY_VOICETALK_FAIL, error);
            return false;
        }
        talking = true;
        send(MSG_REALPLAY_VOICETALK_SUCCESS, null);
        return true;
    }

    public boolean stopVoiceTalk() {
        if (!talking) {
            return false;
        }
        talking = false;
        send(MSG_REALPLAY_VOICETALK_STOP, null);
        return true;
    }

    /** Null when the camera can stream now, else why not. */
    private ErrorInfo checkPlayable() {
        if (!sdk.hasToken()) {
            return new ErrorInfo(EZOpenSDK.ERROR_TOKEN, "accessToken invalid or expired", "get a new access token");
        }
        try {
            EZDeviceInfo device = sdk.device(deviceSerial);
            if (device.getStatus() != 1) {
                return new ErrorInfo(ERROR_OFFLINE, "device offline", "check the device's network");
            }
            if (device.getIsEncrypt() == 1 && TextUtils.isEmpty(verifyCode)) {
                return new ErrorInfo(ERROR_VERIFY_CODE, "verify code required", "enter the device verify code");
            }
            sdk.camera(deviceSerial, cameraNo);
        } catch (BaseException e) {
            return e.getErrorInfo();
        }
        return null;
    }

    private void send(int what, Object obj) {
        Handler h = handler;
        if (h != null) {
            h.obtainMessage(what, obj).sendToTarget();
        }
    }

    /** A dark frame with the serial and time, standing for the camera picture. */
    private Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(32, 40, 48));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(16);
        canvas.drawText(deviceSerial + " / " + cameraNo, 12, 28, paint);
        canvas.drawText(new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(new Date()), 12, FRAME_HEIGHT - 14, paint);
        return bitmap;
    }

    private void drawFrame() {
        SurfaceHolder holder = surfaceHolder;
        if (holder == null) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawBitmap(frame(), null, holder.getSurfaceFrame(), null);
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }
}

