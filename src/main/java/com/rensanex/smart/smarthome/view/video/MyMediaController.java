/*
 * Builds a playback control bar from an inflated layout and wires it to a MyVideoView. The bar has
 * a play/stop button, an orientation toggle, a volume button, elapsed and total time labels, and a
 * 0–100 seek bar. Callers chain the setters, then call build(), which registers listeners on the
 * player and controls and adds the bar to the parent aligned to the player's bottom. setPlayer
 * must come first, since build dereferences the player. During playback a 500 ms RxJava ticker
 * refreshes the labels and seek bar; startSeek and stopSeek create and dispose it around every
 * start and pause. switchOrientation resizes the player, its parent and the bar.
 */
package com.rensanex.smart.smarthome.view.video;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class MyMediaController {
    private final Activity activity;
    private View titleBar;
    private View contentView;
    private MyVideoView player;
    private RelativeLayout playerParent;

    private View controllerView;
    private ImageView requestOrien;
    private ImageView stop$play;
    private ImageView voiceSwitch;
    private TextView timeProcess;
    private TextView timeAll;
    private SeekBar seekBar;

    /**
     * Handle of the running progress ticker. Null means no ticker, which startSeek relies on to
     * avoid starting a second one.
     */
    private Disposable reconnectDisposable;

    public MyMediaController(Activity activity){
        this.activity = activity;
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the bar stays off screen until build() adds it to
        // playerParent.
        controllerView = LayoutInflater.from(activity).inflate(R.layout.include_play_control,null,false);
        requestOrien = controllerView.findViewById(R.id.request_orien);
        stop$play = controllerView.findViewById(R.id.stop_play);
        voiceSwitch = controllerView.findViewById(R.id.voice);
        timeProcess = controllerView.findViewById(R.id.timeProcess);
        timeAll = controllerView.findViewById(R.id.timeAll);
        seekBar = controllerView.findViewById(R.id.timeline);
    }

    public MyMediaController setTitleBar(View titleBar){
        this.titleBar = titleBar;
        return this;
    }

    public MyMediaController setPlayer(MyVideoView player){
        this.player = player;
        return this;
    }

    public MyMediaController setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public MyMediaController setPlayerParent(RelativeLayout playerParent) {
        this.playerParent = playerParent;
        return this;
    }

    /**
     * If playerParent is null, the listeners are still registered but the bar is never attached to
     * any view.
     */
    public MyMediaController build(){
        initListener();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // ALIGN_BOTTOM only takes effect when the player is a child of the same RelativeLayout and
        // has an id.
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,player.getId());
        controllerView.setLayoutParams(layoutParams);
        if (playerParent != null) {
            playerParent.addView(controllerView);
        }
        return this;
    }

    private void initListener() {
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if(timeProcess != null && player != null) {
                    timeProcess.setText(MTimeUtils.formatTime(0));
                    timeAll.setText(MTimeUtils.formatTime(player.getDuration()));
                    seekBar.setProgress((int)(0/player.getDuration()));
                }
            }
        });
        stop$play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A player that was stopped is reopened before the play/pause toggle below runs.
                if(player.isStopPlayback()){
                    player.openVideo();
                }
                // Before pausing, the ticker is stopped; before starting, it is started. The icon
                // shows play while paused and stop while playing.
                if(player.isPlaying()){
                    stopSeek();
                    player.pause();
                    stop$play.setImageResource(R.mipmap.icon_video_play);
                }else {
                    startSeek();
                    player.start();
                    stop$play.setImageResource(R.mipmap.icon_video_stop);
                }
            }
        });
        voiceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        requestOrien.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the tag holds the orientation to request next; none yet means landscape
                int portrait = 0;
                if(requestOrien.getTag() != null){
                    portrait = (boolean)requestOrien.getTag() ?1:0;
                }
                // 0 and 1 are the values of ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE and
                // SCREEN_ORIENTATION_PORTRAIT.
                activity.setRequestedOrientation(portrait);
                // Stores the opposite of what was just requested. After requesting 0 the tag
                // becomes true, so the next tap requests 1, and the tap after that requests 0
                // again.
                requestOrien.setTag(!(portrait == 1));
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The ticker's setProgress also fires this callback, with fromUser false, and must
                // not trigger a seek.
                if(fromUser) {
                    // Progress is a percent of the duration. At 25 on a 200000 ms video,
                    // 200000*25/100 = 50000 ms, shown as 00:50. Multiplying first keeps integer
                    // precision, but durations above Integer.MAX_VALUE/100 ms overflow.
                    int position = player.getDuration() * seekBar.getProgress()/100;
                    player.seekTo(position);
                    timeProcess.setText(MTimeUtils.formatTime(position));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The listener is optional; without one, drags still seek. It receives false again
                // when the finger lifts.
                if(onSeekingListener != null){
                    onSeekingListener.onSeeking(true);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(onSeekingListener != null){
                    onSeekingListener.onSeeking(false);
                }
            }
        });
        // At the end, the player rewinds to 0 and the icon and labels reset, so the next tap plays
        // from the start.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(player != null) {
                    stopSeek();
                    player.pause();
                    player.seekTo(0);
                    stop$play.setImageResource(R.mipmap.icon_video_play);
                }
                if(timeProcess != null) {
                    timeProcess.setText(MTimeUtils.formatTime(0));
                    seekBar.setProgress(0);
                }
            }
        });
        // An empty listener still makes the bar clickable, so taps on it are consumed instead of
        // reaching views beneath.
        controllerView.setOnClickListener(view -> {
        });
    }
    /**
     * Unlike stopPlay, this keeps the current position and leaves the labels showing it.
     */
    public void pausePlay(){
            if(player != null){
                stopSeek();
                player.pause();
                stop$play.setImageResource(R.mipmap.icon_video_play);
            }
    }

    /**
     * Rewinds to 0 and resets the labels while keeping the media loaded. The total time is read
     * again from the player.
     */
    public void stopPlay() {
        if(player != null){
            stopSeek();
            player.pause();
            player.seekTo(0);
            stop$play.setImageResource(R.mipmap.icon_video_play);
            if(timeProcess != null) {
                timeProcess.setText(R.string.time_zero);
                timeAll.setText(MTimeUtils.formatTime(player.getDuration()));
                seekBar.setProgress(0);
            }
        }
    }

    /**
     * Unlike the button handler, this does not reopen a stopped player first.
     */
    public void play() {
        if(player != null){
        startSeek();
        player.start();
        stop$play.setImageResource(R.mipmap.icon_video_stop);
        }
    }

    /**
     * The ticker is disposed before the player is torn down, so it stops querying the player.
     */
    public void stopPlayback(){
        stopSeek();
        if(player !=null) {
            player.stopPlayback();
        }
        if(stop$play != null) {
            stop$play.setImageResource(R.mipmap.icon_video_play);
        }
    }

    public void startSeek(){
        if(reconnectDisposable == null) {

            // observeOn delivers each tick on the main thread, which the view updates require.
            // Because of the null check, stopSeek must run before another ticker can start.
            reconnectDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        int position = player.getCurrentPosition();
                        int duration = player.getDuration();
                        timeProcess.setText(MTimeUtils.formatTime(position));
                        timeAll.setText(MTimeUtils.formatTime(duration));
                        // Converts to the bar's 0–100 scale: 30000 of 120000 ms gives
                        // 3000000/120000 = 25. This requires a nonzero duration, since integer
                        // division by zero throws.
                        seekBar.setProgress(position * 100 / duration);
                    });
        }
    }

    private void stopSeek() {
        if(reconnectDisposable != null) {
            reconnectDisposable.dispose();
            reconnectDisposable = null;
        }
    }

    /**
     * When landscape is true, the player is the first DensityUtil.getWh entry minus 24 dp wide and
     * a fixed 198 dp tall. Otherwise it takes both getWh entries.
     */
    public void switchOrientation(boolean landscape){
        int playerWidth = 0;
        int playerHeight = 0;
        int title = 52;
        int icon = 24;
        int margin = 32;
        int padding = 8;
        int seek = 6;
        int[] wh = DensityUtil.getWh(activity);
        if(landscape){
            playerWidth = wh[0]-DensityUtil.dip2px(activity,24);

        }else {
            playerWidth = wh[0];
        }
            playerHeight = !landscape?DensityUtil.getWh(activity)[1]:DensityUtil.dip2px(activity,213-15);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(playerWidth, playerHeight);
        // A separate params object of the same size sizes the parent to match the player.
        RelativeLayout.LayoutParams pParams = new RelativeLayout.LayoutParams(playerWidth,playerHeight);
        player.setLayoutParams(layoutParams);
        if(playerParent !=null){
            playerParent.setLayoutParams(pParams);
        }

        if(controllerView != null) {
            // Bar height is 52 dp when landscape is true and 68 dp otherwise.
            int controlHeight = DensityUtil.dip2px(activity,landscape?title:title+16);
            RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(playerWidth, controlHeight);
            // The alignment rule is added again because these new params replace the ones set in
            // build().
            rParams.addRule(RelativeLayout.ALIGN_BOTTOM,player.getId());
            controllerView.setLayoutParams(rParams);

            LinearLayout.LayoutParams layoutParams1 = null;
            // When landscape, the button is 24 dp square with 12 dp top and bottom margins and an
            // 8 dp right margin. Otherwise it is 32 dp square with 16 dp top and bottom and 24 dp
            // right. The left margin is 16 dp in both cases.
            layoutParams1 = new LinearLayout.LayoutParams(landscape?DensityUtil.dip2px(activity,icon):DensityUtil.dip2px(activity,margin),
                        landscape?DensityUtil.dip2px(activity,icon):DensityUtil.dip2px(activity,margin));
            layoutParams1.setMargins(DensityUtil.dip2px(activity,16),landscape? DensityUtil.dip2px(activity,icon/2):DensityUtil.dip2px(activity,16),
                    landscape? DensityUtil.dip2px(activity,padding):DensityUtil.dip2px(activity,24),
                    landscape? DensityUtil.dip2px(activity,icon/2):DensityUtil.dip2px(activity,16));
            stop$play.setLayoutParams(layoutParams1);

                // setTextSize takes sp units: 12 when landscape, 14 otherwise.
                timeProcess.setTextSize(landscape?12:14);
                timeAll.setTextSize(landscape?12:14);
                DensityUtil.dip2px(activity, landscape?seek:seek+7);
                // Full width with weight 1, so within a LinearLayout row the seek bar takes the
                // space the other items leave.
                LinearLayout.LayoutParams lIParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                seekBar.setLayoutParams(lIParams);

        }
    }

    public void setOnSeekingListener(OnSeekingListener onSeekingListener) {
        this.onSeekingListener = onSeekingListener;
    }
    /**
     * Stays null until set. It may be set before or after build(), since the seek bar callbacks
     * read it on each touch.
     */
    private  OnSeekingListener onSeekingListener;
    /**
     * Receives true when a drag on the seek bar begins and false when it ends.
     */
    public interface OnSeekingListener{
        void onSeeking(boolean seeking);
    }
}
