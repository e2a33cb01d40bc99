/*
 * Runs a SIP video monitoring screen. It builds one SipMonitorFragment per device in the JSON list
 * passed by the intent, shows them in a pager, and places an outgoing SIP call to the device at
 * the chosen index through the singleton SipTalkBackPresenter. Talkback callbacks (talk, hang-up,
 * incoming call, countdown) drive a single state field. Menu taps arrive from the fragments as
 * EventBus event 113. Event 114 binds the current fragment's texture views to the Linphone core.
 * Screenshots and recordings share a count limit, are saved to the album, and are uploaded on
 * exit. Every exit path checks and sets STA_WAITDESTROY so hang-up and upload run once.
 */
package com.rensanex.smart.smarthome.ui.activity.call;

import android.app.NotificationManager;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.FsPagerAdapter;
import com.rensanex.smart.smarthome.bean.CallingMenuBean;
import com.rensanex.smart.smarthome.bean.DeviceMainInfoResultBean;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.business.linphone.LinphoneTalkBack;
import com.rensanex.smart.smarthome.business.linphone.talkback.ISipTalkbackView;
import com.rensanex.smart.smarthome.business.linphone.talkback.SipTalkBackEvent;
import com.rensanex.smart.smarthome.business.linphone.talkback.SipTalkBackPresenter;
import com.rensanex.smart.smarthome.business.linphone.util.FileUtil;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.fragment.monitor.SipMonitorFragment;
import com.rensanex.smart.smarthome.util.DateUtils;
import com.rensanex.smart.smarthome.util.FileUtils;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.view.MultiListenerTextureView;
import com.rensanex.smart.smarthome.view.MyViewPager;
import com.rensanex.smart.smarthome.view.dialog.NewCallTipDialog;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.core.Core;

/**
 * Acts both as the MVP view for CallingPresenter (picture uploads) and as the talkback view that
 * SipTalkBackPresenter calls back into; initView registers it with the talkback presenter.
 */
