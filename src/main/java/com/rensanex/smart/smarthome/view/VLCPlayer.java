/*
 * Wraps a libVLC player for low-latency streams drawn on a TextureView. Construct it, call
 * attachViews, then setDataSource and play; pause, stop, recording and window sizing then act on
 * the same player. The player and the LibVLC instance are shared state that release nulls out,
 * after which the methods that check for null return early or report false. The class also
 * receives its own player events: it resizes the video output when one appears and passes playback
 * errors to an optional listener, which can call reconnect to rebuild the stream from the last
 * URL.
 */
package com.rensanex.smart.smarthome.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.TextureView;

import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class VLCPlayer implements MediaPlayer.EventListener {
    private LibVLC libVLC;
    private MediaPlayer mediaPlayer;
    private TextureView mVideoLayout;
    private PlayerErrorListener errorListener;
    /**
     * Last URL given to setDataSource, kept so reconnect can rebuild the media without the caller
     * passing it again.
     */
    private String currentUrl;

    public VLCPlayer(Context context) {
        ArrayList<String> options = new ArrayList<>();
        // Forces RTSP over TCP and turns off live, file and network caching, giving up buffering
        // for minimal delay.
        options.add("--rtsp-tcp");
        options.add("--live-caching=0");
        options.add("--file-caching=0");
        options.add("--network-caching=0");
        libVLC = new LibVLC(context, options);
        mediaPlayer = new MediaPlayer(libVLC);
        mediaPlayer.setEventListener(this);
    }

    public void attachViews(TextureView mVideoLayout) {
        this.mVideoLayout = mVideoLayout;
        // The view is set before attachViews so the video output has a surface to draw on; it is
        // also kept for Vout resizing and snapshots.
        mediaPlayer.getVLCVout().setVideoView(mVideoLayout);
        mediaPlayer.getVLCVout().attachViews();
        mediaPlayer.setVideoScale(MediaPlayer.ScaleType.SURFACE_BEST_FIT);
        mediaPlayer.setAudioDelay(1000);
    }

    public void setDataSource(String url) {
        try {
            currentUrl = url;
            Media media = new Media(libVLC, Uri.parse(url));
            media.setHWDecoderEnabled(true, true);
            // setMedia takes its own reference, so releasing the local Media right afterwards does
            // not end playback.
            mediaPlayer.setMedia(media);
            media.release();
        } catch (Exception e) {
            return;
        }
    }

    public void play() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        try {
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (libVLC != null) {
                libVLC.release();
                libVLC = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        // On Vout the output is sized to the view's current pixels, e.g. a 1080 by 608 view gives
        // window 1080x608 and aspect "1080:608", with scale 0 letting libVLC fit the picture; all
        // other event types are ignored.
        switch (event.type) {
            case MediaPlayer.Event.Vout:
                if (mVideoLayout != null) {
                    int w = mVideoLayout.getWidth();
                    int h = mVideoLayout.getHeight();
                    mediaPlayer.getVLCVout().setWindowSize(w, h);
                    mediaPlayer.setAspectRatio(w + ":" + h);
                    mediaPlayer.setScale(0);
                }
                break;
            case MediaPlayer.Event.EncounteredError:
                if (errorListener != null) {
                    errorListener.onError();
                }
                break;
        }
    }

    public boolean startRecording(String path) {
        if (mediaPlayer == null) {
            return false;
        }
        try {
            return mediaPlayer.record(path);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean stopRecording() {
        if (mediaPlayer == null) {
            return false;
        }
        try {
            // Passing null to record ends a recording that was started with a path.
            return mediaPlayer.record(null);
        } catch (Exception e) {
            return false;
        }
    }

    public Bitmap takeSnapShot() {
        if (mVideoLayout == null) {
            return null;
        }
        try {
            return mVideoLayout.getBitmap();
        } catch (Exception e) {
            return null;
        }
    }

    public void setWindowSize(int videoWidth, int videoHeight) {
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.getVLCVout().setWindowSize(videoWidth, videoHeight);
            mediaPlayer.setAspectRatio(videoWidth + ":" + videoHeight);
            mediaPlayer.setScale(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setErrorListener(PlayerErrorListener listener) {
        this.errorListener = listener;
    }

    public void reconnect() {
        // Runs after one second on a Handler tied to the calling thread's Looper; if release ran
        // in the meantime, the null check makes it a no-op.
        new Handler().postDelayed(() -> {
            if (mediaPlayer != null && currentUrl != null) {
                try {
                    mediaPlayer.stop();
                    Media media = new Media(libVLC, Uri.parse(currentUrl));
                    mediaPlayer.setMedia(media);
                    media.release();
                    mediaPlayer.play();
                } catch (Exception e) {
                    // Any failure while rebuilding tears down both the player and LibVLC, so later
                    // guarded calls become no-ops.
                    release();
                }
            }
        }, 1000);
    }

    public boolean isPlaying() {
        // Reports false once release has cleared the player.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }


    public interface PlayerErrorListener {
        void onError();
    }
}
