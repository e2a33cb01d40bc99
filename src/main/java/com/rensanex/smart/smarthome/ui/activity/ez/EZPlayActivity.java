/*
 * Runs a live view of one camera. It reads camera and device info from the launching intent,
 * builds a player through EZPlayerBusiness, and binds that player to a SurfaceView whose holder
 * callbacks keep it supplied with a surface. Player results come back as numbered messages on a
 * Handler whose callback is this activity. handleMessage and the start and stop helpers move the
 * integer mStatus among 1 (start requested), 2 (stopped or failed) and 3 (shown), and
 * startRealPlay, the pause button and exit all decide what to do from that value. A bottom panel
 * chosen by functionIndex switches among direction control, voice talk and video level; direction
 * commands and level changes run on background threads and report back through the same handler.
 * The music stream volume is mirrored in a vertical seek bar and a dialog, and a clock thread
 * refreshes the date label once a second while the activity is resumed.
 */
package com.rensanex.smart.smarthome.ui.activity.ez;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.EZDeviceInfoBean;
import com.rensanex.smart.smarthome.business.EZPlayer.EZPlayerBusiness;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.http.IpConstant;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.web.WebViewActivity;
import com.rensanex.smart.smarthome.util.LogUtils;
import com.rensanex.smart.smarthome.view.VerticalSeekBar;
import com.rensanex.smart.smarthome.view.dialog.VoiceAdjustDialog;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: EZPlayActivity
 * @Description: 播放界面
 */
