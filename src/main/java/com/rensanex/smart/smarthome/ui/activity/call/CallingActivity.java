/*
 * Runs the intercom call screen: it binds the Linphone core's remote and local video to two
 * TextureViews and passes the answer, hang-up, mute, record, snapshot and unlock buttons to the
 * shared TalkBackPresenter. The presenter reports back through the ITalkbackView callbacks. These
 * move the state field from normal to talking, hang-up and waiting-to-destroy, and once
 * waiting-to-destroy is set most callbacks are ignored. The intent extras "CALL_ROOM_NUM" and
 * "TYPE" are read at start-up and again on every new intent, and each read registers this view
 * with the presenter again. A named timer closes the screen after thirty ticks unless countdown
 * text arrives. onDestroy stops any recording and hangs up if that has not happened yet.
 */
package com.rensanex.smart.smarthome.ui.activity.call;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.DeviceMainInfoResultBean;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.business.linphone.LinphoneTalkBack;
import com.rensanex.smart.smarthome.business.linphone.talkback.ITalkbackView;
import com.rensanex.smart.smarthome.business.linphone.talkback.TalkBackEvent;
import com.rensanex.smart.smarthome.business.linphone.talkback.TalkBackPresenter;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.DateUtils;
import com.rensanex.smart.smarthome.util.FileUtil;
import com.rensanex.smart.smarthome.util.FileUtils;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.rensanex.smart.smarthome.util.timer.ExTimerManage;
import com.rensanex.smart.smarthome.view.Tools.TextureVideoViewOutlineProvider;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.core.Core;

import uk.co.senab.photoview.gestures.PhotoViewAttacher;

/**
 * 对讲接听页面
 */