public class SipMonitorActivity extends MVPBaseActivity<CallingContract.View, CallingPresenter> implements CallingContract.View, ISipTalkbackView {
    private static final String TAG = "SipMonitorActivity";
    private SipTalkBackPresenter talkBackPresenter;
    @BindView(R.id.view_pager)
    MyViewPager view_pager;
    /**
     * Holds one fragment per entry of jsonArray, in the same order as targetIds, so index i in all
     * three refers to the same device; onConfigurationChanged clears and rebuilds it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Taken from the intent's "index" in initData and used for every fragment lookup and for
     * choosing which target is called.
     */
    private int currentIndex = 0;
    private String deviceId;
    private String sipAccount;
    private boolean cloudTalkInfo = false;
    private JSONArray jsonArray;
    private LoginBean loginBean;
    /**
     * The STA_ values form the call phase kept in state; WAITDESTROY means exit has begun and
     * blocks a second hang-up or upload.
     */
    private final int STA_NORMAL = 0;//正常
    private final int STA_TALKING = 1;//talking
    private final int STA_HANDUP = 2;//handup
    private final int STA_WAITDESTROY = 35;//waitDestroy
    private final int STA_IDEL = 4;
    private final int STA_RING = 5;//ring
    private final int STA_PICK = 6;//pick
    private final int STA_MONITORING = 7;//monitoring
    /**
     * Starts at NORMAL, becomes MONITORING when the talk callback fires, TALKING when the CALL
     * menu is used from monitoring, PICK when a ringing call is answered, and WAITDESTROY on every
     * exit path.
     */
    private int state = STA_NORMAL;
    /**
     * Generated in initData and used both for the outgoing call and as the key for uploaded
     * pictures and saved video names.
     */
    private String callId;
    private String callDeviceId;
    private boolean pickFlag = false;
    private boolean videoRecordFlag = false;//视频录制标志
    /**
     * Set from "call_sip_id" when the new-call dialog is shown, so onCancel can hang up that
     * incoming call alone.
     */
    private String newCallId;
    private NewCallTipDialog tipDialog;
    private MediaPlayer mediaPlayer;
    private Timer videoTimer = null;
    private TextView tv_call_state;
    /**
     * Together with videoCount it is checked against screenshotMax, so photos and videos share one
     * limit of 9 items.
     */
    private int lockCount;
    private MultiListenerTextureView mVideoSurface;
    private TextureView mVideoCaptureSurface;
    private boolean isVideoCall = false;//是否是视頻呼叫
    private boolean isMute = false;
    private boolean isRecording = false;
    private boolean isScreenshot = false;
    private int picCount;
    /**
     * Holds file paths of screenshots taken in this session; they are uploaded and the list
     * cleared on exit or when switching to a call.
     */
    private List<String> screenshot = new ArrayList<>();//截图url
    private final int screenshotMax = 9;//截图最大数
    private int videoCount;
    private List<String> videoPath = new ArrayList<>();//视频url
    /**
     * Seconds elapsed in the current recording, incremented on the videoTimer thread each second
     * and reset to 0 when a recording starts.
     */
    private int video_time = 0;
    /**
     * Once videoCount reaches this value, each new recording deletes the oldest saved video file
     * instead of raising the count.
     */
    private int videoMax = 2;//视频录制或截图后，最大显示数。超出后，删除最先录制的视频或截图。
    private TextView tv_monitor_count_down;
    private String deviceName = "";
    private String currentMonitorStartTime = "";
    private List<String> targetIds = new ArrayList<>();

    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.id_home_bg)
    ImageView id_home_bg;

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Takes the shared talkback presenter, registers for EventBus events only if not already
     * registered, and prepares the dialog shown when another call arrives during a session.
     */
    @Override
    protected void initView() {
        super.initView();
        setBackground();
        talkBackPresenter = SipTalkBackPresenter.getInstance();
        talkBackPresenter.setTalkBackView(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tv_tittle.setText(R.string.monitor);
        tipDialog = new NewCallTipDialog(this, new NewCallTipDialog.DialogButtonListener() {
            @Override
            public void onSure() {
                if (state != STA_WAITDESTROY) {
                    state = STA_HANDUP;
                    SipTalkBackPresenter.getInstance().handUp();
                }
                state = STA_WAITDESTROY;
                activityExit();
            }

            @Override
            public void onCancel() {
                if (newCallId != null) {
                    SipTalkBackPresenter.getInstance().handUpWithCallId(newCallId);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            loginBean = (LoginBean) Hawk.get("loginbean");
            String extra = getIntent().getStringExtra("deviceInfoList");
            JSONObject jsonObject = new JSONObject(extra);
            // Missing keys fall back to empty strings, index 0, false, or an empty list, so an
            // extra with no "list" yields no fragments.
            sipAccount = jsonObject.has("sip") ? jsonObject.getString("sip") : "";
            deviceId = jsonObject.has("deviceId") ? jsonObject.getString("deviceId") : "";
            currentIndex = jsonObject.has("index") ? jsonObject.getInt("index") : 0;
            cloudTalkInfo = jsonObject.has("cloudTalkInfo") && jsonObject.getBoolean("cloudTalkInfo");
            jsonArray = jsonObject.has("list") ? jsonObject.getJSONArray("list") : new JSONArray();
            JSONObject jsonObjectItem;
            // Each list item is stamped with fresh per-fragment state (zero counts, empty ids,
            // current mute and recording flags) before being serialized into its fragment's
            // arguments; only the item at currentIndex gets the start time.
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObjectItem = jsonArray.getJSONObject(i);
                targetIds.add(jsonObjectItem.getString("deviceNumber"));
                if (i == currentIndex) {
                    currentMonitorStartTime = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
                    jsonObjectItem.put("time", currentMonitorStartTime);
                }
                jsonObjectItem.put("cloudTalkInfo", cloudTalkInfo);
                jsonObjectItem.put("deviceId", "");
                jsonObjectItem.put("sipCallId", "");
                jsonObjectItem.put("type", "");
                jsonObjectItem.put("state", 0);
                jsonObjectItem.put("picCount", 0);
                jsonObjectItem.put("videoCount", 0);
                jsonObjectItem.put("isMute", isMute);
                jsonObjectItem.put("isRecording", isRecording);
                fragments.add(SipMonitorFragment.newInstance(jsonObjectItem.toString()));
            }
            FsPagerAdapter pagerAdapter = new FsPagerAdapter(fragments, getSupportFragmentManager());
            view_pager.setAdapter(pagerAdapter);
            view_pager.setCurrentItem(currentIndex);

            // A negative index skips the call; fragments.get and targetIds.get below assume
            // currentIndex is also below the list size.
            if (currentIndex >= 0) {
                String userId = loginBean != null && loginBean.getUserModel() != null ? "" + this.loginBean.getUserModel().getId() : "";
                // The call id is the user id followed by a random UUID with dashes removed and
                // upper-cased; for user id 42 and UUID 1b4e28ba-2fa1-11d2-883f-0016d3cca427 it
                // becomes 421B4E28BA2FA111D2883F0016D3CCA427.
                callId = (userId.trim() + UUID.randomUUID()).trim().replace("-", "").toUpperCase(Locale.ROOT);
                EventManage.postEvent(114);
                // The display name falls back from nickname to phone number to email, and stays
                // empty when there is no user model or all three are empty.
                String userName = "";
                if (loginBean != null && loginBean.getUserModel() != null) {
                    if (!TextUtils.isEmpty(this.loginBean.getUserModel().getNickname()))
                        userName = this.loginBean.getUserModel().getNickname();
                    else if (!TextUtils.isEmpty(this.loginBean.getUserModel().getPhoneNumber()))
                        userName = this.loginBean.getUserModel().getPhoneNumber();
                    else if (!TextUtils.isEmpty(this.loginBean.getUserModel().getEmail()))
                        userName = this.loginBean.getUserModel().getEmail();
                }
                currentMonitorStartTime = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
                ((SipMonitorFragment) fragments.get(currentIndex)).setMonitorDate(currentMonitorStartTime);
                ((SipMonitorFragment) fragments.get(currentIndex)).setState(0);
                // Calls the device number at currentIndex from the caller's own sipAccount; the
                // call id above ties later uploads to this call.
                talkBackPresenter.callOut(callId, userName, sipAccount, targetIds.get(currentIndex), "0", userId, false);
            }
            if (tv_call_state != null) {
                tv_call_state.setText(R.string.call_state_call_connecting);
            }
            // Clears all of this app's notifications, such as a pending call notification, once
            // the monitor screen is open.
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            requestPermission();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the backdrop from the stored HOME_BACKGROUND value: an http value is loaded remotely
     * with a locally named placeholder, a built-in name maps to a bundled image, and anything else
     * or an empty value uses the default call background.
     */
    private void setBackground() {
        String backgroundImg = Hawk.get("HOME_BACKGROUND");
        if (!TextUtils.isEmpty(backgroundImg) && backgroundImg.startsWith("http")) {
            FileUtils.loadImageWithLocalPlaceholder(this, backgroundImg, (String) Hawk.get("HOME_BACKGROUND_NAME"), id_home_bg);
            return;
        }
        if (!TextUtils.isEmpty(backgroundImg)) {
            // Quotes are stripped first so a value stored as "\"image3\"" still matches the image3
            // case.
            backgroundImg = backgroundImg.replace("\"", "");
            int backgroundRes;
            switch (backgroundImg) {
                case "image1":
                    backgroundRes = R.mipmap.ic_home_background1;
                    break;
                case "image2":
                    backgroundRes = R.mipmap.ic_home_background2;
                    break;
                case "image3":
                    backgroundRes = R.mipmap.ic_home_background3;
                    break;
                case "image4":
                    backgroundRes = R.mipmap.ic_home_background4;
                    break;
                case "image5":
                    backgroundRes = R.mipmap.ic_home_background5;
                    break;
                default:
                    backgroundRes = R.mipmap.bg_call_default;
                    break;
            }

            Glide.with(this).load(backgroundRes)
                    .placeholder(backgroundRes)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(id_home_bg);
        } else {
            Glide.with(this).load(R.mipmap.bg_call_default)
                    .into(id_home_bg);
        }
    }

    /**
     * Asks for the audio, storage and phone permissions under request code 1001; both SDK branches
     * request the same list.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = {
                    android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.CALL_PHONE
            };

            ActivityCompat.requestPermissions(this, permissions, 1001);
        } else {
            String[] permissions = {
                    android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.CALL_PHONE
            };
            ActivityCompat.requestPermissions(this, permissions, 1001);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            if (state != STA_WAITDESTROY) {
                if (state == STA_MONITORING && mPresenter != null && screenshot.size() > 0) {
                    mPresenter.uploadMonitorPic(this, callId, screenshot);
                    screenshot.clear();
                }
                if (state == STA_TALKING && mPresenter != null && screenshot.size() > 0) {
                    mPresenter.uploadCallPic(this, callId, screenshot);
                    screenshot.clear();
                }
                if (isRecording) {
                    setRecording(false);
                }
                SipTalkBackPresenter.getInstance().handUp(false, "HandUp Normal");
            }
            // Setting WAITDESTROY before finishing makes onDestroy skip its own hang-up and
            // upload, so they happen once.
            state = STA_WAITDESTROY;
            activityExit();
        }
    }

    private void activityExit() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (state != STA_WAITDESTROY) {
            if (state == STA_MONITORING && mPresenter != null && screenshot.size() > 0) {
                mPresenter.uploadMonitorPic(this, callId, screenshot);
                screenshot.clear();
            }
            if (state == STA_TALKING && mPresenter != null && screenshot.size() > 0) {
                mPresenter.uploadCallPic(this, callId, screenshot);
                screenshot.clear();
            }
            if (isRecording) {
                setRecording(false);
            }
            SipTalkBackPresenter.getInstance().handUp(false, "HandUp Normal");
        }
        state = STA_WAITDESTROY;
        activityExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoTimer != null) {
            videoTimer.cancel();
            videoTimer = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (state != STA_WAITDESTROY) {
            if (state == STA_MONITORING && mPresenter != null && screenshot.size() > 0) {
                mPresenter.uploadMonitorPic(this, callId, screenshot);
                screenshot.clear();
            }
            if (state == STA_TALKING && mPresenter != null && screenshot.size() > 0) {
                mPresenter.uploadCallPic(this, callId, screenshot);
                screenshot.clear();
            }
            if (isRecording) {
                setRecording(false);
            }
            SipTalkBackPresenter.getInstance().handUp(false, "HandUp Normal");
        }
        state = STA_WAITDESTROY;
        // The dialog is dismissed so it does not outlive the activity window.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        switch (event.getEvent()) {
            case 112:
                // Going back to portrait also removes the fullscreen flag and restores the status
                // bar; going to landscape sets fullscreen.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setStatusBar();
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                break;
            case 113:
                // The event's fourth argument is the tapped menu view, whose tag must be a
                // CallingMenuBean.
                View view = (View) event.getArg4();
                handleMenuClick(view);
                break;
            case 114: {
                MultiListenerTextureView sipSurface = ((SipMonitorFragment) fragments.get(currentIndex)).getVideoSurface();
                // Returning early when the surface is unchanged keeps repeated 114 events from
                // stacking another listener on the same view.
                if (sipSurface == mVideoSurface)
                    return;
                mVideoSurface = sipSurface;
                mVideoSurface.addSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                        Log.e(TAG, "onSurfaceTextureAvailable");
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                        Log.e(TAG, "onSurfaceTextureSizeChanged");
                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                        Log.e(TAG, "onSurfaceTextureDestroyed");
                        return false;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                        Log.e(TAG, "onSurfaceTextureUpdated");
                    }
                });
                mVideoCaptureSurface = ((SipMonitorFragment) fragments.get(currentIndex)).getVideoCaptureSurface();
                // The countdown view is kept so showSipCountDown can write into it; before a 114
                // event it is still null.
                tv_monitor_count_down = ((SipMonitorFragment) fragments.get(currentIndex)).getCountDownTextView();
                Core core = LinphoneBusiness.getInstance().getmCore();
                // Remote video is drawn into the fragment's main surface and the local camera
                // preview into its capture surface, only when the core and both views exist.
                if (core != null && mVideoSurface != null && mVideoCaptureSurface != null) {
                    core.setNativeVideoWindowId(mVideoSurface);
                    core.setNativePreviewWindowId(mVideoCaptureSurface);
                }

            }
            break;

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            setContentView(R.layout.activity_sip_monitor);
            ButterKnife.bind(this);//这行要写，不然无法响应点击事件
            setBackground();
            fragments.clear();
            JSONObject jsonObjectItem;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObjectItem = jsonArray.getJSONObject(i);
                jsonObjectItem.put("cloudTalkInfo", cloudTalkInfo);
                jsonObjectItem.put("deviceId", "");
                jsonObjectItem.put("sipCallId", "");
                jsonObjectItem.put("type", "");
                jsonObjectItem.put("isMute", isMute);
                jsonObjectItem.put("isRecording", isRecording);
                // Only the current page keeps its live state, counters and start time, so after
                // rotation it shows the same counts; all other pages restart at zero.
                if (currentIndex == i) {
                    jsonObjectItem.put("state", state);
                    jsonObjectItem.put("picCount", picCount);
                    jsonObjectItem.put("videoCount", videoCount);
                    jsonObjectItem.put("time", currentMonitorStartTime);
                } else {
                    jsonObjectItem.put("state", 0);
                    jsonObjectItem.put("picCount", 0);
                    jsonObjectItem.put("videoCount", 0);
                }
                fragments.add(SipMonitorFragment.newInstance(jsonObjectItem.toString()));
            }
            FsPagerAdapter pagerAdapter = new FsPagerAdapter(fragments, getSupportFragmentManager());
            view_pager.setAdapter(pagerAdapter);
            view_pager.setCurrentItem(currentIndex);
        } catch (Exception e) {
        }
    }

    /**
     * 菜单处理
     *
     * @param view view
     */
    private void handleMenuClick(View view) {
        // Every action except MUTE, UNLOCK and ANSWER/HANGUP needs a live session; PHOTO and
        // RECORD also require isVideoRunning to confirm frames are arriving.
        CallingMenuBean item = (CallingMenuBean) view.getTag();
        switch (item.getMenuType()) {
            case PHOTO: {
                if (state == STA_TALKING || state == STA_MONITORING) {
                    if (!isVideoRunning()) {
                        ToastUtils.show(R.string.no_video_stream);
                        return;
                    }
                    // isScreenshot stays true until the delayed save below finishes, so taps
                    // during that second are ignored.
                    if (isScreenshot) {
                        return;
                    }
                    // Below the shared limit the photo count rises; at the limit the oldest
                    // screenshot file is deleted and the count stays. Example: picCount 7 and
                    // videoCount 2 make 9, which is not below 9, so the oldest photo is removed
                    // and 7 is shown again.
                    if (picCount + videoCount < screenshotMax) {
                        picCount++;
                    } else if (screenshot.size() > 0) {
                        String url = screenshot.remove(0);
                        File file = new File(url);
                        file.delete();
                    }
                    TextView textView = view.findViewById(R.id.tv_count);
                    textView.setText(picCount + "");
                    textView.setVisibility(View.VISIBLE);
                    isScreenshot = true;
                    // Photos are named by capture time to the second, for example
                    // photo_20240101120530.jpg for 12:05:30.
                    String filename = "photo_" + DateUtils.format(DateUtils.getNow(), "yyyyMMddHHmmss") + ".jpg";
                    String filePath = FileUtils.getPhotoFilePath();
                    talkBackPresenter.screenshot(filePath + "/" + filename);
                    // Waits 1 s before saving to the album and recording the path, to give
                    // talkBackPresenter.screenshot time to write the file. The save runs on the
                    // Timer thread and the path is recorded on the UI thread.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            FileUtils.saveImgFileToAlbum(SipMonitorActivity.this, filePath + "/" + filename);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    screenshot.add(filePath + "/" + filename);
                                    isScreenshot = false;
                                }
                            });
                            timer.cancel();
                        }
                    }, 1000);
                }

                break;
            }
            case RECORD: {
                // Each tap toggles recording; the icon is selected while recording.
                if (state == STA_TALKING || state == STA_MONITORING) {
                    if (!isVideoRunning()) {
                        ToastUtils.show(R.string.no_video_stream);
                        return;
                    }
                    ImageView iconImageView = (ImageView) view.findViewById(R.id.iv_menu_icon);
                    iconImageView.setSelected(!isRecording);
                    if (isRecording) {
                        if (videoTimer != null) {
                            videoTimer.cancel();
                            videoTimer = null;
                        }
                        isRecording = false;
                        // A recording of 3 seconds or less does not count: the countdown is
                        // cleared and setRecording(false) discards the file.
                        if (video_time <= 3) {
                            ((SipMonitorFragment) fragments.get(currentIndex)).setRecordTime(null);
                            setRecording(false);
                            return;
                        }
                        // At most videoMax recordings are counted; a third one deletes the oldest
                        // path in videoPath instead of raising the count.
                        if (videoCount < videoMax) {
                            videoCount++;
                        } else {
                            String url = videoPath.remove(0);
                            File file = new File(url);
                            file.delete();
                        }
                        TextView textView = view.findViewById(R.id.tv_count);
                        textView.setText(videoCount + "");
                        textView.setVisibility(View.VISIBLE);
                        ((SipMonitorFragment) fragments.get(currentIndex)).setRecordTime(null);
                    } else {
                        isRecording = true;
                        if (videoTimer != null) {
                            videoTimer.cancel();
                        }
                        // Starting a recording when photos and videos already total 9 frees one
                        // photo slot by deleting the oldest screenshot, so pic 9 and video 0
                        // becomes pic 8.
                        if (picCount + videoCount >= screenshotMax) {
                            picCount--;
                            if (screenshot.size() > 0) {
                                String url = screenshot.remove(0);
                                File file = new File(url);
                                file.delete();
                            }
                            ((SipMonitorFragment) fragments.get(currentIndex)).setPicCount(picCount);
                        }
                        video_time = 0;
                        videoTimer = new Timer();
                        // Ticks once per second from one second after start; each tick updates the
                        // remaining time shown on the current fragment on the UI thread.
                        videoTimer.schedule(new TimerTask() {

                            @Override
                            public void run() {
                                video_time += 1;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SipMonitorFragment fragment = ((SipMonitorFragment) fragments.get(currentIndex));
                                        // At 30 seconds the timer stops and performClick triggers
                                        // the menu view's own click handling, so stopping goes
                                        // through the same route as a user tap. Before that the
                                        // label shows the remaining seconds, for example "18s"
                                        // after 12 ticks.
                                        if (video_time >= 30) {
                                            if (videoTimer != null) {
                                                videoTimer.cancel();
                                            }
                                            fragment.setRecordTime(null);
                                            view.performClick();
                                        } else {
                                            fragment.setRecordTime((30 - video_time) + "s");
                                        }
                                    }
                                });
                            }
                        }, 1000, 1000);
                    }
                    // Starts or stops the actual recording to match the toggled flag; stopping
                    // also moves the file into place after a delay.
                    setRecording(isRecording);
                }

                break;
            }
            case MUTE: {
                ImageView iconImageView = (ImageView) view.findViewById(R.id.iv_menu_icon);
                TextView textView = (TextView) view.findViewById(R.id.tv_menu_name);
                // While muted the label reads the mute string and the icon is selected; unmuting
                // shows the loudly string.
                if (isMute) {
                    isMute = false;
                    iconImageView.setSelected(false);
                    textView.setText(R.string.loudly);
                } else {
                    iconImageView.setSelected(true);
                    textView.setText(R.string.mute);
                    isMute = true;
                }
                setMute(isMute);
                break;
            }
            case CALL: {
                // Switching from monitoring to a two-way call uploads the monitoring screenshots
                // under the current callId and resets the video count, so the call starts its own
                // tally.
                if (state == STA_MONITORING) {
                    if (mPresenter != null && screenshot.size() > 0) {
                        mPresenter.uploadMonitorPic(this, callId, screenshot);
                        screenshot.clear();
                    }
                    if (isRecording) {
                        if (videoTimer != null) {
                            videoTimer.cancel();
                            videoTimer = null;
                        }
                        isRecording = false;
                        ((SipMonitorFragment) fragments.get(currentIndex)).setRecordTime(null);
                        videoCount = 0;
                        setRecording(false);
                    }
                    videoCount = 0;
                    state = STA_TALKING;
                    // Only the three arguments are known from here; the fragment is then told the
                    // new TALKING state so its menu can change.
                    talkBackPresenter.setMute(false, true, true);
                    ((SipMonitorFragment) fragments.get(currentIndex)).setState(state);
                }
                break;
            }
            case UNLOCK1: {
                if (talkBackPresenter != null) {
                    // The unlock target and the door ids come from the current fragment's SIP info
                    // map under targetDeviceNum and unlockId1 or unlockId2.
                    Map<String, String> map = ((SipMonitorFragment) fragments.get(currentIndex)).getSipInfo();
                    talkBackPresenter.unlock(deviceId, map.get("targetDeviceNum"), map.get("unlockId1"), 0);
                }
                break;
            }
            case UNLOCK2: {
                if (talkBackPresenter != null) {
                    Map<String, String> map = ((SipMonitorFragment) fragments.get(currentIndex)).getSipInfo();
                    talkBackPresenter.unlock(deviceId, map.get("targetDeviceNum"), map.get("unlockId2"), 0);
                }
                break;
            }
            case ANSWER: {
                // 关闭通知
                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
                // Answering only acts while ringing and moves the state to PICK before the
                // presenter answers.
                if (state == STA_RING) {
                    state = STA_PICK;
                    // 接听
                    talkBackPresenter.answer();
                }


                break;
            }
            case HANGUP: {
                // 关闭通知
                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
                // Same exit sequence as the new-call dialog's onSure, after uploading pictures
                // and stopping a recording.
                if (state != STA_WAITDESTROY) {
                    if (state == STA_MONITORING && mPresenter != null && screenshot.size() > 0) {
                        mPresenter.uploadMonitorPic(this, callId, screenshot);
                        screenshot.clear();
                    }
                    if (state == STA_TALKING && mPresenter != null && screenshot.size() > 0) {
                        mPresenter.uploadCallPic(this, callId, screenshot);
                        screenshot.clear();
                    }
                    if (isRecording) {
                        setRecording(false);
                    }
                    state = STA_HANDUP;
                    SipTalkBackPresenter.getInstance().handUp();
                }
                state = STA_WAITDESTROY;
                activityExit();
                break;
            }
        }
    }

    /**
     * Forwards the mute flag to the presenter and keeps the field in step with it.
     */
    private void setMute(boolean isMute) {
        talkBackPresenter.setMute(isMute);
        this.isMute = isMute;
    }

    /**
     * Tests whether video frames are arriving by saving the current surface bitmap as a
     * full-quality JPEG in SmartRoomTemp and checking that the file exists and that
     * FileUtil.getFileOrFilesSize with argument 2 returns more than 10. The temp file is deleted
     * either way, and a null bitmap writes nothing, so the result is false.
     */
    private boolean isVideoRunning() {
        Bitmap bitmap = mVideoSurface.getBitmap();
        File screenDir = new File(getExternalFilesDir(null), "/SmartRoomTemp/");
        if (!screenDir.exists()) {
            screenDir.mkdir();
        }
        String mFilePath = System.currentTimeMillis() + ".jpg";
        // This local shadows the screenshot list field; it refers only to the probe file.
        File screenshot = new File(screenDir, mFilePath);

        if (bitmap != null) {
            try {
                FileOutputStream fos = new FileOutputStream(screenshot);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        double size = FileUtil.getFileOrFilesSize(screenshot, 2);
        LogUtil.e(TAG, "getFileOrFilesSize " + size);

        boolean videoFlag = false;
        if (screenshot.exists() && size > 10) {
            videoFlag = true;
        } else {
            LogUtil.e(TAG, "getFileOrFilesSize " + size);
        }
        FileUtil.delete(getExternalFilesDir(null) + "/SmartRoomTemp/" + mFilePath);
        return videoFlag;
    }

    /**
     * Starting records through the presenter. Stopping waits one second on a Timer thread so the
     * recorder can finish the file, then either discards it or renames it into the video folder
     * and saves it to the album.
     */
    private void setRecording(boolean isRecording) {
        this.isRecording = isRecording;
        if (isRecording) {
            talkBackPresenter.startRecording();
        } else {
            talkBackPresenter.stopRecording();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    String videoFilepath = LinphoneTalkBack.getInstance().getVideoFilepath();
                    File file = new File(videoFilepath);
                    // video_time is read a second after the stop, so a recording stopped at 3
                    // ticks or fewer is deleted with a failure toast.
                    if (video_time <= 3) {
                        file.delete();
                        ToastUtils.show(getString(R.string.recording_fail_short));
                        timer.cancel();
                        return;
                    }
                    // The name uses minute and second plus the call id, for example video_0714
                    // followed by the callId at 10:07:14.
                    File dest = new File(FileUtils.getVideoFilePath() + File.separator + "video_" + DateUtils.format(DateUtils.getNow(), "mmss") + callId + ".mkv");
                    file.renameTo(dest);
                    LogUtil.d(TAG, "videoFilepath: " + dest.getPath());
                    FileUtils.saveVideoToAlbum(SipMonitorActivity.this, dest.getPath());
                    // The path list is only touched on the UI thread, the same thread that reads
                    // and trims it in the RECORD case.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoPath.add(dest.getPath());
                        }
                    });
                    ToastUtils.show(getString(R.string.recording_success));
                    timer.cancel();
                }
            }, 1000);
        }
    }

    @Override
    protected int getLayoutId() {
        // The same layout is inflated again in onConfigurationChanged.
        return R.layout.activity_sip_monitor;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_translate;
    }

    @Override
    public void showSipCallOutPage(String tag, SipTalkBackEvent event) {
    }

    @Override
    public void showSipMonitorPage(String tag, SipTalkBackEvent event) {
    }

    @Override
    public void showSipCallInPage(String tag, SipTalkBackEvent event) {
        if (tipDialog != null && !tipDialog.isShowing() && (state == STA_TALKING || state == STA_MONITORING)) {
            try {
                newCallId = event.getMessage().getString("call_sip_id");
                tipDialog.setText(event.getMessage().getString("displayName"));
                tipDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showSipRingPage(String tag, SipTalkBackEvent event) {

    }

    @Override
    public void showSipTalkPage(String tag, SipTalkBackEvent event) {
        state = STA_MONITORING;
        ((SipMonitorFragment) fragments.get(currentIndex)).setState(state);
    }

    @Override
    public void showSipHandupPage(String tag, SipTalkBackEvent event) {
        if (state != STA_WAITDESTROY) {
            try {
                if (state == STA_MONITORING && mPresenter != null && screenshot.size() > 0) {
                    mPresenter.uploadMonitorPic(this, event.getMessage().getString("callId"), screenshot);
                    screenshot.clear();
                }
                if (state == STA_TALKING && mPresenter != null && screenshot.size() > 0) {
                    mPresenter.uploadCallPic(this, event.getMessage().getString("callId"), screenshot);
                    screenshot.clear();
                }
                String typeShow = event.getMessage().getString("Hand_up_type");
                LogUtil.d(TAG, tag + "-->" + typeShow);
                if (typeShow.equals("HandUp No Answer")) {
                    state = STA_WAITDESTROY;
                    ToastUtils.show(getString(R.string.call_out_no_answer));
                } else if (typeShow.equals("HandUp Turn") || typeShow.equals("HandUp Transfer") || typeShow.equals("HandUp Interrupt")) {
                    state = STA_WAITDESTROY;
                    // 不处理
                } else if (typeShow.equals("HandUp Disconnected")) {
                    state = STA_WAITDESTROY;
                    ToastUtils.show(getString(R.string.handup_connect_error));
                } else if (typeShow.equals("HandUp No User")) {
                    state = STA_WAITDESTROY;
                    ToastUtils.show(getString(R.string.handup_no_user));
                } else if (typeShow.equals("HandUp Busy")) {
                    state = STA_WAITDESTROY;
                    ToastUtils.show(getString(R.string.msg_device_busy));
                } else {
                    state = STA_WAITDESTROY;
                    ToastUtils.show(getString(R.string.handup_ing));
                }
                if (isRecording) {
                    setRecording(false);
                }
                activityExit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showSipUnlockPage(String tag, SipTalkBackEvent event) {

    }

    @Override
    public void showSipCallTurnPage(String tag, SipTalkBackEvent event) {

    }

    @Override
    public void showSipCallTransferPage(String tag, SipTalkBackEvent event) {

    }

    @Override
    public void showSipSuspendPage(String tag, SipTalkBackEvent event) {

    }

    @Override
    public void showSipNewCallDialog(String tag, SipTalkBackEvent event) {
        try {
            boolean newCallDialog = event.getMessage().getBoolean("show_dialog");
            if (newCallDialog && tipDialog != null && !tipDialog.isShowing()) {
                newCallId = event.getMessage().getString("call_sip_id");
                tipDialog.setText(event.getMessage().getString("displayName"));
                tipDialog.show();
            }
            if (!newCallDialog && tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSipCountDown(String tag, SipTalkBackEvent event) {
        if (state != STA_WAITDESTROY) {
            try {
                int countDown = event.getMessage().getInt("COUNT");
                tv_monitor_count_down.setText(countDown + "s");
                LogUtil.d(TAG, "showCountDown : " + countDown);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void devicesMainInfoResult(DeviceMainInfoResultBean resultBean) {

    }

    @Override
    public void getLockListResult(String lock1, String lock2) {

    }

    @Override
    public void monitoringDeviceResult(String callId, int visitorLogId) {

    }

}
