/*
 * onBind starts a single worker thread, on the first bind whose intent carries a URL. The worker
 * streams the response into cache/dist.zip, deletes files/dist, unpacks into it, and deletes the
 * zip on every path. Only on success does it publish resultPath and notify the listener. The
 * listener and resultPath are shared under the service's monitor, so a listener set before or
 * after completion is told. On failure only a log line is written and no callback comes.
 */
package com.rensanex.smart.smarthome.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.rensanex.smart.smarthome.http.callback.CallBackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Bound service that downloads the H5 resource package given as the "zipurl" extra and unpacks it
 * into files/dist/ (replacing the previous content). When the package is in place the listener
 * gets CallBack(EVENT_DONE, path of the dist folder).
 */
public class DownloadZipService extends Service {
    /**
     * The only event code passed to the listener.
     */
    public static final int EVENT_DONE = 1;
    private static final String TAG = "DownloadZipService";

    private final Binder binder = new Binder();
    private final OkHttpClient client = new OkHttpClient();
    private CallBackListener listener;
    private String resultPath;
    /**
     * Once set, it is never cleared, so later binds start no new download even if this one failed.
     */
    private Thread worker;

    public class Binder extends android.os.Binder {
        public DownloadZipService getService() {
            return DownloadZipService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A null intent or a missing extra starts nothing, but the binder is still returned.
        String url = intent == null ? null : intent.getStringExtra("zipurl");
        if (url != null && worker == null) {
            worker = new Thread(() -> download(url), TAG);
            worker.start();
        }
        return binder;
    }

    /**
     * The listener is told once the package is unpacked; if that already happened, at once.
     */
    public void setUpdateProgressListner(CallBackListener listener) {
        String done;
        // Reads the result under the same lock the worker uses to publish it, so completion cannot
        // slip between setting the listener and checking.
        synchronized (this) {
            this.listener = listener;
            done = resultPath;
        }
        // The callback runs outside the lock and on the caller's thread.
        if (done != null && listener != null) {
            listener.CallBack(EVENT_DONE, done);
        }
    }

    private void download(String url) {
        File zip = new File(getCacheDir(), "dist.zip");
        File dest = new File(getFilesDir(), "dist");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx response returns here; the finally block still deletes the zip.
            if (!response.isSuccessful() || body == null) {
                LogUtil.e(TAG, "download failed: " + response.code());
                return;
            }
            // Both streams close before unpacking, so the zip on disk is complete.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(zip)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            // The old package is removed only after a successful download, so a failed download
            // leaves it in place.
            FileUtil.delete(dest.getAbsolutePath());
            dest.mkdirs();
            ZipFileUtil.upZipFile(zip, dest.getAbsolutePath() + File.separator);
        } catch (Exception e) {
            LogUtil.e(TAG, "download failed: " + e);
            return;
        } finally {
            zip.delete();
        }
        CallBackListener current;
        // Reads the listener under the lock, then calls it outside the lock on the worker thread.
        synchronized (this) {
            resultPath = dest.getAbsolutePath();
            current = listener;
        }
        if (current != null) {
            current.CallBack(EVENT_DONE, dest.getAbsolutePath());
        }
    }
}