public class CallingActivity extends MVPBaseActivity<CallingContract.View, CallingPresenter> implements CallingContract.View,
        ITalkbackView, PhotoViewAttacher.OnMatrixChangedListener {
    private static final String TAG = "CallingActivity";
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.videoSurface)
    TextureView mVideoSurface;
    @BindView(R.id.videoCaptureSurface)
    TextureView mVideoCaptureSurface;
    @BindView(R.id.videoSurfacePreview)
    TextureView videoSurfacePreview;
    @BindView(R.id.ll_answer)
    LinearLayout mLlAnswer;
    @BindView(R.id.ll_hand_up)
    LinearLayout mLlHandUp;
    @BindView(R.id.ll_hand_up_bottom)
    LinearLayout mLlHandUpBottom;
    @BindView(R.id.ll_mute)
    LinearLayout mLlMute;
    @BindView(R.id.tv_mute)
    TextView mTvMute;
    @BindView(R.id.ll_screenshot)
    LinearLayout mLlScreenshot;
    @BindView(R.id.ll_record_video)
    LinearLayout mLlRecordVideo;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    @BindView(R.id.ll_video)
    LinearLayout mLlVideo;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.ll_video_preview)
    ConstraintLayout llVideoPreview;

    /**
     * Set when the screen opens with a TYPE other than Talking or CallOut and the preview surface
     * is shown; showTalkView clears it.
     */
    private boolean rtspState = false;
    private final int STA_NORMAL = 0;
    private final int STA_TALKING = 1;               //通话中
    private final int STA_HANDUP = 2;               //主动挂断时
    /**
     * Terminal state: once set, showCountDown, showTalkPage, showCallOutPage and showHandupPage
     * return at once, and showTalkView stops before touching the button and video views.
     */
    private final int STA_WAITDESTROY = 35;               //等待页面销毁
    /**
     * Moves normal -> talking (showTalkPage, or showTalkView(true)) -> hang-up (first handUp) ->
     * waiting-to-destroy (second handUp or most hang-up events).
     */
    private int state = STA_NORMAL;

    private TalkBackPresenter talkBackPresenter;
    private boolean isMute = false;
    private boolean isRecording = false;

    /**
     * Built in initView on a Handler for the calling thread's looper; its callback only defers to
     * the base class.
     */
    protected ResultReceiver mResultReceiver;

    /**
     * The four layout modes below are chosen by mRatioType and applied in onVideoSizeChange.
     */
    public static final int ASPECT_RATIO_INSIDE = 1;
    //2===测量图片矩阵大小随屏幕而变化
    public static final int ASPECT_RATIO_CROPS_MATRIX = 2;
    public static final int ASPECT_RATIO_CENTER_CROPS = 3;
    //4===充满窗口
    public static final int FILL_WINDOW = 4;
    /**
     * Source video size in pixels; if either is zero, onVideoSizeChange and setScaleType skip the
     * layout work.
     */
    protected int mWidth;
    protected int mHeight;
    private PhotoViewAttacher mAttacher;
    //是否正在截图
    private boolean isScreenshot = false;
    //缓存截图路径集合
    private List<String> screenshot = new ArrayList<>();
    private final int screenshotMax = 5;
    private int vidio_time = 0;//视频录制时间
    /**
     * Defaults to ASPECT_RATIO_CROPS_MATRIX.
     */
    private int mRatioType = 2;
    //对讲类型：Talking、CallOut
    private String type = "";
    private String callDeviceId;
    /**
     * Ticks counted by countDownToFinish; the screen closes when it reaches 30.
     */
    private int countFinish = 0;//用来判断当前Activity的倒计时，是否和TextView的倒计时同步

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wakes the screen, dismisses the keyguard and keeps the display on, so a call can show
        // over the lock screen.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // On API levels above 27 the Activity method is used; older levels use the window flag
        // instead.
        if (Build.VERSION.SDK_INT > 27) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mResultReceiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calling;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_FFFFFF;
    }

    /**
     * Resizes the preview surface to fit the video, based on the view's current size and
     * mRatioType; the size is read before any layout params change.
     */
    private void onVideoSizeChange() {
        Log.i(TAG, String.format("RESULT_VIDEO_SIZE RECEIVED :%d*%d", mWidth, mHeight));
        if (mWidth == 0 || mHeight == 0) {
            return;
        }
        // Resets any earlier transform so a previous crop or zoom matrix does not carry over into
        // the new layout.
        videoSurfacePreview.setTransform(new Matrix());
        int viewWidth = videoSurfacePreview.getWidth();
        int viewHeight = videoSurfacePreview.getHeight();
        float ratioView = viewWidth * 1.0f / viewHeight;
        float ratio = mWidth * 1.0f / mHeight;
        Log.d(TAG, "onVideoSizeChange: viewWidth " + viewWidth + " " + "viewHeight " + viewHeight);
        Log.d(TAG, "onVideoSizeChange: ratioView " + ratioView + " " + "ratio " + ratio);
        // Example with a 1080x1920 view (ratio 0.5625) and 1280x720 video (ratio 1.778). INSIDE
        // keeps the width and sets the height to (int)(0.5+1080/1.778) = 608. CENTER_CROPS keeps
        // the height and sets the width to (int)(0.5+1.778*1920) = 3413.
        switch (mRatioType) {
            case ASPECT_RATIO_INSIDE:
                if (ratioView - ratio < 0) {
                    videoSurfacePreview.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoSurfacePreview.getLayoutParams().height = (int) (0.5f + viewWidth / ratio);
                } else {
                    videoSurfacePreview.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoSurfacePreview.getLayoutParams().width = (int) (0.5f + ratio * viewHeight);
                }
                break;
            case ASPECT_RATIO_CROPS_MATRIX:
                videoSurfacePreview.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Hands the view and the video dimensions to PhotoViewAttacher with center-crop
                // scaling; matrix changes come back to onMatrixChanged.
                mAttacher = new PhotoViewAttacher(videoSurfacePreview, mWidth, mHeight);
                mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
                mAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mAttacher.setOnMatrixChangeListener(this);
                mAttacher.update();
                break;

            case ASPECT_RATIO_CENTER_CROPS:
                if (ratioView - ratio < 0) {
                    videoSurfacePreview.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoSurfacePreview.getLayoutParams().width = (int) (0.5f + ratio * viewHeight);
                    Log.d(TAG, "onVideoSizeChange: videoSurfacePreview.getLayoutParams().height " + videoSurfacePreview.getLayoutParams().height);
                    Log.d(TAG, "onVideoSizeChange: videoSurfacePreview.getLayoutParams().width " + videoSurfacePreview.getLayoutParams().width);
                } else {
                    videoSurfacePreview.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoSurfacePreview.getLayoutParams().height = (int) (0.5f + viewWidth / ratio);
                }
                break;
            case FILL_WINDOW:
                videoSurfacePreview.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                videoSurfacePreview.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            default:
                break;
        }
        // The layout params were changed in place, so a new layout pass is needed for them to take
        // effect.
        videoSurfacePreview.requestLayout();
    }

    /**
     * Stores the mode; it is applied at once only when the video size is known, and otherwise on
     * the next size change.
     */
    public void setScaleType(int scaleType) {
        mRatioType = scaleType;
        if (mWidth != 0 && mHeight != 0) onVideoSizeChange();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntentData(intent);
    }

    /**
     * Runs at start-up and on each new intent, so the presenter always calls back into this
     * activity and the core draws to these surfaces. If the core is null, no video window is
     * bound.
     */
    private void initIntentData(Intent intent) {
        talkBackPresenter = TalkBackPresenter.getInstance();
        talkBackPresenter.setTalkBackView(this);
        Core core = LinphoneBusiness.getInstance().getmCore();
        if (core != null) {
            core.setNativeVideoWindowId(mVideoSurface);
            core.setNativePreviewWindowId(mVideoCaptureSurface);
        }
        // If DEST or DEVICE_ID is missing, getString throws, the catch skips the rest, and any
        // earlier callDeviceId stays in place.
        TalkBackEvent event = intent.getParcelableExtra("CALL_ROOM_NUM");
        if (event != null) {
            try {
                JSONObject json = event.getMessage();
                String inDoorNumber = json.getString("DEST");
                LogUtil.i(TAG, "呼叫的房号:" + inDoorNumber);
                if (StringUtil.isEmpty(inDoorNumber)) {
                    inDoorNumber = "";
                }
                mTvDeviceName.setText(inDoorNumber);
                tvTittle.setText(inDoorNumber);
                callDeviceId = json.getString("DEVICE_ID");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {

            // "Talking" opens the talk view and forces the talking state; "CallOut" opens it
            // without changing state. Any other value, including null, shows the preview surface
            // instead.
            type = intent.getStringExtra("TYPE");
            if ("Talking".equals(type) || "CallOut".equals(type)) {//来电接听，直接显示接听View
                showTalkView(!"CallOut".equals(type));
            } else {
                videoSurfacePreview.setVisibility(View.VISIBLE);
                if (!rtspState) {
                    rtspState = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the launch intent first, then starts the timer that closes the screen if no countdown
     * arrives.
     */
    @Override
    protected void initData() {
        super.initData();
        initIntentData(getIntent());
        countDownToFinish();
    }

    @OnClick({2131297034, 2131297007, 2131297376, 2131297522, 2131297521, 2131297090, 2131297065, 2131297055,
            2131297074, 2131297421, 2131297422, 2131297370, 2131297035, 2131297015, 2131296905})
    public void onClick(View view) {
        // Apart from hang-up and answer, each action below works only in the talking state; in any
        // other state the click is ignored.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.ll_hand_up_bottom:
            case R.id.ll_hand_up:
                handUp();
                break;
            // The state is not changed here; it becomes talking when the presenter calls
            // showTalkPage.
            case R.id.ll_answer:
                showTalkView(false);
                talkBackPresenter.answer();
                break;
            case R.id.ll_mute:
                if (state == STA_TALKING) {
                    if (isMute) isMute = false;
                    else isMute = true;
                    setMute(isMute);
                }
                break;
            case R.id.ll_record_video:
                // A check for live video comes first, so recording cannot start on a blank stream.
                if (state == STA_TALKING) {
                    if (!isVideoRunning()) {
                        ToastUtils.show(R.string.no_video_stream);
                        return;
                    }
                    if (isRecording) isRecording = false;
                    else isRecording = true;
                    setRecording(isRecording);
                }
                break;
            case R.id.ll_screenshot:
                if (state == STA_TALKING) {
                    if (!isVideoRunning()) {
                        ToastUtils.show(R.string.no_video_stream);
                        return;
                    }
                    if (isRecording) {
                        ToastUtils.show(R.string.is_videoing);
                        return;
                    }
                    // Blocks a second capture until the timer task for the first one has finished.
                    if (isScreenshot) return;
                    // With five paths held, the oldest file is deleted and its path dropped before
                    // the new capture. The path is removed even if the delete fails.
                    if (screenshot.size() >= screenshotMax) {
                        String oldPath = screenshot.get(0);
                        System.out.println("-------takeVideoSnapshot old path----------" + oldPath);
                        try {
                            File file = new File(oldPath);
                            boolean delete = file.delete();
                            System.out.println("-------takeVideoSnapshot old path delete----------" + delete + "=====" + file.exists());
                        } catch (Exception e) {
                            System.out.println("-------takeVideoSnapshot old path delete error----------" + e.getMessage());
                        }

                        screenshot.remove(oldPath);
                    }
                    isScreenshot = true;
                    String fileName = "photo_" + DateUtils.format(DateUtils.getNow(), "yyyyMMddHHmmss") + ".jpg";
                    String savePath = getExternalFilesDir(null).getAbsolutePath();
                    // The presenter writes the raw snapshot to the app's external files directory.
                    // One timer tick later the task below re-encodes it into the photo directory
                    // and deletes the raw file.
                    talkBackPresenter.screenshot(savePath + "/" + fileName);

                    // java.util.Timer runs the task on its own background thread after 1000 ms,
                    // which gives the presenter time to write the file; the timer is cancelled
                    // when the task ends.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Bitmap bmp = BitmapFactory.decodeFile(savePath + "/" + fileName);
                            System.out.println("-------takeVideoSnapshot bmp----------" + bmp);
                            File path = new File(FileUtils.getPhotoFilePath() + "/");
                            if (!path.exists()) path.mkdirs();
                            String name = LinphoneTalkBack.getInstance().getPhotoName();
                            File file = new File(path, name);

                            // If the snapshot cannot be decoded, the black drawable is saved in
                            // its place, so a photo file is always produced.
                            if (bmp != null) {
                                try {
                                    FileOutputStream fos = new FileOutputStream(file);
                                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    fos.flush();
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Bitmap viewBmp = BitmapFactory.decodeResource(getResources(), R.drawable.black);
                                try {
                                    FileOutputStream fos = new FileOutputStream(file);
                                    viewBmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    fos.flush();
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            // 通知系统图库更新
                            Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(file);
                            intent1.setData(uri);
                            sendBroadcast(intent1);
                            ToastUtils.show(getString(R.string.screen_shot_success));
                            FileUtil.delete(savePath + "/" + fileName);
                            // The path of the saved copy is recorded, not the raw file, so the
                            // eviction above deletes saved photos.
                            screenshot.add(FileUtils.getPhotoFilePath() + "/" + name);
                            isScreenshot = false;
                            timer.cancel();
                        }
                    }, 1000);
                }
                break;
            case R.id.tv_lock_1:
            case R.id.tv_lock_2:
                if (state == STA_TALKING) {
                    // tv_lock_2 sends "23" to the presenter and tv_lock_1 sends "3".
                    talkBackPresenter.unlock(view.getId() == R.id.tv_lock_2 ? "23" : "3");
                }
                break;

        }
    }


    /**
     * Hanging up takes two steps. The first call, from normal or talking, marks hang-up and asks
     * the presenter to end the call but leaves the screen open. A later call, from hang-up or
     * waiting-to-destroy, asks again and finishes. Any recording is stopped first.
     */
    private void handUp() {
        if (isRecording) talkBackPresenter.stopRecording();
        if (state == STA_NORMAL || state == STA_TALKING) {
            state = STA_HANDUP;
            talkBackPresenter.handUp();
        } else if (state == STA_HANDUP || state == STA_WAITDESTROY) {
            talkBackPresenter.handUp();
            finish();
            state = STA_WAITDESTROY;
        }

    }


    @Override
    public void showCountDown(String tag, TalkBackEvent event) {
        // Once the screen is closing, late countdown events are ignored.
        if (state == STA_WAITDESTROY) return;
        try {
            JSONObject json = event.getMessage();
            int count = json.getInt("COUNT");
            // Non-empty countdown text is what lets countDownToFinish stop its timer.
            mTvCountDown.setText(count + "s");
            LogUtil.d(TAG, "showCountDown : " + count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRingPage(String tag, TalkBackEvent event) {

    }

    @Override
    public void showTalkPage(String tag, TalkBackEvent event) {
        if (state == STA_WAITDESTROY) return;
        try {
            // State and view are switched before DEST is parsed, so a missing DEST only skips the
            // log line.
            state = STA_TALKING;
            showTalkView(true);
            JSONObject json = event.getMessage();
            String dest = json.getString("DEST");
            LogUtil.d(TAG, "showTalkPage : " + dest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCallInPage(String tag, TalkBackEvent event) {

    }

    @Override
    public void showCallOutPage(String tag, TalkBackEvent event) {
        if (state == STA_WAITDESTROY) return;
        try {
            // Switches to the talk view without setting the talking state.
            showTalkView(false);
            JSONObject json = event.getMessage();
            String dest = json.getString("DEST");
            LogUtil.d(TAG, "showCallOutPage : " + dest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showHandupPage(String tag, TalkBackEvent event) {
        if (state == STA_WAITDESTROY) return;
        try {
            String handUpType = event.getMessage().getString("TYPE");
            LogUtil.d(TAG, tag + "-->" + handUpType);
            // "busyHere" shows the line-busy message and leaves the state as is. Turn, Transfer
            // and Interrupt show nothing and keep the state. Every other type sets
            // waiting-to-destroy with its own message. Every path that parses both keys ends in
            // finish.
            final String typeHandUpDetail = event.getMessage().getString("HANDUP_TYPE");
            if (typeHandUpDetail != null && typeHandUpDetail.equals("busyHere")) {
                ToastUtils.show(MyApplication.getContext().getString(R.string.line_busy));
            } else {
                if (handUpType.equals("HandUp No Answer")) {
                    state = STA_WAITDESTROY;
                    ToastUtils.show(getString(R.string.call_out_no_answer));
                } else if (handUpType.equals("HandUp Turn") || handUpType.equals("HandUp Transfer") || handUpType.equals("HandUp Interrupt")) {
                } else if (handUpType.equals("HandUp Disconnected")) {
                    state = STA_WAITDESTROY;
                    ToastUtils.show(getString(R.string.handup_connect_error));
                } else if (handUpType.equals("HandUp No User")) {
                    state = STA_WAITDESTROY;
                    ToastUtils.show(getString(R.string.handup_no_user));
                } else if (handUpType.equals("HandUp Busy")) {
                    state = STA_WAITDESTROY;
                    ToastUtils.show(getString(R.string.handup_busy));
                } else {
                    state = STA_WAITDESTROY;
                    ToastUtils.show(getString(R.string.handup_ing));
                }
            }
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCallInDoorNumber(String indoorNumber) {
        mTvDeviceName.setText(indoorNumber);
    }

    /**
     * The socket flag forces the talking state. The preview is hidden even when waiting-to-destroy
     * ends the method early.
     */
    private void showTalkView(boolean socket) {
        if (socket) {
            state = STA_TALKING;
        }
        videoSurfacePreview.setVisibility(View.GONE);
        if (rtspState) {
            rtspState = false;
        }
        if (state == STA_WAITDESTROY) return;
        mLlAnswer.setVisibility(View.GONE);
        mLlHandUp.setVisibility(View.GONE);
        mTvDeviceName.setVisibility(View.GONE);
        llVideoPreview.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.VISIBLE);
        mLlVideo.setVisibility(View.VISIBLE);
        // Clips the remote video surface to an outline built with the value 20.
        mVideoSurface.setOutlineProvider(new TextureVideoViewOutlineProvider(20));
        mVideoSurface.setClipToOutline(true);
        mVideoSurface.setVisibility(View.VISIBLE);
        mVideoCaptureSurface.setVisibility(View.VISIBLE);
        // Outgoing calls start muted and incoming ones start with sound; the presenter is also
        // told which kind of call it is.
        if ("CallOut".equals(type)) {
            setMute(true);
        } else {
            setMute(false);
        }
        // Any recording still running in LinphoneTalkBack is stopped, and the flag and selection
        // are reset, so the talk view always opens idle.
        if (LinphoneTalkBack.getInstance().isRecording()) {
            talkBackPresenter.stopRecording();
        }
        mLlVideo.setSelected(false);
        isRecording = false;

    }

    private void setMute(boolean ismute) {
        // The presenter gets the mute flag together with whether the call is outgoing; the button
        // selection, the field and the label then follow the new value.
        talkBackPresenter.setMute(ismute, "CallOut".equals(type));
        mLlMute.setSelected(ismute);
        isMute = ismute;
        if (!ismute) {
            mTvMute.setText(getString(R.string.loudly));
        } else {
            mTvMute.setText(getString(R.string.mute));
        }
    }


    /**
     * Starting only passes the call to the presenter. Stopping waits one timer tick, then asks the
     * media scanner to index the file LinphoneTalkBack reports, if it exists. The success toast is
     * shown either way.
     */
    private void setRecording(boolean isrecording) {
        mLlRecordVideo.setSelected(isrecording);
        isRecording = isrecording;
        if (isrecording) {
            mTvRecord.setText(getString(R.string.recording));
            talkBackPresenter.startRecording();
        } else {
            mTvRecord.setText(getString(R.string.video));
            talkBackPresenter.stopRecording();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    String videoFilepath = LinphoneTalkBack.getInstance().getVideoFilepath();
                    LogUtil.d(TAG, "videoFilepath: " + videoFilepath);
                    // 通知系统图库更新
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File file = new File(videoFilepath);
                    if (file.exists()) {
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        sendBroadcast(intent);
                    }
                    ToastUtils.show(getString(R.string.recording_success));
                    timer.cancel();
                }
            }, 1000);
        }
    }

    /**
     * Checks for live video by grabbing the remote surface as a bitmap and writing it as a JPEG
     * named by the current millisecond. It returns true only if that file exists and
     * getFileOrFilesSize with unit argument 2 reports more than 10. A null bitmap writes no file,
     * so the result is false. The temporary file is deleted in every case.
     */
    private boolean isVideoRunning() {
        Bitmap bmp = mVideoSurface.getBitmap();
        File path = new File(getExternalFilesDir(null).getAbsolutePath() + File.separator);
        if (!path.exists()) path.mkdir();
        long now = System.currentTimeMillis();
        String path_name = now + ".jpg";
        File file = new File(path, path_name);

        if (bmp != null) {
            try {
                FileOutputStream fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        double size = FileUtil.getFileOrFilesSize(file, 2);
        LogUtil.e(TAG, "getFileOrFilesSize " + size);
        boolean isRunning = true;
        if (!file.exists() || !(size > 10)) {
            isRunning = false;
            LogUtil.e(TAG, "getFileOrFilesSize " + size);
        }
        FileUtil.delete(getExternalFilesDir(null).getAbsolutePath() + File.separator + path_name);
        return isRunning;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recording is stopped through setRecording, so the media scan and toast still run.
        if (isRecording) {
            setRecording(false);
        }
        // Hangs up only if handUp has not already been called or a hang-up event has not arrived.
        if (state != STA_HANDUP && state != STA_WAITDESTROY) {
            handUp();
        }

        // The close timer is removed by its registered name, so it cannot call finish after the
        // screen is destroyed.
        ExTimerManage.destoryExTimer("countDownToFinish");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same two-step hang-up before the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handUp();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showMonitorPage(String tag, TalkBackEvent event) {

    }

    @Override
    public void showCallTurnPage(String tag, TalkBackEvent event) {
    }

    @Override
    public void showSuspendPage(String tag, TalkBackEvent event) {
    }

    @Override
    public void showUnlockPage(String tag, TalkBackEvent event) {
    }

    @Override
    public void showCallTransferPage(String tag, TalkBackEvent event) {
    }

    @Override
    public void onMatrixChanged(Matrix matrix, RectF rectF) {

    }

    /**
     * Registers a named timer with ExTimerManage. Each tick adds one to countFinish and finishes
     * the screen at 30. A tick that finds non-empty countdown text removes the timer, so once a
     * countdown arrives the screen no longer closes itself this way.
     */
    private void countDownToFinish() {
        ExTimerManage.registerExTimer("countDownToFinish", 30, 0, 1000, new ExTimerManage.TimerRun() {
            @Override
            public void run(final String timerName, int counts) {
                countFinish++;
                if (countFinish >= 30) {
                    finish();
                }
                if (mTvCountDown.getText() == null || !(mTvCountDown.getText().length() > 0)) {
                    return;
                }
                ExTimerManage.destoryExTimer("countDownToFinish");
            }
        });
    }

    /**
     * Contract callbacks that this screen does not use; they leave the screen unchanged.
     */
    @Override
    public void getLockListResult(String deviceId, String deviceNumber) {

    }

    @Override
    public void monitoringDeviceResult(String hexMsg, int action) {

    }

    @Override
    public void devicesMainInfoResult(DeviceMainInfoResultBean item) {

    }
}
