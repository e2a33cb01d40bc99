/*
 * Runs one intercom session screen over a shared talkback presenter, driven by a single state
 * field that every handler reads and changes. A call out parses its JSON in initData, starts the
 * call and sits in the connecting state. The first talk or monitor event turns it into monitoring,
 * and the CALL menu turns that into talking. A push instead sets ringing, answer sets picked, and
 * the talk event sets talking. The menu list is rebuilt from the state on each change and drawn
 * into the portrait or landscape containers. Every way out sets the exit marker first, so pictures
 * are uploaded and the call hung up at most once per session.
 */
package com.rensanex.smart.smarthome.ui.activity.call;

import android.app.NotificationManager;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.AccessControlResultBean;
import com.rensanex.smart.smarthome.bean.CallingMenuBean;
import com.rensanex.smart.smarthome.bean.DeviceMainInfoResultBean;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.business.linphone.LinphoneTalkBack;
import com.rensanex.smart.smarthome.business.linphone.talkback.ISipTalkbackView;
import com.rensanex.smart.smarthome.business.linphone.talkback.SipTalkBackEvent;
import com.rensanex.smart.smarthome.business.linphone.talkback.SipTalkBackPresenter;
import com.rensanex.smart.smarthome.business.linphone.util.FileUtil;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.DateUtils;
import com.rensanex.smart.smarthome.util.FileUtils;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.view.MultiListenerTextureView;
import com.rensanex.smart.smarthome.view.dialog.NewCallTipDialog;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.core.Core;

/**
 * Sip通话界面. One SIP intercom session with a door or indoor device, in two ways:
 * <ul>
 * <li>calling out ("callOutData": JSON with sip, deviceId, deviceName, deviceNumber and optional
 * locks, cloudTalkInfo, supportTalk; locks may also come as the "lockList" extra): the device is
 * called as a monitoring session first, as the talkback protocol does, and the CALL menu turns it
 * into a talk;</li>
 * <li>an incoming call from a push ("is_from_push" with the "SipTalkBackEvent" extra): the screen
 * rings with answer and hang-up buttons until the user picks one.</li>
 * </ul>
 * The call itself runs in SipTalkBackPresenter and the SIP module; this screen sends the user's
 * actions and shows the events it gets back (ring, talk, count-downs, hang-up). Portrait and
 * landscape views live in the same layout and are switched by visibility.
 */