public class EZPlayActivity extends MVPBaseActivity<EZPlayContract.View, EZPlayPresenter> implements EZPlayContract.View, AudioManager.OnAudioFocusChangeListener, VerifyCodeInput.VerifyCodeInputListener, Handler.Callback {
    @BindView(R.id.iv_add)
    ImageView ivRight;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.iv_control)
    ImageView ivControl;
    @BindView(R.id.iv_talk)
    ImageView ivTalk;
    @BindView(R.id.iv_sound)
    ImageView ivSound;
    @BindView(R.id.iv_video_level)
    ImageView ivVideoLevel;
    @BindView(R.id.tv_control)
    TextView tvControl;
    @BindView(R.id.tv_talk)
    TextView tvTalk;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_video_level)
    TextView tvVideoLevel;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_down)
    LinearLayout ll_down;
    @BindView(R.id.ll_sound)
    LinearLayout llSound;
    @BindView(R.id.tv_level_1)
    TextView tvVideoLevel1;
    @BindView(R.id.tv_level_2)
    TextView tvVideoLevel2;
    @BindView(R.id.tv_level_3)
    TextView tvVideoLevel3;
    /**
     * onConfigurationChanged binds this surface when orientation is not 2 and surfaceview2 when it
     * is 2, though initData always binds this one first.
     */
    @BindView(R.id.surfaceview)
    SurfaceView surfaceview;
    @BindView(R.id.surfaceview2)
    SurfaceView surfaceview2;
    @BindView(R.id.tv_pause_or_play)
    TextView tvPauseOrPlay;
    @BindView(R.id.iv_pause_or_play)
    ImageView ivPauseOrPlay;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_error_code_tip)
    TextView tvErrorCodeTip;
    @BindView(R.id.tv_error_code)
    TextView tvErrorCode;
    @BindView(R.id.tv_error_msg_tip)
    TextView tvErrorMsgTip;
    @BindView(R.id.tv_error_msg)
    TextView tvErrorMsg;
    @BindView(R.id.iv_reload)
    ImageView ivReload;
    /**
     * Covers the video while loading, stopped or failed; its background is either the last
     * captured frame from stopRealPlay or a placeholder image from setRealPlayFailUI.
     */
    @BindView(R.id.rl_load_view)
    RelativeLayout rlLoadView;
    @BindView(R.id.ptz_top_btn)
    ImageButton ptzTopBtn;
    @BindView(R.id.ptz_left_btn)
    ImageButton ptzLeftBtn;
    @BindView(R.id.ptz_right_btn)
    ImageButton ptzRightBtn;
    @BindView(R.id.ptz_bottom_btn)
    ImageButton ptzBottomBtn;
    /**
     * Its background is swapped by the touch listener to show which direction is pressed, then
     * restored on release.
     */
    @BindView(R.id.ptz_control_ly)
    LinearLayout mPtzControlLy;
    @BindView(R.id.iv_talk_success)
    ImageView ivTalkSuccess;
    @BindView(R.id.in_control)
    RelativeLayout inControl;
    @BindView(R.id.in_talk)
    LinearLayout inTalk;
    @BindView(R.id.in_level)
    LinearLayout inLevel;
    /**
     * Progress is read as a percentage of the music stream's maximum volume, both when the user
     * drags it and when initVoice sets it.
     */
    @BindView(R.id.verticalSeekBar)
    VerticalSeekBar verticalSeekBar;
    @BindView(R.id.tv_sound_progress)
    TextView tvSoundProgress;
    @BindView(R.id.in_fail)
    LinearLayout llFail;
    /**
     * Overlay made visible in landscape when talk fails, instead of the fail panel used in
     * portrait; message 113 hides it again.
     */
    @BindView(R.id.iv_talk_enable)
    View ivTalkEnable;
    /**
     * Landscape counterpart for direction-control failures; MSG_HIDE_PTZ_ANGLE hides it again.
     */
    @BindView(R.id.iv_control_enable)
    View ivControlEnable;

    /**
     * Reassigned in initView, registerVolumeChangeListener and unregisterVolumeChangeListener;
     * every method here reads the music stream through it.
     */
    private AudioManager audioManager;
    /**
     * Created anew on each portrait sound tap or granted request code 2000, so initVoice only
     * refreshes the instance most recently shown.
     */
    private VoiceAdjustDialog voiceAdjustDialog;
    private VolumeChangeObserver volumeChangeObserver;//观察者

    /**
     * Updated by the surface callbacks and set to null when the surface is destroyed; initPlay
     * hands its current value to the player right away as well.
     */
    private SurfaceHolder mRealPlaySh;

    /**
     * Starts at HD until initData copies the camera's own level; setQualityMode writes it from a
     * background thread before posting 105 or 106.
     */
    private EZConstants.EZVideoLevel mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_HD;
    /**
     * 0 before any start, 1 once startRealPlay has asked the player to start, 2 after a stop, a
     * 103 or a 133 message, and 3 after a 102 message.
     */
    private int mStatus = 0;

    /**
     * Set by startVoiceTalk and cleared by startRealPlay, so onInputVerifyCode knows whether to
     * retry talk or live play after a code is entered.
     */
    private boolean mIsStartingTalk = false;
    /**
     * Supplies the sound preference read by setRealPlaySound; fetched in initPlay.
     */
    private LocalInfo mLocalInfo = null;

    private long deviceId;
    private String deviceName;
    /**
     * Both info objects come from intent extras; mCameraInfo gives the serial and camera number
     * for every player call, and mDeviceInfo gives the encryption flag and the status checked in
     * setVideoLevel.
     */
    private EZDeviceInfo mDeviceInfo;
    private EZCameraInfo mCameraInfo;
    /**
     * Obtained from getInstance in initData and released in exit.
     */
    private EZPlayerBusiness ezPlayerBusiness;

    /**
     * setRealPlaySound only changes the sound while this is null.
     */
    private String mRtspUrl = null;
    /**
     * setPage shows the panel for this index, and the retry button and the 102 and 113 messages
     * branch on it.
     */
    private int functionIndex = 0;//0-控制，1-通话，2-画质
    /**
     * Compared with 2, the value of Configuration.ORIENTATION_LANDSCAPE, to choose landscape
     * icons, colors and layouts.
     */
    private int orientation;//竖屏1，横屏2
    /**
     * Built in initData with this activity as its callback and set to null in exit; background
     * threads copy it to a local and check for null before sending.
     */
    private Handler mHandler = null;
    public static final int MSG_CLOSE_PTZ_PROMPT = 203;
    /**
     * Posted after each direction STOP command; handleMessage then puts the control panel back and
     * hides the failure views.
     */
    public static final int MSG_HIDE_PTZ_ANGLE = 204;
    /**
     * Volatile because onPause clears it on the UI thread while the clock thread compares itself
     * with it in its loop condition.
     */
    private volatile Thread showTimeThread = null;
    /**
     * Cleared in onPause and set again in onResume; together with the thread identity check it
     * ends the clock loop.
     */
    private volatile boolean showTimeFlag = true;

    private static final String TAG = "EZPlayActivity";


    @Override
    protected void initView() {
        super.initView();
        // initView runs again from onConfigurationChanged, and EventBus rejects a second register
        // of the same subscriber, so the check keeps that second call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        // Refreshed on each initView, so after a rotation every orientation == 2 check below
        // follows the new configuration.
        orientation = getResources().getConfiguration().orientation;

        rlToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_common_bg));
        ivRight.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_more_normal));
        ivRight.setVisibility(View.VISIBLE);
        // Both failure overlays start hidden; only the failure handlers make them visible.
        ivTalkEnable.setVisibility(View.GONE);
        ivControlEnable.setVisibility(View.GONE);
        // One listener serves all four direction buttons and tells them apart by view id.
        ptzTopBtn.setOnTouchListener(mOnTouchListener);
        ptzBottomBtn.setOnTouchListener(mOnTouchListener);
        ptzLeftBtn.setOnTouchListener(mOnTouchListener);
        ptzRightBtn.setOnTouchListener(mOnTouchListener);
        // functionIndex is a field, so after a rotation the same tab is shown again.
        setPage();

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        initVoice();
        // Converts a percent to a stream index. Example: maximum 15, progress 53 gives ceil(0.53 ×
        // 15) = ceil(7.95) = 8. The fromUser flag is not checked, so a setProgress from initVoice
        // also writes the volume back; rounding up returns the index that produced the percent, as
        // in 8 of 15 → 53 → 8.
        verticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                tvSoundProgress.setText(progress + "%");
                int index = (int) Math.ceil(progress / 100.00 * max);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Called last because it needs audioManager; it also requests audio focus, so
        // onAudioFocusChange refreshes the volume display from then on.
        registerVolumeChangeListener();
    }

    /**
     * 注册音量变化监听器
     */
    private void registerVolumeChangeListener() {
        //抢占焦点
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        //获取AudioManager实例
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //创建观察者 传入一个handler对象
        if (getContentResolver() != null && volumeChangeObserver != null) {
            // Drops the observer left by an earlier initView so that rotations do not stack
            // observers that each call initVoice.
            getContentResolver().unregisterContentObserver(volumeChangeObserver);
        }
        // The Handler is created on the UI thread here, so onChange and therefore initVoice run on
        // that thread and may touch views.
        volumeChangeObserver = new VolumeChangeObserver(new Handler());
        //注册内容观察者----音量属于Setting 类别
        if (getContentResolver() != null) {
            // Watches the whole Settings.System tree with descendants included, so any system
            // setting change, not only a volume change, triggers initVoice.
            getContentResolver().registerContentObserver(Settings.System.CONTENT_URI,
                    true, volumeChangeObserver);
        }
    }

    /**
     * 取消音量变化监听器
     */
    private void unregisterVolumeChangeListener() {
        //获取AudioManager实例
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        //取消注册监听器
        audioManager.abandonAudioFocus(this);
        // The null check covers the case where registerVolumeChangeListener never ran.
        if (getContentResolver() != null && volumeChangeObserver != null) {
            getContentResolver().unregisterContentObserver(volumeChangeObserver);
        }
    }

    /**
     * 监听音量变化，更新UI
     */
    private class VolumeChangeObserver extends ContentObserver {
        /**
         * Lets the seek bar, the percent label and any open volume dialog follow volume changes
         * made outside this screen, such as hardware keys.
         */
        public VolumeChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            initVoice();
        }
    }

    /**
     * Reads the intent and sets up the player; it must run after initView, because it writes into
     * bound views and because initPlay needs mHandler, which is created here.
     */
    @Override
    protected void initData() {
        super.initData();
        try {
            Intent intent = getIntent();
            // The extra keys are the SDK's camera-info and device-info names; deviceId defaults to
            // 0 when it is missing.
            mCameraInfo = intent.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
            mDeviceInfo = intent.getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
            deviceId = intent.getLongExtra("deviceId", 0);
            deviceName = intent.getStringExtra("deviceName");
            tvTittle.setText(deviceName);

            // Without camera info no player is created, and the level stays at the HD default.
            if (mCameraInfo != null) {
                mCurrentQulityMode = mCameraInfo.getVideoLevel();
                setLevelView();

                ezPlayerBusiness = EZPlayerBusiness.getInstance();
                ezPlayerBusiness.createPlayer(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo());
                // For an encrypted device the verify code saved by onInputVerifyCode, keyed by
                // device serial, is handed to the player before play starts.
                if (mDeviceInfo.getIsEncrypt() == 1) {
                    String pwd = Hawk.get(mCameraInfo.getDeviceSerial());
                    ezPlayerBusiness.setPlayVerifyCode(pwd);
                }
            }
            // Must exist before initPlay, which passes it to the player so playback results reach
            // handleMessage.
            mHandler = new Handler(this);
            initPlay(surfaceview);
        } catch (Exception e) {
            // Any failure while reading the intent or creating the player ends the activity with
            // an unchecked exception instead of leaving a half-built screen.
            throw new RuntimeException(e);
        }
    }

    /**
     * 初始化音量
     */
    public void initVoice() {
        // Converts the stream index to a percent, truncated. Example: volume 8 of maximum 15 gives
        // 8 / 15 × 100 = 53.3, shown as 53%. Called from the observer, from audio-focus changes
        // and from event 117.
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int index = (int) ((float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max * 100);
        tvSoundProgress.setText(index + "%");
        verticalSeekBar.setProgress(index);
        if (voiceAdjustDialog != null && voiceAdjustDialog.isShowing())
            voiceAdjustDialog.setVoice();
    }

    /**
     * Adds a holder callback to the given surface and gives the player the handler and the current
     * holder; rotation calls it a second time for the surface of the new orientation.
     */
    private void initPlay(SurfaceView surfaceview) {
        mRealPlaySh = surfaceview.getHolder();
        mRealPlaySh.addCallback(new SurfaceHolder.Callback() {
            // A new surface is handed to the player, and live play starts here only on first use
            // (mStatus 0); later starts come from onRestart, the buttons and
            // onConfigurationChanged.
            public void surfaceCreated(SurfaceHolder holder) {
                if (ezPlayerBusiness != null) {
                    ezPlayerBusiness.setSurfaceHold(holder);
                }
                mRealPlaySh = holder;
                if (mStatus == 0)
                    startRealPlay();
            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (ezPlayerBusiness != null) {
                    ezPlayerBusiness.setSurfaceHold(holder);
                }
                mRealPlaySh = holder;
            }

            // Clearing the holder keeps the player from drawing on a surface that no longer
            // exists.
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (ezPlayerBusiness != null) {
                    ezPlayerBusiness.setSurfaceHold(null);
                }
                mRealPlaySh = null;
            }
        });

        ezPlayerBusiness.setHandler(mHandler);
        ezPlayerBusiness.setSurfaceHold(mRealPlaySh);
        // Must be set before the first 102 message, because setRealPlaySound reads it.
        mLocalInfo = LocalInfo.getInstance();
    }

    /**
     * Starts at most one clock thread, since a running one keeps showTimeThread non-null until
     * onPause clears it.
     */
    private void showTime() {
        if (null == showTimeThread) {
            showTimeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The identity check stops an old thread whose field was cleared in onPause,
                    // even if onResume has set showTimeFlag true again and started a new thread.
                    while (showTimeFlag && showTimeThread == Thread.currentThread()) {
                        runOnUiThread(new Runnable() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void run() {
                                // "kk" is the 1–24 hour field. Example: 13:05:09 on 4 March shows
                                // as "03月04日 13:05:09".
                                SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 kk:mm:ss", Locale.CHINA);
                                Calendar calendar = Calendar.getInstance();
                                tvDate.setText(formatter.format(calendar.getTime()));
                            }
                        });

                        try {
                            // An interrupt is only printed, and the loop goes on until the flag or
                            // the identity check ends it.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            showTimeThread.start();
        }
    }


    /**
     * Restarts the clock and asks the presenter for device info, which returns through
     * getDeviceInfoResult to update the title.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // After the user comes back from the app settings page opened by showPermissionDialog, the
        // talk permissions are checked once more; if they are now granted, talk starts.
        if (isFromPermissionSetting) {
            checkPermissions();
            isFromPermissionSetting = false;
        }
        showTimeFlag = true;
        showTime();
        mPresenter.getDeviceInfo(this, deviceId);
    }

    /**
     * onStop left mStatus at 2, so this start passes the guard in startRealPlay.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.d(TAG, "onRestart");
        startRealPlay();
    }

    /**
     * Stops live play, which sets mStatus to 2, and any voice talk whenever the activity leaves
     * the screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.d(TAG, "onStop");
        stopRealPlay();
        stopVoiceTalk(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d(TAG, "onPause");
        // Both writes stop the clock loop; clearing the field also lets the next showTime create a
        // fresh thread.
        showTimeFlag = false;
        showTimeThread = null;
    }

    /**
     * Removes subscriptions and observers before exit releases the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
        unregisterVolumeChangeListener();
        exit();

    }

    /**
     * Stops play unless mStatus is already 2, as it is after onStop, then drops pending messages,
     * clears the handler and releases the player.
     */
    private void exit() {
        if (mStatus != 2) {
            stopRealPlay();
            setRealPlayStopUI();
        }
        mHandler.removeMessages(MSG_CLOSE_PTZ_PROMPT);
        mHandler.removeMessages(MSG_HIDE_PTZ_ANGLE);
        // Once this is null, the background threads of ptzOption and setQualityMode skip their
        // sends.
        mHandler = null;
        ezPlayerBusiness.release();
    }

    /**
     * Rebuilds the whole screen for the new orientation: inflate, rebind, stop, repeat initView
     * and initData, bind the right surface, then start.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is inflated again here, so views are rebound before any method below touches
        // them.
        setContentView(R.layout.activity_ez_play);
        ButterKnife.bind(this);
        stopRealPlay();
        // stopRealPlay has set mStatus to 2, so the surface callback added by initData, which
        // starts only at 0, does not start play; the startRealPlay at the end does.
        initView();
        initData();
        if (orientation == 2) {
            initPlay(surfaceview2);
        } else {
            initPlay(surfaceview);
        }
        startRealPlay();
    }

    @OnClick({R.id.iv_back, R.id.iv_add, R.id.iv_pause_or_play, R.id.tv_pause_or_play,
            R.id.iv_reload, R.id.iv_talk, R.id.tv_talk, R.id.iv_landscape,
            R.id.iv_sound, R.id.tv_sound, R.id.iv_control,
            R.id.tv_control, R.id.iv_video_level, R.id.tv_video_level,
            R.id.tv_level_1, R.id.tv_level_2, R.id.tv_level_3, R.id.bt_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // The detail page URL is built from the configured web address plus this deviceId
                // and opened in WebViewActivity.
                String url = IpConstant.getInstance().getDeviceControlWebUr() + "/detail?deviceId=" + deviceId;
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("general_url", url);
                startActivity(intent);
                break;

            case R.id.iv_sound:
            case R.id.tv_sound:
                // Request code 2000 leads onRequestPermissionsResult to open the volume dialog
                // once the permission is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS}, 2000);
                    return;
                }

                // Landscape toggles the inline volume panel and its icon; portrait opens a new
                // VoiceAdjustDialog.
                if (orientation == 2) {
                    if (llSound.getVisibility() == View.GONE) {
                        llSound.setVisibility(View.VISIBLE);
                        ivSound.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_camera_sound_press_landscape));
                    } else {
                        llSound.setVisibility(View.GONE);
                        ivSound.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_camera_sound_landscape));
                    }
                } else {
                    voiceAdjustDialog = new VoiceAdjustDialog(this);
                    voiceAdjustDialog.show();
                }
                break;
            case R.id.iv_video_level:
            case R.id.tv_video_level:
                // The level and control tabs reopen player sound and stop talk, undoing what
                // startVoiceTalk did.
                functionIndex = 2;
                setPage();
                if (ezPlayerBusiness.getEzPlayer() != null) {
                    ezPlayerBusiness.getEzPlayer().openSound();
                }
                stopVoiceTalk(false);
                break;
            case R.id.tv_level_1:
                setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET);
                break;
            case R.id.tv_level_2:
                setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD);
                break;
            case R.id.tv_level_3:
                setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR);
                break;
            case R.id.iv_control:
            case R.id.tv_control:
                functionIndex = 0;
                setPage();
                if (ezPlayerBusiness.getEzPlayer() != null) {
                    ezPlayerBusiness.getEzPlayer().openSound();
                }
                stopVoiceTalk(false);

                break;
            case R.id.iv_talk:
            case R.id.tv_talk:
                // Goes through the permission check; afterHasPermission then switches to the talk
                // tab and starts talk.
                checkAndRequestPermission();
                break;
            case R.id.iv_pause_or_play:
            case R.id.tv_pause_or_play:
                // Without a network, neither stop nor start is tried.
                if (!ConnectionDetector.isNetworkAvailable(this)) {
                    ToastUtils.show(getString(R.string.realplay_play_fail_becauseof_network));
                    return;
                }
                LogUtils.i("LOG_PRINT_TAG", "---------mStatus-------------" + mStatus);
                // Every status except 2 counts as running. Example: at 3 a tap stops play and
                // shows the stop UI; a second tap, now at 2, shows loading and starts play, which
                // sets 1.
                if (mStatus != 2) {
                    stopRealPlay();
                    setRealPlayStopUI();
                } else {
                    setRealPlayLoadingUI();
                    startRealPlay();
                }
                break;
            case R.id.iv_reload:
                if (!ConnectionDetector.isNetworkAvailable(this)) {
                    ToastUtils.show(getString(R.string.realplay_play_fail_becauseof_network));
                    return;
                }
                // No-op unless mStatus is 0 or 2, because of the guard in startRealPlay.
                startRealPlay();
                break;
            case R.id.iv_landscape:
                //横竖屏切换
                stopVoiceTalk(false);
                // Requesting the other orientation triggers a configuration change; portrait
                // restores the status bar and its color, and landscape hides the system bars in
                // sticky immersive mode.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_common_bg));
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                                    View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
                break;
            case R.id.bt_retry:
                // Retry sends a stop for the last direction pressed on the control tab, which brings
                // the panel back once it succeeds, or asks for talk again on the talk tab.
                if (functionIndex == 0) {
                    if (command != null) {
                        ptzOption(command, EZConstants.EZPTZAction.EZPTZActionSTOP);
                    }
                } else if (functionIndex == 1) {
                    checkAndRequestPermission();
                }
                break;
        }
    }

    /**
     * Colors the three tab labels, marks the selected icon and shows only the panel for
     * functionIndex 0, 1 or 2; it always hides the fail panel first.
     */
    private void setPage() {
        llFail.setVisibility(View.GONE);
        switch (functionIndex) {
            case 0:
                tvControl.setTextColor(getColor(R.color.color_common_text_yellow));
                tvTalk.setTextColor(getColor(R.color.color_common_text_gray));
                tvVideoLevel.setTextColor(getColor(R.color.color_common_text_gray));
                ivControl.setSelected(true);
                ivTalk.setSelected(false);
                ivVideoLevel.setSelected(false);
                inControl.setVisibility(View.VISIBLE);
                inTalk.setVisibility(View.GONE);
                inLevel.setVisibility(View.GONE);
                break;
            case 1:
                tvControl.setTextColor(getColor(R.color.color_common_text_gray));
                tvTalk.setTextColor(getColor(R.color.color_common_text_yellow));
                tvVideoLevel.setTextColor(getColor(R.color.color_common_text_gray));
                ivControl.setSelected(false);
                ivTalk.setSelected(true);
                ivVideoLevel.setSelected(false);
                inControl.setVisibility(View.GONE);
                inTalk.setVisibility(View.VISIBLE);
                inLevel.setVisibility(View.GONE);
                break;
            case 2:
                tvControl.setTextColor(getColor(R.color.color_common_text_gray));
                tvTalk.setTextColor(getColor(R.color.color_common_text_gray));
                tvVideoLevel.setTextColor(getColor(R.color.color_common_text_yellow));
                ivControl.setSelected(false);
                ivTalk.setSelected(false);
                ivVideoLevel.setSelected(true);
                inControl.setVisibility(View.GONE);
                inTalk.setVisibility(View.GONE);
                inLevel.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Asks the player to start and shows the loading UI; success or failure returns later as
     * message 102 or 103.
     */
    private void startRealPlay() {
        // Cleared so that a verify code entered after this goes to live play, not to talk.
        mIsStartingTalk = false;
        LogUtil.d(TAG, "startRealPlay");

        // Skips a second start while a start is pending (1) or the view is already shown (3).
        if (mStatus == 1 || mStatus == 3)
            return;

        // Offline, the fail UI is shown with code 0, which hides the code and message lines.
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            setRealPlayFailUI(getString(R.string.realplay_play_fail_becauseof_network), 0, false);
            return;
        }

        mStatus = 1;
        setRealPlayLoadingUI();
        ezPlayerBusiness.startRealPlay();
    }

    /**
     * Keeps the last frame visible as the load view's background, then marks the status 2 and
     * stops the player.
     */
    private void stopRealPlay() {
        //获取截图
        Bitmap bitmap = ezPlayerBusiness.capturePicture();
        rlLoadView.setBackground(new BitmapDrawable(getResources(), bitmap));
        LogUtil.d(TAG, "stopRealPlay");
        // Set before the player stop, so a later startRealPlay passes its guard.
        mStatus = 2;
        if (ezPlayerBusiness != null) {
            ezPlayerBusiness.stopRealPlay();
        }
    }

    /**
     * Direction of the last button press, written on ACTION_DOWN; the retry button sends a STOP
     * for it.
     */
    private EZConstants.EZPTZCommand command;

    /**
     * Sends one direction command at speed 2 on a new thread, so the UI thread never waits on
     * controlPTZ.
     */
    private void ptzOption(final EZConstants.EZPTZCommand command, final EZConstants.EZPTZAction action) {
        new Thread(() -> {
            int speed = 2;
            boolean ptzCtrl = false;
            try {
                ptzCtrl = ezPlayerBusiness.controlPTZ(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo(), command, action, speed);
                // A STOP that returns without throwing posts MSG_HIDE_PTZ_ANGLE; a BaseException
                // is only printed, so no message is sent.
                if (action == EZConstants.EZPTZAction.EZPTZActionSTOP) {
                    Message msg = Message.obtain();
                    msg.what = MSG_HIDE_PTZ_ANGLE;
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }
            } catch (BaseException e) {
                e.printStackTrace();
            }
            LogUtil.i(TAG, "controlPTZ ptzCtrl result: " + ptzCtrl);
        }).start();
    }

    /**
     * Offline, only a toast is shown and the level is left as it was.
     */
    private void setQualityMode(final EZConstants.EZVideoLevel mode) {
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            ToastUtils.show(getString(R.string.realplay_set_fail_network));
            return;
        }
        if (ezPlayerBusiness != null) {
            // The result returns to the UI thread as 105 on success or 106 on failure. A failure
            // restores the level kept in the camera info, so setVideoLevel shows that level.
            new Thread(() -> {
                try {
                    ezPlayerBusiness.setVideoLevel(mCameraInfo.getDeviceSerial(),
                            mCameraInfo.getCameraNo(),
                            mode.getVideoLevel());
                    // Set on the worker thread before the message is posted, so
                    // handleSetVideoModeSuccess reads the new mode.
                    mCurrentQulityMode = mode;
                    Message msg = Message.obtain();
                    msg.what = 105;
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                    LogUtil.i(TAG, "setQualityMode success");
                } catch (Exception e) {
                    mCurrentQulityMode = mCameraInfo.getVideoLevel();
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 106;
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                    LogUtil.i(TAG, "setQualityMode fail");
                }
            }).start();
        }
    }

    /**
     * Commits mCurrentQulityMode into the camera info and repaints the level labels, but only when
     * camera, player and device info all exist.
     */
    private void setVideoLevel() {
        if (mCameraInfo == null || ezPlayerBusiness.getEzPlayer() == null || mDeviceInfo == null) {
            return;
        }
        // A device status other than 1 shows a toast and leaves the camera info unchanged.
        if (mDeviceInfo.getStatus() != 1) {
            ToastUtils.show(getString(R.string.can_not_change_level));
            return;
        }
        // Writes the level back, so a later initData or setQualityMode failure reads the level
        // that was applied last.
        mCameraInfo.setVideoLevel(mCurrentQulityMode.getVideoLevel());
        setLevelView();
    }

    /**
     * Highlights the label for the current level and paints the other two in the orientation's
     * normal color.
     */
    private void setLevelView() {
        switch (mCurrentQulityMode) {
            // Fluent and balanced both highlight the first label; any other level clears all three
            // highlights.
            case VIDEO_LEVEL_FLUNET:
            case VIDEO_LEVEL_BALANCED:
                if (orientation == 2) {
                    tvVideoLevel3.setTextColor(getColor(R.color.color_CC000000));
                    tvVideoLevel2.setTextColor(getColor(R.color.color_CC000000));
                } else {
                    tvVideoLevel3.setTextColor(getColor(R.color.color_common_text));
                    tvVideoLevel2.setTextColor(getColor(R.color.color_common_text));
                }
                tvVideoLevel1.setTextColor(getColor(R.color.color_common_text_yellow));
                break;
            case VIDEO_LEVEL_HD:
                if (orientation == 2) {
                    tvVideoLevel3.setTextColor(getColor(R.color.color_CC000000));
                    tvVideoLevel1.setTextColor(getColor(R.color.color_CC000000));
                } else {
                    tvVideoLevel3.setTextColor(getColor(R.color.color_common_text));
                    tvVideoLevel1.setTextColor(getColor(R.color.color_common_text));
                }
                tvVideoLevel2.setTextColor(getColor(R.color.color_common_text_yellow));
                break;
            case VIDEO_LEVEL_SUPERCLEAR:
                tvVideoLevel3.setTextColor(getColor(R.color.color_common_text_yellow));
                if (orientation == 2) {
                    tvVideoLevel2.setTextColor(getColor(R.color.color_CC000000));
                    tvVideoLevel1.setTextColor(getColor(R.color.color_CC000000));
                } else {
                    tvVideoLevel2.setTextColor(getColor(R.color.color_common_text));
                    tvVideoLevel1.setTextColor(getColor(R.color.color_common_text));
                }
                break;
            default:
                if (orientation == 2) {
                    tvVideoLevel3.setTextColor(getColor(R.color.color_CC000000));
                    tvVideoLevel2.setTextColor(getColor(R.color.color_CC000000));
                    tvVideoLevel1.setTextColor(getColor(R.color.color_CC000000));
                } else {
                    tvVideoLevel3.setTextColor(getColor(R.color.color_common_text));
                    tvVideoLevel2.setTextColor(getColor(R.color.color_common_text));
                    tvVideoLevel1.setTextColor(getColor(R.color.color_common_text));
                }
                break;
        }
    }

    /**
     * Applies the new level, then restarts play if it was shown, so the stream resumes at that
     * level.
     */
    private void handleSetVideoModeSuccess() {
        setVideoLevel();
        // stopRealPlay sets mStatus to 2, so the startRealPlay that follows passes its guard; the
        // 500 ms sleep blocks the UI thread between stop and start.
        if (mStatus == 3) {
            stopRealPlay();
            SystemClock.sleep(500);
            startRealPlay();
        }
    }

    /**
     * The worker thread has already reset mCurrentQulityMode from the camera info, so
     * setVideoLevel repaints the level that was in effect.
     */
    private void handleSetVideoModeFail(int errorCode) {
        setVideoLevel();
        ToastUtils.show(getString(R.string.realplay_set_vediomode_fail));
    }

    /**
     * Shows the talk failure: in landscape an overlay, in portrait the fail panel in place of the
     * talk panel, with the code and a message picked by code.
     */
    private void handleVoiceTalkFailed(ErrorInfo errorInfo) {
        if (orientation == 2) {
            ivTalkEnable.setVisibility(View.VISIBLE);
        } else {
            inTalk.setVisibility(View.GONE);
            llFail.setVisibility(View.VISIBLE);
        }
        LogUtil.d(TAG, "Talkback failed. " + errorInfo.toString());
        // The code is appended to the hc_net_error string. Example: code 400904 shows that string
        // followed by 400904, with the message realplay_play_talkback_fail_ison.
        tvErrorCode.setText(getString(R.string.hc_net_error) + errorInfo.errorCode);
        switch (errorInfo.errorCode) {
            case 360001:
            case 360002:
            case 361001:
            case 361002:
                tvErrorMsg.setText(getString(R.string.realplay_play_talkback_request_timeout));
                break;
            case 382101:
            case 382102:
            case 382103:
                tvErrorMsg.setText(getString(R.string.realplay_play_talkback_network_exception));
                break;
            // These two codes also put the play area into the fail UI; setRealPlayFailUI then
            // shows only the no-encrypt tip for them.
            case 400035:
            case 400036:
                tvErrorMsg.setText(getString(R.string.realplay_no_encrypt));
                setRealPlayFailUI(getString(R.string.realplay_no_encrypt), errorInfo.errorCode, true);
                break;
            case 400904:
                tvErrorMsg.setText(getString(R.string.realplay_play_talkback_fail_ison));
                break;
            case 400905:
                tvErrorMsg.setText(getString(R.string.realplay_play_talkback_fail_privacy));
                break;
            case 510000:
                tvErrorMsg.setText(getString(R.string.device_no_support_talkback));
                break;
            case 400901:
                tvErrorMsg.setText(getString(R.string.realplay_fail_device_not_exist));
                break;
            default:
                tvErrorMsg.setText(getString(R.string.realplay_play_talkback_fail));
                break;
        }
    }

    /**
     * Shows a direction-control failure, reading the displayed code from the ErrorInfo in msg.obj
     * and choosing the message by msg.arg1.
     */
    private void handlePtzControlFail(Message msg) {
        if (orientation == 2) {
            ivControlEnable.setVisibility(View.VISIBLE);
        } else {
            inControl.setVisibility(View.GONE);
            llFail.setVisibility(View.VISIBLE);
        }
        ErrorInfo errorInfo = (ErrorInfo) msg.obj;
        LogUtil.d(TAG, "handlePtzControlFail:" + msg.arg1);
        tvErrorCode.setText(getString(R.string.hc_net_error) + errorInfo.errorCode);
        switch (msg.arg1) {
            case 380500:
                tvErrorMsg.setText(getString(R.string.camera_lens_too_busy));
                break;
            // For these codes tvErrorMsg keeps whatever text it had before.
            case 380501:
            case 380509:
            case 380513:
            case 380515:
            case 380516:
            case 380517:
            case 380518:
                break;
            case 380502: // 超时
                tvErrorMsg.setText(getString(R.string.ptz_control_timeout_cruise_track_failed));
                break;
            case 380503: // 无效的预置位
                tvErrorMsg.setText(getString(R.string.ptz_preset_invalid_position_failed));
                break;
            case 380504: // 当前位置
                tvErrorMsg.setText(getString(R.string.ptz_preset_current_position_failed));
                break;
            case 380505:
                tvErrorMsg.setText(getString(R.string.ptz_preset_sound_localization_failed));
                break;
            case 380506:
                tvErrorMsg.setText(getString(R.string.ptz_is_preseting));
                break;
            case 380507:
            case 380508:
            case 380512:
                tvErrorMsg.setText(getString(R.string.ptz_operation_too_frequently));
                break;
            case 380510: // 预置位超过最大数目
                tvErrorMsg.setText(getString(R.string.ptz_preset_exceed_maxnum_failed));
                break;
            case 380511:
                tvErrorMsg.setText(getString(R.string.ptz_privacying_failed));
                break;
            case 380514:
                tvErrorMsg.setText(getString(R.string.ptz_mirroring_failed));
                break;

            default: {
                tvErrorMsg.setText(getString(R.string.ptz_operation_failed));
                break;
            }
        }

    }

    /**
     * Opens or closes player sound to match the stored LocalInfo sound setting; called when play
     * is shown.
     */
    private void setRealPlaySound() {
        if (ezPlayerBusiness.getEzPlayer() != null && mRtspUrl == null) {
            if (mLocalInfo.isSoundOpen()) {
                ezPlayerBusiness.getEzPlayer().openSound();
            } else {
                ezPlayerBusiness.getEzPlayer().closeSound();
            }
        }
    }

    /**
     * Shows the play label and icon and the load view, whose background is the frame captured by
     * stopRealPlay, and hides every tip.
     */
    private void setRealPlayStopUI() {
        if (orientation == 2) {
            ivPauseOrPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_camera_pause_landscape));
        } else {
            ivPauseOrPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_camera_pause));
        }

        tvPauseOrPlay.setText(getString(R.string.ez_camera_play));
        // The load view is left with its current background here, so the frame set by stopRealPlay
        // stays in view.
        rlLoadView.setVisibility(View.VISIBLE);

        ivReload.setVisibility(View.GONE);
        tvTip.setVisibility(View.GONE);
        tvErrorCodeTip.setVisibility(View.GONE);
        tvErrorMsgTip.setVisibility(View.GONE);
    }

    /**
     * Shows the play area's failure state with a red tip and a reload button, and shows the code
     * and message lines only when errorCode is non-zero.
     */
    private void setRealPlayFailUI(final String errorStr, final int errorCode, final boolean isCheckDeviceEncrpyt) {
        rlLoadView.setVisibility(View.VISIBLE);
        // The placeholder image replaces any captured frame on failure.
        if (orientation == 2) {
            rlLoadView.setBackground(ContextCompat.getDrawable(this, R.mipmap.bg_camera_landscape));
        } else {
            rlLoadView.setBackground(ContextCompat.getDrawable(this, R.mipmap.bg_camera_window));
        }
        if (orientation == 2) {
            ivPauseOrPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_camera_pause_landscape));
        } else {
            ivPauseOrPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_camera_pause));
        }

        tvPauseOrPlay.setText(getString(R.string.ez_camera_play));

        tvTip.setTextColor(ContextCompat.getColor(this, R.color.red));
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(getString(R.string.realplay_play_fail));

        ivReload.setVisibility(View.VISIBLE);
        // Example: code 0 from an offline start hides both lines; a non-zero code shows errorStr
        // and the hc_net_error string followed by the code.
        if (errorCode != 0) {
            tvErrorMsgTip.setVisibility(View.VISIBLE);
            tvErrorCodeTip.setVisibility(View.VISIBLE);
            tvErrorMsgTip.setText(errorStr);
            tvErrorCodeTip.setText(getString(R.string.hc_net_error) + errorCode);
        } else {
            tvErrorMsgTip.setVisibility(View.GONE);
            tvErrorCodeTip.setVisibility(View.GONE);
        }
        // For these two codes the tip itself becomes the no-encrypt message and the detail lines
        // are hidden again.
        switch (errorCode) {
            case 400035:
            case 400036:
                tvTip.setText(getString(R.string.realplay_no_encrypt));
                tvErrorMsgTip.setVisibility(View.GONE);
                tvErrorCodeTip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows a white connecting tip over the load view; called before each start.
     */
    private void setRealPlayLoadingUI() {
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(getString(R.string.call_state_monitor_connecting));
        tvTip.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
        rlLoadView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the load view and tips and turns the control into a pause button.
     */
    private void setRealPlaySuccessUI() {
        ivReload.setVisibility(View.GONE);
        tvTip.setVisibility(View.GONE);
        tvErrorCodeTip.setVisibility(View.GONE);
        tvErrorMsgTip.setVisibility(View.GONE);
        if (orientation == 2) {
            ivPauseOrPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_camera_play_landscape));
        } else {
            ivPauseOrPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_camera_play));
        }

        tvPauseOrPlay.setText(getString(R.string.ez_camera_pause));
        rlLoadView.setVisibility(View.GONE);
    }

    /**
     * Public entry used by onResume after returning from settings.
     */
    public void checkPermissions() {
        checkAndRequestPermission();
    }

    /**
     * Set when the user is sent to app settings from the permission dialog; onResume clears it
     * after checking again.
     */
    private boolean isFromPermissionSetting = false;

    /**
     * Collects the talk permissions not yet granted; if none are missing it starts talk at once,
     * otherwise it requests only the missing ones with code 1000.
     */
    private void checkAndRequestPermission() {
        List<String> notGrantedPermissions = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS)
                != PackageManager.PERMISSION_GRANTED) {
            notGrantedPermissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        }
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            notGrantedPermissions.add(Manifest.permission.RECORD_AUDIO);
        }

        if (notGrantedPermissions.size() == 0) {
            afterHasPermission();
        } else {
            String[] requestPermission = new String[notGrantedPermissions.size()];
            notGrantedPermissions.toArray(requestPermission);
            requestPermissions(requestPermission, 1000);
        }
    }

    /**
     * Routes the answer: code 1000 with all permissions granted starts talk, code 2000 granted
     * opens the volume dialog, and anything else, such as code 1000 with one denial, shows the
     * settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000 && hasAllPermissionsGranted(grantResults)) {
            afterHasPermission();
        } else if (requestCode == 2000 && hasAllPermissionsGranted(grantResults)) {
            voiceAdjustDialog = new VoiceAdjustDialog(this);
            voiceAdjustDialog.show();
        } else {
            try {
                showPermissionDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Offers to open this app's system settings page; cancel only closes the dialog.
     */
    private void showPermissionDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.voice_permission))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.float_window_to_set),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Set before leaving, so the next onResume checks the permissions
                                // again.
                                isFromPermissionSetting = true;
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + EZPlayActivity.this.getPackageName()));
                                startActivity(intent);
                            }
                        })
                .setNegativeButton(getString(R.string.float_window_cancel), (dialog, which) -> dialog.dismiss())
                .create();
        alertDialog.show();
        // Window width is changed after show(), as a share of screen width. Example: a
        // 2400-pixel-wide landscape screen gives 2400 × 0.35 = 840 pixels; a 1080-pixel portrait
        // screen gives 1026.
        Window window = alertDialog.getWindow();
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        if (orientation == 2) {
            lp.width = (int) (d.getWidth() * 0.35);
        } else {
            lp.width = (int) (d.getWidth() * 0.95);
        }
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Runs once the talk permissions are held: it selects the talk tab and starts talk with true
     * as the talkback flag.
     */
    private void afterHasPermission() {
        // start Ezviz-SDK voice talk
        functionIndex = 1;
        setPage();
        startVoiceTalk(true);
    }

    /**
     * 关闭声音
     */
    private void closeSound() {
        // Called only from startVoiceTalk, after that method has checked that the player exists.
        ezPlayerBusiness.getEzPlayer().closeSound();
    }

    /**
     * Marks a talk attempt, then closes player sound and asks the player to start talk; the
     * outcome returns as message 113, 114 or 115.
     */
    private void startVoiceTalk(boolean isDeviceTalkBack) {
        // Set even when there is no player, so a verify code entered next goes to talk.
        mIsStartingTalk = true;
        if (ezPlayerBusiness.getEzPlayer() != null) {
            closeSound();
            ezPlayerBusiness.getEzPlayer().startVoiceTalk(isDeviceTalkBack);
        }
    }

    /**
     * Stops player talk only when camera info and a player exist.
     */
    private void stopVoiceTalk(boolean autoStart) {
        if (mCameraInfo != null) {
            if (ezPlayerBusiness.getEzPlayer() == null)
                return;
            LogUtil.d(TAG, "stopVoiceTalk");
            ezPlayerBusiness.getEzPlayer().stopVoiceTalk();
        }
    }

    /**
     * An empty result array, as from a cancelled request, counts as not granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Starts true only for a non-empty array, and any DENIED entry turns it false.
        boolean flag = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                flag = false;
                break;
            }
        }

        return flag;
    }

    /**
     * On press, marks the direction on the pad background, stores it in command and sends START;
     * on release, restores the background and sends STOP for that button.
     */
    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    switch (view.getId()) {
                        case R.id.ptz_left_btn:
                            if (orientation == 2) {
                                mPtzControlLy.setBackgroundResource(R.mipmap.ptz_left_sel);
                            } else {
                                mPtzControlLy.setBackgroundResource(R.mipmap.ptz_left_sel_dark);
                            }
                            // Stored before sending, so the retry button can send a STOP for this
                            // direction later.
                            command = EZConstants.EZPTZCommand.EZPTZCommandLeft;
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.ptz_right_btn:
                            if (orientation == 2) {
                                mPtzControlLy.setBackgroundResource(R.mipmap.ptz_right_sel);
                            } else {
                                mPtzControlLy.setBackgroundResource(R.mipmap.ptz_right_sel_dark);
                            }
                            command = EZConstants.EZPTZCommand.EZPTZCommandRight;
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.ptz_top_btn:
                            if (orientation == 2) {
                                mPtzControlLy.setBackgroundResource(R.mipmap.ptz_up_sel);
                            } else {
                                mPtzControlLy.setBackgroundResource(R.mipmap.ptz_up_sel_dark);
                            }
                            command = EZConstants.EZPTZCommand.EZPTZCommandUp;
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.ptz_bottom_btn:
                            if (orientation == 2) {
                                mPtzControlLy.setBackgroundResource(R.mipmap.ptz_bottom_sel);
                            } else {
                                mPtzControlLy.setBackgroundResource(R.mipmap.ptz_bottom_sel_dark);
                            }
                            command = EZConstants.EZPTZCommand.EZPTZCommandDown;
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                    }
                }
                break;
                // Each release sends STOP for the button released, whichever direction was pressed
                // last.
                case MotionEvent.ACTION_UP:
                    switch (view.getId()) {
                        case R.id.ptz_left_btn:
                            if (orientation == 2) {
                                mPtzControlLy.setBackgroundResource(R.mipmap.ptz_bg);
                            } else {
                                mPtzControlLy.setBackgroundResource(R.mipmap.ptz_bg_dark);
                            }
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.ptz_right_btn:
                            if (orientation == 2) {
                                mPtzControlLy.setBackgroundResource(R.mipmap.ptz_bg);
                            } else {
                                mPtzControlLy.setBackgroundResource(R.mipmap.ptz_bg_dark);
                            }
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.ptz_top_btn:
                            if (orientation == 2) {
                                mPtzControlLy.setBackgroundResource(R.mipmap.ptz_bg);
                            } else {
                                mPtzControlLy.setBackgroundResource(R.mipmap.ptz_bg_dark);
                            }
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.ptz_bottom_btn:
                            if (orientation == 2) {
                                mPtzControlLy.setBackgroundResource(R.mipmap.ptz_bg);
                            } else {
                                mPtzControlLy.setBackgroundResource(R.mipmap.ptz_bg_dark);
                            }
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                    }
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the button's own touch handling
            // still runs.
            return false;
        }
    };

    /**
     * An empty name from the server leaves the name taken from the intent in the title.
     */
    @Override
    public void getDeviceInfoResult(EZDeviceInfoBean ezDeviceInfoBean) {
        if (!TextUtils.isEmpty(ezDeviceInfoBean.getDeviceName())) {
            deviceName = ezDeviceInfoBean.getDeviceName();
            tvTittle.setText(deviceName);
        }
    }

    /**
     * Any focus change refreshes the volume display; focus is not acted on in any other way.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        initVoice();
    }

    /**
     * Saves the code under the device serial, which initData reads on the next start, and hands it
     * to the player.
     */
    @Override
    public void onInputVerifyCode(String verifyCode) {
        Hawk.put(mCameraInfo.getDeviceSerial(), verifyCode);
        if (ezPlayerBusiness.getEzPlayer() != null) {
            ezPlayerBusiness.getEzPlayer().setPlayVerifyCode(verifyCode);
            // Retries whatever was under way: talk if startVoiceTalk ran last, otherwise live
            // play, which still obeys the mStatus guard.
            if (mIsStartingTalk) {
                startVoiceTalk(true);
            } else {
                startRealPlay();
            }
        }
    }

    /**
     * Runs on the UI thread for player messages and for the 105, 106 and MSG_HIDE_PTZ_ANGLE
     * messages posted here; each case updates views and mStatus.
     */
    @Override
    public boolean handleMessage(Message msg) {
        LogUtil.d(TAG, "play description what = " + msg.what);
        switch (msg.what) {
            // Sets mStatus to 2 and shows the fail UI; offline it shows the network message with
            // code 0, otherwise the description and code from the ErrorInfo.
            case 103:
                ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                String pDesc = errorInfo.description;
                LogUtil.d(TAG, "play description what = " + errorInfo.errorCode);
                LogUtil.d(TAG, "play description what = " + errorInfo.description);
                LogUtil.d(TAG, "play description what = " + errorInfo.sulution);
                mStatus = 2;
                if (!ConnectionDetector.isNetworkAvailable(this)) {
                    setRealPlayFailUI(getString(R.string.realplay_play_fail_becauseof_network), 0, false);
                } else {
                    setRealPlayFailUI(pDesc, errorInfo.errorCode, false);
                }
                break;
            // Shows the stop UI and sets mStatus to 2.
            case 133:
                setRealPlayStopUI();
                mStatus = 2;
                break;
            // Shows the video, then reapplies the level and the sound setting and sets mStatus to
            // 3.
            case 102:
                setRealPlaySuccessUI();
                setVideoLevel();
                setRealPlaySound();
                // With the talk tab still selected, for example after onStop ended talk and
                // onRestart played again, talk is requested again.
                if (functionIndex == 1) {
                    checkAndRequestPermission();
                }
                mStatus = 3;
                break;
            case 105:
                handleSetVideoModeSuccess();
                break;
            case 106:
                handleSetVideoModeFail(msg.arg1);
                break;
            // Puts the still image back, then shows the talk failure details.
            case 114:
                ivTalkSuccess.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.gif_camera_talk));
                handleVoiceTalkFailed((ErrorInfo) msg.obj);
                break;
            case 115:
                ivTalkSuccess.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.gif_camera_talk));
                break;
            // Only on the talk tab does this animate the talk image and bring back the talk panel
            // in place of the failure views.
            case 113:
                if (functionIndex == 1) {
                    Glide.with(this).asGif().load(R.mipmap.gif_camera_talk).into(ivTalkSuccess);
                    inTalk.setVisibility(View.VISIBLE);
                    llFail.setVisibility(View.GONE);
                    ivTalkEnable.setVisibility(View.GONE);
                }
                break;
            case 124:
                handlePtzControlFail(msg);
                break;
            // Brings back the control panel and hides both failure views, undoing
            // handlePtzControlFail.
            case MSG_HIDE_PTZ_ANGLE:
                inControl.setVisibility(View.VISIBLE);
                llFail.setVisibility(View.GONE);
                ivControlEnable.setVisibility(View.GONE);
                break;

        }

        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ez_play;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_common_bg;
    }

    /**
     * Delivered on the main thread, so initVoice may update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean bean) {
        switch (bean.getEvent()) {
            // Only event 117 is handled; it refreshes the volume display.
            case 117:
                initVoice();
                break;
        }
    }
}
