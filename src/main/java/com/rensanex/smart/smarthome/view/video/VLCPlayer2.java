/*
 * Wraps a LibVLC player that renders low-latency streams into a TextureView, with recording and
 * snapshot helpers. The constructor creates the LibVLC instance and player and registers itself
 * for player events. attachViews must run before video can show, followed by setDataSource and
 * play. On each video-output event the output is sized to the view. release frees the player and
 * then LibVLC and nulls both; after that, play, pause, stop, the recording methods and
 * setWindowSize return without acting.
 */
package com.rensanex.smart.smarthome.view.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.TextureView;

import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class VLCPlayer2 implements MediaPlayer.EventListener {
    private LibVLC libVLC;
    private MediaPlayer mediaPlayer;
    private TextureView mVideoLayout;

    public VLCPlayer2(Context context) {

        final ArrayList<String> options = new ArrayList<>();
        // RTSP is requested over TCP. The three caching options, in milliseconds, are set to 0 to
        // minimise buffering delay for live streams.
        options.add("--rtsp-tcp");
        options.add("--live-caching=0");
        options.add("--file-caching=0");
        options.add("--network-caching=0");
        libVLC = new LibVLC(context, options);

        mediaPlayer = new MediaPlayer(libVLC);

        mediaPlayer.setEventListener(this);
    }
    public void attachViews(TextureView mVideoLayout){
        this.mVideoLayout = mVideoLayout;
        mediaPlayer.getVLCVout().setVideoView(mVideoLayout);
        mediaPlayer.getVLCVout().attachViews();
        mediaPlayer.setVideoScale(MediaPlayer.ScaleType.SURFACE_BEST_FIT);
    }
    public void setDataSource(String source){
        // Failures, such as an unparsable source, are swallowed silently, so the caller gets no
        // sign that the media was not set.
        try{
            final Media media = new Media(libVLC, Uri.parse(source));
            // The first flag enables hardware decoding; the second forces it.
            media.setHWDecoderEnabled(true, true);
            mediaPlayer.setMedia(media);
            media.release();
        }catch (Exception e){
        }
    }

    public void play(){
        if(mediaPlayer == null){
            return;
        }
        try {
            mediaPlayer.play();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void pause(){
        try {
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.pause();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void stop(){
        try {
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.stop();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void release(){
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;

            }
            if (null != libVLC) {
                libVLC.release();
                libVLC = null;

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        // Vout events fire when the video output changes. The output size and aspect ratio are set
        // to the view's own size, for example "1080:608", and scale 0 fits the picture to the
        // window, so it fills the view even if stretched.
        if (event.type == MediaPlayer.Event.Vout) {
            if (mVideoLayout == null) return;
            int vw = mVideoLayout.getWidth();
            int vh = mVideoLayout.getHeight();
            // fit the video output to the view size
            mediaPlayer.getVLCVout().setWindowSize(vw, vh);
            mediaPlayer.setAspectRatio(vw + ":" + vh);
            mediaPlayer.setScale(0);
        }
    }

    /**
     * 开始录像
     * @param localPath     保存录像的路径
     */
    public boolean startRecording(String localPath) {
        if (mediaPlayer == null) {
            return false;
        }

        try {
            // Returns false if the player is released or record throws. Passing a path starts
            // recording to it; stopRecording passes null to end it.
            return mediaPlayer.record(localPath);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 停止录像
     */
    public boolean stopRecording() {
        if(mediaPlayer == null){
            return false;
        }
        try {
            return mediaPlayer.record(null);
        }catch (Exception e){
            return false;
        }

    }

    /**
     * 截屏
     *
     */
    public Bitmap takeSnapShot() {
        if(mVideoLayout == null){
            return null;
        }
        try {
            // Copies the frame currently shown in the TextureView. Returns null if the view has no
            // surface yet or the copy throws.
            return mVideoLayout.getBitmap();
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Applies the same sizing as the Vout handler, for callers that resize the view later.
     */
    public void setWindowSize(int width,int height){
        if(mediaPlayer == null){
            return;
        }
        try {
            mediaPlayer.getVLCVout().setWindowSize(width, height);
            mediaPlayer.setAspectRatio(width+":"+height);
            mediaPlayer.setScale(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