public class SipCallActivity extends MVPBaseActivity<CallingContract.View, CallingPresenter> implements CallingContract.View, ISipTalkbackView {
    private static final String TAG = "SipCallActivity";

    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_call_state)
    TextView tv_call_state;
    @BindView(R.id.videoCaptureSurface)
    TextureView mVideoCaptureSurface;
    /**
     * Remote video is drawn here and local capture in mVideoCaptureSurface, as bindVideoWindows
     * hands them to the SIP core; isVideoRunning samples frames from this view.
     */
    @BindView(R.id.videoSurfacePreview)
    MultiListenerTextureView mVideoSurfacePreview;
    @BindView(R.id.tv_call_count_down)
    TextView tv_call_count_down;
    @BindView(R.id.ll_menu_1)
    LinearLayout ll_menu_1;
    @BindView(R.id.ll_menu_2)
    LinearLayout ll_menu_2;
    @BindView(R.id.id_home_bg)
    ImageView id_home_bg;
    @BindView(R.id.ll_monitor_time)
    LinearLayout ll_monitor_time;
    @BindView(R.id.tv_monitor_date)
    TextView tv_monitor_date;
    @BindView(R.id.tv_monitor_count_down)
    TextView tv_monitor_count_down;
    @BindView(R.id.tv_record_time)
    TextView tv_record_time;
    @BindView(R.id.ll_new_call)
    LinearLayout ll_new_call;
    @BindView(R.id.tv_new_call_device)
    TextView tv_new_call_device;
    @BindView(R.id.rl_video_view)
    RelativeLayout rl_video_view;
    @BindView(R.id.ll_title_portrait)
    LinearLayout ll_title_portrait;
    @BindView(R.id.fl_landscape)
    View fl_landscape;
    @BindView(R.id.tv_tittle_landscape)
    TextView tv_tittle_landscape;
    @BindView(R.id.tv_device_name_landscape)
    TextView tv_device_name_landscape;
    @BindView(R.id.ll_monitor_time_landscape)
    LinearLayout ll_monitor_time_landscape;
    @BindView(R.id.tv_monitor_date_landscape)
    TextView tv_monitor_date_landscape;
    @BindView(R.id.tv_monitor_count_down_landscape)
    TextView tv_monitor_count_down_landscape;
    @BindView(R.id.tv_call_state_landscape)
    TextView tv_call_state_landscape;
    @BindView(R.id.tv_call_count_down_landscape)
    TextView tv_call_count_down_landscape;
    @BindView(R.id.tv_record_time_landscape)
    TextView tv_record_time_landscape;
    @BindView(R.id.ll_menu_3)
    LinearLayout ll_menu_3;
    @BindView(R.id.rl_menu_portrait)
    View rl_menu_portrait;
    @BindView(R.id.fl_texture)
    FrameLayout fl_texture;
    @BindView(R.id.ll_menu_portrait)
    LinearLayout ll_menu_portrait;
    @BindView(R.id.rl_landscape)
    RelativeLayout rl_landscape;

    /**
     * The state values are only compared for equality, so their numbers carry no order.
     */
    private final int STA_NORMAL = 0;   // connecting
    private final int STA_TALKING = 1;  // 通话中
    private final int STA_HANDUP = 2;   // 挂机
    /**
     * Exit marker: set on every way out, so hang-up and picture upload run only once.
     */
    private final int STA_WAITDESTROY = 35;
    private final int STA_RING = 5;     // 来电响铃
    private final int STA_PICK = 6;     // 已接听, waiting for the talk event
    private final int STA_MONITORING = 7; // 监视中
    /**
     * initData replaces this at once: callOut sets it to connecting, ringFromPush to ringing.
     */
    private int state = STA_NORMAL;

    private SipTalkBackPresenter talkBackPresenter;
    private NewCallTipDialog tipDialog;
    private LoginBean loginBean;
    /**
     * For a call out a generated id, for a push the id from the message; it is the record id for
     * picture uploads and part of saved video file names.
     */
    private String callId;
    /**
     * SIP id of a second call offered in tipDialog; the dialog's cancel button rejects only this
     * call.
     */
    private String newCallId;
    /**
     * Device at the other end: for a push the sender, for a call out the device called.
     */
    private String senderId = "";
    private String deviceName = "";
    private String sipAccount = "";
    private String deviceNumber = "";
    /**
     * Both flags default to true and must both be true for the CALL menu entry to be enabled and
     * drawn with the normal icon.
     */
    private boolean cloudTalkInfo = true;
    private boolean supportTalk = true;
    /**
     * Filled by addLock only; lockCount stays between 0 and 2 and tells how many unlock entries
     * the menu gets.
     */
    private String unlockId1 = "";
    private String unlockId2 = "";
    private int lockCount;
    private String monitorStartTime = "";

    /**
     * Entries for the current state, rebuilt by rebuildMenu and drawn by initMenuView; each drawn
     * view carries its entry as tag.
     */
    private final List<CallingMenuBean> callingMenuBeans = new ArrayList<>();
    private boolean isMute = false;
    private boolean isRecording = false;
    /**
     * Blocks a second photo until the one-second album-copy timer of the previous one has run.
     */
    private boolean isScreenshot = false;
    /**
     * Paths of pictures not yet uploaded; trimmed from the front when the limit is reached and
     * cleared by uploadPictures.
     */
    private final List<String> screenshot = new ArrayList<>();
    /**
     * Paths of kept clips, appended on the UI thread after a recording is saved; the oldest is
     * deleted when videoMax is reached.
     */
    private final List<String> videoPath = new ArrayList<>();
    /**
     * Shared limit for pictures and videos together, as on the monitor screen.
     */
    private final int screenshotMax = 9;
    private final int videoMax = 2;
    /**
     * Badge counts shown on the photo and record entries; takePhoto and toggleRecording keep
     * picCount plus videoCount at or below screenshotMax.
     */
    private int picCount;
    private int videoCount;
    /**
     * Seconds since the recording started, counted on the videoTimer thread and read on the UI
     * thread.
     */
    private int videoTime;
    private Timer videoTimer;

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sip_call;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_translate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ringing call must wake and show over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // From API 28 on the activity method is used; older versions get the window flag instead.
        if (Build.VERSION.SDK_INT > 27) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }

    /**
     * Order matters: the presenter must have this screen as its view before any call starts in
     * initData, and the first applyOrientation draws an empty menu because the list is still
     * empty.
     */
    @Override
    protected void initView() {
        super.initView();
        setBackground();
        // The presenter is a shared singleton; setTalkBackView routes its talkback events to the
        // show methods of this screen.
        talkBackPresenter = SipTalkBackPresenter.getInstance();
        talkBackPresenter.setTalkBackView(this);
        // onSure ends this session to take the new call; onCancel rejects only the new one.
        tipDialog = new NewCallTipDialog(this, new NewCallTipDialog.DialogButtonListener() {
            @Override
            public void onSure() {
                exitWithHandUp();
            }

            @Override
            public void onCancel() {
                if (newCallId != null) {
                    talkBackPresenter.handUpWithCallId(newCallId);
                }
            }
        });
        // The new-call row and the record labels stay hidden until a ring or a recording shows
        // them.
        ll_new_call.setVisibility(View.GONE);
        tv_record_time.setVisibility(View.GONE);
        tv_record_time_landscape.setVisibility(View.GONE);
        applyOrientation(false);
    }

    /**
     * loginBean is read before callOut, which needs the user id and name, and the video windows
     * are bound before the call is started.
     */
    @Override
    protected void initData() {
        super.initData();
        // May be null when no login is stored; callOut and userName both fall back to an empty
        // string then.
        loginBean = Hawk.get("loginbean");
        bindVideoWindows();
        if (getIntent().getBooleanExtra("is_from_push", false)) {
            SipTalkBackEvent event = getIntent().getParcelableExtra("SipTalkBackEvent");
            ringFromPush(event);
        } else {
            callOut(getIntent().getStringExtra("callOutData"));
        }
        // Clears every notification of the app, including the one for the push that opened this
        // screen.
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Device id of the other end, so a repeated push for the same device is not shown twice.
     */
    public String getSenderId() {
        return senderId;
    }

    /**
     * A push for another call arrived while this screen is open: the current session is ended
     * (pictures uploaded, recording stopped) and the screen rings for the new call instead.
     */
    public void handUpToNewCallRingFromPush(SipTalkBackEvent event) {
        // While ringing there is no running session, so nothing is uploaded or hung up;
        // uploadPictures runs before ringFromPush changes the state, since it files pictures by
        // the current state.
        if (state != STA_WAITDESTROY && state != STA_RING) {
            uploadPictures(callId);
            if (isRecording) {
                stopRecordingTimer();
                setRecording(false);
            }
            talkBackPresenter.handUp(false, SipTalkBackEvent.HANDUP_NORMAL);
        }
        // Badges and mute restart for the new session; ringFromPush then sets the ringing state
        // and reads the new sender.
        picCount = 0;
        videoCount = 0;
        isMute = false;
        ringFromPush(event);
    }

    /*呼出: the device is monitored first*/
    private void callOut(String callOutData) {
        try {
            JSONObject data = new JSONObject(callOutData == null ? "{}" : callOutData);
            sipAccount = data.optString("sip");
            senderId = data.optString("deviceId");
            deviceName = data.optString("deviceName");
            deviceNumber = data.optString("deviceNumber");
            cloudTalkInfo = data.optBoolean("cloudTalkInfo", true);
            supportTalk = data.optBoolean("supportTalk", true);
            // Locks from the JSON come first and the "lockList" extra second; addLock keeps only
            // the first two distinct ids across both.
            readLocks(data.optJSONArray("locks"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        readLockList(getIntent().getSerializableExtra("lockList"));
        // Without known locks the cloud is asked for the device's locks.
        if (lockCount == 0 && !TextUtils.isEmpty(senderId) && !TextUtils.isEmpty(deviceNumber)) {
            mPresenter.getLockList(this, senderId, deviceNumber);
        }
        setDeviceName(deviceName);
        // Empty when no user is logged in, so the call id is then the UUID alone.
        String userId = loginBean != null && loginBean.getUserModel() != null ? "" + loginBean.getUserModel().getId() : "";
        // User id followed by a random UUID, without dashes, upper-cased.
        callId = (userId.trim() + UUID.randomUUID()).trim().replace("-", "").toUpperCase(Locale.ROOT);
        monitorStartTime = DateUtils.format(new java.util.Date(), "yyyy-MM-dd HH:mm");
        setMonitorDate(monitorStartTime);
        // The state is set before rebuildMenu, so the connecting menu is drawn: unlocks, photo,
        // record and CALL, with all but CALL's icon shown disabled until connected.
        state = STA_NORMAL;
        setCallState(getString(R.string.call_state_call_connecting));
        rebuildMenu();
        // Progress comes back through the ISipTalkbackView methods below: ring, monitor or talk,
        // count-downs and hang-up.
        talkBackPresenter.callOut(callId, userName(), sipAccount, deviceNumber, "0", userId, supportTalk);
    }

    /*来电响铃*/
    private void ringFromPush(SipTalkBackEvent event) {
        state = STA_RING;
        JSONObject message = event == null ? null : event.getMessage();
        if (message != null) {
            senderId = message.optString("senderId");
            deviceName = message.optString("displayName");
            deviceNumber = message.optString("targetId");
            callId = message.optString("callId");
        }
        setDeviceName(deviceName);
        tv_new_call_device.setText(deviceName);
        ll_new_call.setVisibility(View.VISIBLE);
        setCallState("");
        // Clearing the menu leaves only the answer and hang-up buttons of the new-call row.
        callingMenuBeans.clear();
        ll_menu_1.removeAllViews();
        ll_menu_2.removeAllViews();
        ll_menu_3.removeAllViews();
        // The door's locks are asked for as for a call out; the menu offers them once talking.
        lockCount = 0;
        if (!TextUtils.isEmpty(senderId) && !TextUtils.isEmpty(deviceNumber)) {
            mPresenter.getLockList(this, senderId, deviceNumber);
        }
        // Lets the SIP module pick up the call the push announced.
        talkBackPresenter.checkNewCall();
    }

    /**
     * Entries may be objects, where "lock_id" wins over "id", or plain values taken by their text;
     * a null array adds nothing.
     */
    private void readLocks(JSONArray locks) {
        if (locks == null) {
            return;
        }
        for (int i = 0; i < locks.length(); i++) {
            Object item = locks.opt(i);
            String id;
            if (item instanceof JSONObject) {
                JSONObject lock = (JSONObject) item;
                // An object with neither key yields an empty id, which addLock skips.
                id = lock.has("lock_id") ? lock.optString("lock_id") : lock.optString("id");
            } else {
                id = item == null ? "" : item.toString();
            }
            addLock(id);
        }
    }

    /**
     * Anything but a List is ignored, and so is each entry that is not a LocksBean; the id is
     * appended to "" so a numeric id becomes text.
     */
    private void readLockList(Serializable lockList) {
        if (!(lockList instanceof List)) {
            return;
        }
        for (Object item : (List<?>) lockList) {
            if (item instanceof AccessControlResultBean.LocksBean) {
                addLock(((AccessControlResultBean.LocksBean) item).getId() + "");
            }
        }
    }

    /**
     * Only the first two locks get an unlock button.
     */
    private void addLock(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (lockCount == 0) {
            unlockId1 = id;
            lockCount = 1;
        } else if (lockCount == 1 && !id.equals(unlockId1)) {
            unlockId2 = id;
            lockCount = 2;
        }
    }

    /**
     * Nickname, then phone number, then email of the user, as on the monitor screen.
     */
    private String userName() {
        if (loginBean == null || loginBean.getUserModel() == null) {
            return "";
        }
        LoginBean.UserModel user = loginBean.getUserModel();
        if (!TextUtils.isEmpty(user.getNickname())) return user.getNickname();
        if (!TextUtils.isEmpty(user.getPhoneNumber())) return user.getPhoneNumber();
        if (!TextUtils.isEmpty(user.getEmail())) return user.getEmail();
        return "";
    }

    /*把视频窗口交给SIP core*/
    private void bindVideoWindows() {
        Core core = LinphoneBusiness.getInstance().getmCore();
        if (core != null) {
            core.setNativeVideoWindowId(mVideoSurfacePreview);
            core.setNativePreviewWindowId(mVideoCaptureSurface);
        }
    }

    /**
     * A stored URL is loaded through FileUtils with a local placeholder named by
     * HOME_BACKGROUND_NAME; otherwise a built-in name picks a picture and anything else keeps the
     * default call background.
     */
    private void setBackground() {
        String backgroundImg = Hawk.get("HOME_BACKGROUND");
        if (!TextUtils.isEmpty(backgroundImg) && backgroundImg.startsWith("http")) {
            FileUtils.loadImageWithLocalPlaceholder(this, backgroundImg, (String) Hawk.get("HOME_BACKGROUND_NAME"), id_home_bg);
            return;
        }
        int backgroundRes = R.mipmap.bg_call_default;
        if (!TextUtils.isEmpty(backgroundImg)) {
            // The name may be stored with quotes, so "\"image3\"" becomes image3 and picks the
            // third home background.
            switch (backgroundImg.replace("\"", "")) {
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
                    break;
            }
        }
        Glide.with(this).load(backgroundRes).into(id_home_bg);
    }

    /**
     * Back and the hang-up button both end the session; the screen-change buttons flip between
     * portrait and landscape.
     */
    @OnClick({R.id.iv_back, R.id.iv_back_landscape, R.id.iv_screen_change, R.id.iv_screen_change_landscape,
            R.id.iv_answer, R.id.iv_hand_up})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back || id == R.id.iv_back_landscape) {
            exitWithHandUp();
        } else if (id == R.id.iv_screen_change || id == R.id.iv_screen_change_landscape) {
            // The target orientation is the opposite of the requested one, and full screen follows
            // landscape.
            boolean landscape = getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            if (landscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // Runs after setRequestedOrientation, because initMenuView reads the requested
            // orientation to choose the menu container.
            applyOrientation(landscape);
        } else if (id == R.id.iv_answer) {
            answer();
        } else if (id == R.id.iv_hand_up) {
            exitWithHandUp();
        }
    }

    /**
     * Notifications are cleared on every tap; the talking state itself is set later by
     * showSipTalkPage when the stream is up.
     */
    private void answer() {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        // Only a ringing call can be answered; repeated taps do nothing.
        if (state == STA_RING) {
            state = STA_PICK;
            ll_new_call.setVisibility(View.GONE);
            setCallState(getString(R.string.call_state_call_connecting));
            talkBackPresenter.answer();
        }
    }

    /**
     * Every user exit: uploads the pictures of the session, stops a recording, hangs up once and
     * closes.
     */
    private void exitWithHandUp() {
        // Pictures are uploaded before the state changes, since uploadPictures files them by the
        // monitoring or talking state.
        if (state != STA_WAITDESTROY) {
            uploadPictures(callId);
            if (isRecording) {
                stopRecordingTimer();
                setRecording(false);
            }
            state = STA_HANDUP;
            talkBackPresenter.handUp(false, SipTalkBackEvent.HANDUP_NORMAL);
        }
        // Set even when already exiting, so the onDestroy that finish triggers skips a second
        // hang-up.
        state = STA_WAITDESTROY;
        finish();
    }

    @Override
    public void onBackPressed() {
        exitWithHandUp();
    }

    /**
     * Covers a close without a user exit: the timer is always stopped, and the upload and hang-up
     * run only if no exit path has done them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRecordingTimer();
        if (state != STA_WAITDESTROY) {
            uploadPictures(callId);
            if (isRecording) {
                setRecording(false);
            }
            talkBackPresenter.handUp(false, SipTalkBackEvent.HANDUP_NORMAL);
        }
        state = STA_WAITDESTROY;
        // The dialog is dismissed so its window does not outlive the activity.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * Pictures taken while monitoring are filed as monitor pictures, while talking as call
     * pictures. The list is cleared so they are sent once.
     */
    private void uploadPictures(String recordId) {
        // Nothing is sent without a presenter, pictures or a record id.
        if (mPresenter == null || screenshot.isEmpty() || TextUtils.isEmpty(recordId)) {
            return;
        }
        if (state == STA_MONITORING) {
            // A copy is passed, so clearing the list below does not touch what the presenter got.
            mPresenter.uploadMonitorPic(this, recordId, new ArrayList<>(screenshot));
        } else if (state == STA_TALKING) {
            mPresenter.uploadCallPic(this, recordId, new ArrayList<>(screenshot));
        }
        // Cleared in the other states too, so pictures are never offered for upload twice.
        screenshot.clear();
    }

    // ------------------------------------------------------------------ views

    private void applyOrientation(boolean landscape) {
        ll_title_portrait.setVisibility(landscape ? View.GONE : View.VISIBLE);
        rl_menu_portrait.setVisibility(landscape ? View.GONE : View.VISIBLE);
        ll_menu_portrait.setVisibility(landscape ? View.GONE : View.VISIBLE);
        fl_landscape.setVisibility(landscape ? View.VISIBLE : View.GONE);
        rl_landscape.setVisibility(landscape ? View.VISIBLE : View.GONE);
        initMenuView();
    }

    /**
     * Reads the requested orientation, not the current configuration, so the menu follows the last
     * request made in onClick.
     */
    private boolean isLandscape() {
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * Each value is written to both layouts, so switching orientation shows current text without
     * rewriting it.
     */
    private void setDeviceName(String name) {
        tv_tittle.setText(name);
        tv_tittle_landscape.setText(name);
        tv_device_name.setText(name);
        tv_device_name_landscape.setText(name);
    }

    private void setCallState(String text) {
        tv_call_state.setText(text);
        tv_call_state_landscape.setText(text);
    }

    private void setMonitorDate(String date) {
        tv_monitor_date.setText(date);
        tv_monitor_date_landscape.setText(date);
    }

    /**
     * An empty time hides the recording label and shows the monitor time row again.
     */
    private void setRecordTime(String time) {
        boolean show = !TextUtils.isEmpty(time);
        tv_record_time.setText(show ? time : "");
        tv_record_time_landscape.setText(show ? time : "");
        tv_record_time.setVisibility(show ? View.VISIBLE : View.GONE);
        tv_record_time_landscape.setVisibility(show ? View.VISIBLE : View.GONE);
        ll_monitor_time.setVisibility(show ? View.GONE : View.VISIBLE);
        ll_monitor_time_landscape.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Called on each state change: the list must be rebuilt before drawing, since initMenuView
     * only draws what the list holds.
     */
    private void rebuildMenu() {
        callingMenuBeans.clear();
        createMenuList();
        initMenuView();
    }

    /**
     * While talking: unlock buttons, mute, photo, hang up. Otherwise (connecting, monitoring):
     * unlock buttons, photo, record, call.
     */
    private void createMenuList() {
        if (state == STA_TALKING) {
            addUnlockMenus();
            callingMenuBeans.add(new CallingMenuBean(CallingMenuBean.CallingMenuType.MUTE, R.drawable.selector_mute, R.string.mute));
            callingMenuBeans.add(new CallingMenuBean(CallingMenuBean.CallingMenuType.PHOTO, R.drawable.selector_screenshot, R.string.take_photo));
            callingMenuBeans.add(new CallingMenuBean(CallingMenuBean.CallingMenuType.HANGUP, R.mipmap.hand_up, R.string.hand_up));
        } else if (state == STA_NORMAL || state == STA_MONITORING) {
            addUnlockMenus();
            callingMenuBeans.add(new CallingMenuBean(CallingMenuBean.CallingMenuType.PHOTO, R.drawable.selector_screenshot, R.string.take_photo));
            callingMenuBeans.add(new CallingMenuBean(CallingMenuBean.CallingMenuType.RECORD, R.drawable.selector_record, R.string.record));
            callingMenuBeans.add(new CallingMenuBean(CallingMenuBean.CallingMenuType.CALL, R.mipmap.answer, R.string.call_out));
        }
    }

    private void addUnlockMenus() {
        if (lockCount > 0) {
            callingMenuBeans.add(new CallingMenuBean(CallingMenuBean.CallingMenuType.UNLOCK1, R.mipmap.icon_unlock, R.string.unlock_1));
        }
        if (lockCount > 1) {
            callingMenuBeans.add(new CallingMenuBean(CallingMenuBean.CallingMenuType.UNLOCK2, R.mipmap.icon_unlock2, R.string.unlock_2));
        }
    }

    /**
     * Portrait puts three entries in ll_menu_1 and the rest in ll_menu_2, with labels; landscape
     * puts all of them in ll_menu_3 without labels.
     */
    private void initMenuView() {
        ll_menu_1.removeAllViews();
        ll_menu_2.removeAllViews();
        ll_menu_3.removeAllViews();
        boolean landscape = isLandscape();
        // The second portrait row shows only with more than three entries. Example: talking with
        // two locks puts UNLOCK1, UNLOCK2 and MUTE in the first row and PHOTO and HANGUP in the
        // second.
        ll_menu_2.setVisibility(!landscape && callingMenuBeans.size() > 3 ? View.VISIBLE : View.GONE);
        // Photo, record, unlock and call need a live stream; MUTE and HANGUP keep the default
        // enabled value.
        boolean connected = state == STA_TALKING || state == STA_MONITORING;
        for (int i = 0; i < callingMenuBeans.size(); i++) {
            CallingMenuBean bean = callingMenuBeans.get(i);
            LinearLayout parent = landscape ? ll_menu_3 : (i < 3 ? ll_menu_1 : ll_menu_2);
            View menuView = getLayoutInflater().inflate(R.layout.item_calling_menu, parent, false);
            ImageView ivMenuIcon = menuView.findViewById(R.id.iv_menu_icon);
            TextView tvMenuName = menuView.findViewById(R.id.tv_menu_name);
            TextView tvCount = menuView.findViewById(R.id.tv_count);
            LinearLayout llMenu = menuView.findViewById(R.id.ll_menu);
            // The tag carries the entry to handleMenuClick, which acts on its type.
            llMenu.setTag(bean);
            llMenu.setOnClickListener(this::handleMenuClick);
            ivMenuIcon.setImageResource(bean.getIconRes());
            boolean enabled = true;
            switch (bean.getMenuType()) {
                case CALL:
                    // Talking needs the intercom permission and a device that supports it.
                    enabled = cloudTalkInfo && supportTalk && connected;
                    // The icon tells whether talking is allowed at all; the entry is still
                    // disabled until the session is connected.
                    ivMenuIcon.setImageResource(cloudTalkInfo && supportTalk ? R.mipmap.answer : R.drawable.ic_call_answer_disable);
                    break;
                case RECORD:
                    enabled = connected;
                    ivMenuIcon.setImageResource(connected ? R.drawable.selector_record : R.drawable.ic_record_disable);
                    ivMenuIcon.setSelected(isRecording);
                    // Badges are set only for a count above zero; otherwise the inflated item
                    // keeps its layout's visibility.
                    if (videoCount > 0) {
                        tvCount.setText(videoCount + "");
                        tvCount.setVisibility(View.VISIBLE);
                    }
                    break;
                case PHOTO:
                    enabled = connected;
                    if (picCount > 0) {
                        tvCount.setText(picCount + "");
                        tvCount.setVisibility(View.VISIBLE);
                    }
                    break;
                case UNLOCK1:
                case UNLOCK2:
                    enabled = connected;
                    break;
                case MUTE:
                    ivMenuIcon.setSelected(isMute);
                    // The label is stored in the entry, so it survives a redraw without the mute
                    // flag being read again.
                    bean.setMenuNameRes(isMute ? R.string.mute : R.string.loudly);
                    break;
                default:
                    break;
            }
            llMenu.setEnabled(enabled);
            ivMenuIcon.setEnabled(enabled);
            // Landscape shows icons only; portrait shows each entry's label.
            if (landscape) {
                tvMenuName.setText("");
                tvMenuName.setVisibility(View.GONE);
            } else {
                tvMenuName.setVisibility(View.VISIBLE);
                tvMenuName.setText(bean.getMenuNameRes());
            }
            parent.addView(menuView);
        }
    }

    // ------------------------------------------------------------------ menu actions

    private void handleMenuClick(View view) {
        // Each clickable view got its entry as tag in initMenuView.
        CallingMenuBean item = (CallingMenuBean) view.getTag();
        switch (item.getMenuType()) {
            case PHOTO:
                takePhoto(view);
                break;
            case RECORD:
                toggleRecording(view);
                break;
            case MUTE:
                // The flag flips first, then the presenter is told and the menu redrawn so icon
                // and label follow.
                isMute = !isMute;
                talkBackPresenter.setMute(isMute);
                initMenuView();
                break;
            case CALL:
                // From monitoring to talking: the monitor pictures are filed first, and a
                // recording is stopped.
                if (state == STA_MONITORING) {
                    uploadPictures(callId);
                    if (isRecording) {
                        stopRecordingTimer();
                        setRecordTime(null);
                        setRecording(false);
                    }
                    // The clip count restarts for the talk, while picCount keeps its value.
                    videoCount = 0;
                    state = STA_TALKING;
                    talkBackPresenter.setMute(false, true, true);
                    // The talking menu replaces the monitoring one: unlocks, mute, photo and hang
                    // up.
                    rebuildMenu();
                }
                break;
            case UNLOCK1:
                // Each unlock button sends the device, its number and its own lock id.
                talkBackPresenter.unlock(senderId, deviceNumber, unlockId1, 0);
                break;
            case UNLOCK2:
                talkBackPresenter.unlock(senderId, deviceNumber, unlockId2, 0);
                break;
            case ANSWER:
                answer();
                break;
            case HANGUP:
                exitWithHandUp();
                break;
        }
    }

    /**
     * At the shared limit the oldest picture is deleted instead of counting up. The SIP module
     * writes the snapshot; after a second it is copied to the album.
     */
    private void takePhoto(View view) {
        // Photos need a connected session, a live video frame and no photo still being copied.
        if (state != STA_TALKING && state != STA_MONITORING) {
            return;
        }
        if (!isVideoRunning()) {
            ToastUtils.show(R.string.no_video_stream);
            return;
        }
        if (isScreenshot) {
            return;
        }
        // Example: with 6 pictures and 2 clips, 8 is below 9, so the count goes to 7. At 7 and 2
        // the count stays and the oldest pending picture is deleted instead; with none pending
        // nothing is deleted.
        if (picCount + videoCount < screenshotMax) {
            picCount++;
        } else if (!screenshot.isEmpty()) {
            new File(screenshot.remove(0)).delete();
        }
        // The badge is updated on the tapped view itself, without redrawing the whole menu.
        TextView count = view.findViewById(R.id.tv_count);
        count.setText(picCount + "");
        count.setVisibility(View.VISIBLE);
        isScreenshot = true;
        // The name has one-second resolution and no count.
        String filename = "photo_" + DateUtils.format(new java.util.Date(), "yyyyMMddHHmmss") + ".jpg";
        String filePath = FileUtils.getPhotoFilePath();
        talkBackPresenter.screenshot(filePath + "/" + filename);
        screenshot.add(filePath + "/" + filename);
        // The copy runs on a timer thread; isScreenshot is reset on the UI thread, and the timer
        // cancels itself after its single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                FileUtils.saveImgFileToAlbum(SipCallActivity.this, filePath + "/" + filename);
                runOnUiThread(() -> isScreenshot = false);
                timer.cancel();
            }
        }, 1000);
    }

    /**
     * Recording runs at most 30 seconds, counted down in the record label; a clip of 3 seconds or
     * less is dropped.
     */
    private void toggleRecording(View view) {
        if (state != STA_TALKING && state != STA_MONITORING) {
            return;
        }
        if (!isVideoRunning()) {
            ToastUtils.show(R.string.no_video_stream);
            return;
        }
        ImageView icon = view.findViewById(R.id.iv_menu_icon);
        // The icon flips before the work, so it shows the new recording state.
        icon.setSelected(!isRecording);
        if (isRecording) {
            stopRecordingTimer();
            setRecordTime(null);
            // videoTime counts timer ticks. Example: stopping after 3 ticks is not above 3, so the
            // count is unchanged and setRecording drops the file.
            if (videoTime > 3) {
                // At two clips the oldest kept clip is deleted and the count stays at 2.
                if (videoCount < videoMax) {
                    videoCount++;
                } else if (!videoPath.isEmpty()) {
                    new File(videoPath.remove(0)).delete();
                }
                TextView count = view.findViewById(R.id.tv_count);
                count.setText(videoCount + "");
                count.setVisibility(View.VISIBLE);
            }
            setRecording(false);
        } else {
            // Starting at the shared limit frees a place by deleting the oldest picture.
            if (picCount + videoCount >= screenshotMax && !screenshot.isEmpty()) {
                picCount--;
                new File(screenshot.remove(0)).delete();
            }
            videoTime = 0;
            videoTimer = new Timer();
            // Ticks every second after a one-second delay; the UI work is posted back to the main
            // thread.
            videoTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    videoTime++;
                    runOnUiThread(() -> {
                        if (videoTime >= 30) {
                            // Stops through the same menu entry.
                            view.performClick();
                        } else {
                            // Example: after 12 ticks the label shows 18s.
                            setRecordTime((30 - videoTime) + "s");
                        }
                    });
                }
            }, 1000, 1000);
            setRecording(true);
        }
    }

    private void stopRecordingTimer() {
        if (videoTimer != null) {
            videoTimer.cancel();
            videoTimer = null;
        }
    }

    private void setRecording(boolean recording) {
        isRecording = recording;
        if (recording) {
            talkBackPresenter.startRecording();
            return;
        }
        talkBackPresenter.stopRecording();
        // Taken now, so a recording started within the next second, which resets videoTime, does
        // not change the keep-or-drop decision.
        int recordedSeconds = videoTime;
        // The SIP module finishes the file first; it is then kept or dropped a second later.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The path of the file just written comes from the SIP module; without one nothing
                // is kept or dropped.
                String videoFilepath = LinphoneTalkBack.getInstance().getVideoFilepath();
                if (videoFilepath == null) {
                    timer.cancel();
                    return;
                }
                File file = new File(videoFilepath);
                // The same three-second threshold as the badge count in toggleRecording.
                if (recordedSeconds <= 3) {
                    file.delete();
                    ToastUtils.show(getString(R.string.recording_fail_short));
                    timer.cancel();
                    return;
                }
                // Named video_ plus the minute and second plus the call id, with the .mkv
                // extension.
                File dest = new File(FileUtils.getVideoFilePath() + File.separator + "video_"
                        + DateUtils.format(new java.util.Date(), "mmss") + callId + ".mkv");
                file.renameTo(dest);
                FileUtils.saveVideoToAlbum(SipCallActivity.this, dest.getPath());
                // videoPath is only touched on the UI thread, so the add is posted there.
                runOnUiThread(() -> videoPath.add(dest.getPath()));
                ToastUtils.show(getString(R.string.recording_success));
                timer.cancel();
            }
        }, 1000);
    }

    /**
     * Live video is detected by saving the current frame of the remote video and checking that
     * the file is larger than 10 KB.
     */
    private boolean isVideoRunning() {
        // TextureView returns null when its surface is not available, and then no frame file is
        // written.
        Bitmap bitmap = mVideoSurfacePreview.getBitmap();
        File dir = new File(getExternalFilesDir(null), "/SmartRoomTemp/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File frame = new File(dir, System.currentTimeMillis() + ".jpg");
        // Without a bitmap the file is never created, so the check below yields false.
        if (bitmap != null) {
            try (FileOutputStream fos = new FileOutputStream(frame)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The frame's size in KB must exceed 10 for video to count as running.
        boolean running = frame.exists() && FileUtil.getFileOrFilesSize(frame, FileUtil.SIZETYPE_KB) > 10;
        // Each check deletes its temporary frame, so the folder does not fill up.
        FileUtil.delete(frame.getAbsolutePath());
        return running;
    }

    // ------------------------------------------------------------------ talkback events

    @Override
    public void showSipCallInPage(String tag, SipTalkBackEvent event) {
        JSONObject message = event.getMessage();
        if (message == null) {
            return;
        }
        // During a session a second call is offered in the dialog, and an open dialog is not
        // replaced.
        if (state == STA_TALKING || state == STA_MONITORING) {
            // A second call during a session is offered in the dialog.
            if (tipDialog != null && !tipDialog.isShowing()) {
                newCallId = message.optString("call_sip_id");
                tipDialog.setText(message.optString("displayName"));
                tipDialog.show();
            }
        } else if (state == STA_RING || state == STA_NORMAL) {
            state = STA_RING;
            // An empty name keeps the one already shown.
            if (!TextUtils.isEmpty(message.optString("displayName"))) {
                deviceName = message.optString("displayName");
                setDeviceName(deviceName);
                tv_new_call_device.setText(deviceName);
            }
            ll_new_call.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSipCallOutPage(String tag, SipTalkBackEvent event) {
        setCallState(getString(R.string.call_state_call_connecting));
    }

    @Override
    public void showSipUnlockPage(String tag, SipTalkBackEvent event) {
    }

    @Override
    public void showSipRingPage(String tag, SipTalkBackEvent event) {
        // Only the connecting state shows the monitor-connecting text; later ring events change
        // nothing.
        if (state == STA_NORMAL) {
            setCallState(getString(R.string.call_state_monitor_connecting));
        }
    }

    /**
     * The stream is up: a call out becomes a monitoring session, an answered call a talk.
     */
    @Override
    public void showSipTalkPage(String tag, SipTalkBackEvent event) {
        if (state == STA_WAITDESTROY) {
            return;
        }
        // Ringing is included, so a talk event that arrives without a tap on answer also leads to
        // talking.
        if (state == STA_PICK || state == STA_RING) {
            state = STA_TALKING;
            ll_new_call.setVisibility(View.GONE);
            talkBackPresenter.setMute(false);
        } else if (state == STA_NORMAL) {
            // Talking and monitoring keep their state here but still get the redraw below.
            state = STA_MONITORING;
        }
        setCallState("");
        // Binding again covers a core that did not exist yet when initData ran.
        bindVideoWindows();
        rebuildMenu();
    }

    @Override
    public void showSipMonitorPage(String tag, SipTalkBackEvent event) {
        // Only from connecting; when the talk event already set monitoring, this one does nothing.
        if (state == STA_NORMAL) {
            state = STA_MONITORING;
            setCallState("");
            rebuildMenu();
        }
    }

    @Override
    public void showSipHandupPage(String tag, SipTalkBackEvent event) {
        if (state == STA_WAITDESTROY) {
            return;
        }
        JSONObject message = event.getMessage();
        // The message's call id wins, so pictures are filed under the record the SIP module
        // reports; otherwise this screen's id is used.
        String recordId = message != null && message.has("callId") ? message.optString("callId") : callId;
        // Runs before the state changes, so pictures are still filed as monitor or call pictures.
        uploadPictures(recordId);
        if (isRecording) {
            stopRecordingTimer();
            setRecording(false);
        }
        // The hang-up type picks the toast; a missing or unknown type gets the generic hang-up
        // text.
        String type = message == null ? "" : message.optString("Hand_up_type");
        LogUtil.d(TAG, tag + "-->" + type);
        if (SipTalkBackEvent.HANDUP_TURN.equals(type) || SipTalkBackEvent.HANDUP_TRANSFER.equals(type)
                || SipTalkBackEvent.HANDUP_INTERRUPT.equals(type)) {
            // The call goes on elsewhere; nothing to tell.
        } else if (SipTalkBackEvent.HANDUP_NO_ANSWER.equals(type)) {
            ToastUtils.show(getString(R.string.call_out_no_answer));
        } else if (SipTalkBackEvent.HANDUP_DISCONNECTED.equals(type)) {
            ToastUtils.show(getString(R.string.handup_connect_error));
        } else if (SipTalkBackEvent.HANDUP_NO_USER.equals(type)) {
            ToastUtils.show(getString(R.string.handup_no_user));
        } else if (SipTalkBackEvent.HANDUP_BUSY.equals(type)) {
            ToastUtils.show(getString(R.string.msg_device_busy));
        } else {
            ToastUtils.show(getString(R.string.handup_ing));
        }
        // finish triggers onDestroy, which then skips its own upload and hang-up.
        state = STA_WAITDESTROY;
        finish();
    }

    @Override
    public void showSipSuspendPage(String tag, SipTalkBackEvent event) {
    }

    /**
     * RING, TALK and SUSPEND counts go to the call count-down, MONITOR_COUNT to the monitor one.
     */
    @Override
    public void showSipCountDown(String tag, SipTalkBackEvent event) {
        if (state == STA_WAITDESTROY || event.getMessage() == null) {
            return;
        }
        JSONObject message = event.getMessage();
        // A missing COUNT reads as 0 and shows 0s.
        String text = message.optInt("COUNT") + "s";
        // Only the monitor count-down type goes to the monitor labels; every other type goes to
        // the call labels.
        if (SipTalkBackEvent.MONITOR_COUNT_EVENT.equals(message.optString(SipTalkBackEvent.EVENT_TYPE))) {
            tv_monitor_count_down.setText(text);
            tv_monitor_count_down_landscape.setText(text);
        } else {
            tv_call_count_down.setText(text);
            tv_call_count_down_landscape.setText(text);
        }
    }

    @Override
    public void showSipNewCallDialog(String tag, SipTalkBackEvent event) {
        JSONObject message = event.getMessage();
        if (state == STA_WAITDESTROY || message == null || tipDialog == null) {
            return;
        }
        // The same event shows and hides the prompt, depending on "show_dialog".
        boolean show = message.optBoolean("show_dialog");
        if (show && !tipDialog.isShowing()) {
            // Set only when the dialog is shown, so cancel rejects the call the dialog names.
            newCallId = message.optString("call_sip_id");
            tipDialog.setText(message.optString("displayName"));
            tipDialog.show();
        } else if (!show && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void showSipCallTurnPage(String tag, SipTalkBackEvent event) {
    }

    @Override
    public void showSipCallTransferPage(String tag, SipTalkBackEvent event) {
    }

    // ------------------------------------------------------------------ presenter results

    @Override
    public void getLockListResult(String lock1, String lock2) {
        // Null or empty ids are skipped by addLock, and ids already known are not added twice.
        addLock(lock1);
        addLock(lock2);
        // Not redrawn while ringing, where the menu must stay empty, or while exiting;
        // showSipTalkPage rebuilds the menu with the locks once talking.
        if (lockCount > 0 && state != STA_RING && state != STA_WAITDESTROY) {
            rebuildMenu();
        }
    }

    @Override
    public void monitoringDeviceResult(String hexMsg, int action) {
    }

    @Override
    public void devicesMainInfoResult(DeviceMainInfoResultBean item) {
    }
}
