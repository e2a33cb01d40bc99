package com.rensanex.smart.smarthome.view.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.util.Map;

/**
 * VideoView that remembers its source so playback can be reopened after stopPlayback:
 * isStopPlayback tells whether it was stopped, openVideo loads the same source again.
 */
public class MyVideoView extends VideoView {

    private Uri uri;
    private Map<String, String> headers;
    private boolean stopPlayback;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setVideoPath and setVideoURI(Uri) both end here.
     */
    @Override
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
        this.stopPlayback = false;
        super.setVideoURI(uri, headers);
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        stopPlayback = true;
    }

    public boolean isStopPlayback() {
        return stopPlayback;
    }

    /**
     * Opens the last source again (after stopPlayback released the player); does nothing when no
     * source was set.
     */
    public void openVideo() {
        if (uri != null) {
            setVideoURI(uri, headers);
        }
    }
}
