/*
 * Drives SIP video intercom calls on the Linphone core as one shared instance that reacts both to
 * core call callbacks and to EventBus commands. Other modules post TalkBackEvent JSON commands to
 * onMoonEvent, such as call out, answer, hang up, mute, unlock, snapshot and record, and these act
 * on the Core. The core's state changes come back through onCallStateChange, which updates
 * currentState and posts TalkBackEvent notices under this class's module name. A single named
 * ExTimerManage countdown counts ticks for the current phase, posts the remaining count on each
 * tick and hangs up when the phase limit is reached. Unlock goes out as an HTTP DeviceApi command,
 * and the peer's INFO reply confirming the unlock shortens the remaining call time. State,
 * counters, device name and room number are shared by the subscriber, the timer callbacks and the
 * core callbacks without locking.
 */
package com.rensanex.smart.smarthome.business.linphone;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.linphone.bean.CallRecord;
import com.rensanex.smart.smarthome.business.linphone.bean.InfoBean;
import com.rensanex.smart.smarthome.business.linphone.talkback.TalkBackEvent;
import com.rensanex.smart.smarthome.event.EventInfoMsg;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.http.api.DeviceApi;
import com.rensanex.smart.smarthome.util.DateUtils;
import com.rensanex.smart.smarthome.util.FileUtils;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.rensanex.smart.smarthome.util.timer.ExTimerManage;
import com.rensanex.smart.smarthome.view.Tools.ThreadPoolManager;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.core.Address;
import org.linphone.core.Call;
import org.linphone.core.CallParams;
import org.linphone.core.ChatMessage;
import org.linphone.core.ChatRoom;
import org.linphone.core.Content;
import org.linphone.core.Core;
import org.linphone.core.InfoMessage;

/**
 * LinphoneBusiness forwards call state, chat, DTMF and INFO callbacks here through
 * ICallStateCallBack. The constructor registers this instance for them.
 */
public class LinphoneTalkBack implements ICallStateCallBack {

    private String TAG = LinphoneTalkBack.class.getSimpleName();
    private BandwidthManager mBandwidthManager;
    public static final String LINPHONE_PATH = File.separator + "SmartRoom" + File.separator;
    /**
     * Code that onInfoReceived passes to messageDeal for a confirmed unlock. messageDeal acts only
     * when its argument equals this value.
     */
    private static final String UNLOCK_CODE = "50";
    private static final String KEY = "YOUR_KEY";
    /**
     * Holds one of the LINPHONE_STA_* values. Only onCallStateChange, messageDeal and
     * switchToTalking set it, and each countdown tick reads it to choose a counter and a limit.
     */
    private int currentState = 0;

    /**
     * One timer name used by startCountDown, stopCountDown and the USER_CALL_OUT ring timer, so
     * stopCountDown destroys whichever of them was registered under it.
     */
    private final String LINPHONE_COUNTDOWN_TIMER_NAME = "Linphone_TalkBack_CountDown";
    /**
     * Limits are counted in timer ticks. Incoming ringing and incoming talk allow 120 each. The
     * CALL_IN phase and every phase of an outgoing call allow 30.
     */
    private final int RING_TIMEOUT_MAX = 2 * 60;
    private final int TALK_TIMEOUT_MAX = 2 * 60;
    private final int MONITOR_TIMEOUT_MAX = 30;

    /**
     * Per-phase counters that each tick increments. They are zeroed only by
     * clearLinphoneTalkBackInfo, so stopping the timer alone keeps their values.
     */
    private int mRingCountDown;
    private int mTalkCountDown;
    private int mMonitorCountDown;
    /**
     * Last counter value and limit computed by a tick. Both countdown timers and messageDeal share
     * them.
     */
    private int countDown = 0;
    private int countDownMax;

    /**
     * Created when the class is initialized, so the constructor's context lookup and both
     * registrations run at that moment.
     */
    private static LinphoneTalkBack linphoneTalkBack = new LinphoneTalkBack();

    private Context mContext;

    /**
     * RINGING is set only for outgoing calls on OutgoingRinging; an incoming call sits in CALL_IN
     * until it connects.
     */
    public static final int LINPHONE_STA_NORMALSTANBY = 0;      //正常待机
    public static final int LINPHONE_STA_CALL_IN = 1;           //来电
    public static final int LINPHONE_STA_CALLOUT = 2;           //呼出
    public static final int LINPHONE_STA_RINGING = 3;           //响铃
    public static final int LINPHONE_STA_CALLING = 4;           //通话中

    /**
     * The Call from the latest state callback, whatever its state. answer accepts this one, not
     * the core's current call.
     */
    private Call mCall = null;
    private String deviceId;

    private String deviceName = "";
    private String roomNumber = "";
    private String groupId = "";
    /**
     * Set on OutgoingProgress and cleared by an incoming call or switchToTalking. While true,
     * every countdown tick uses the monitor counter and limit.
     */
    private boolean isCallOut = false;
    /**
     * Formatted start time of the last USER_CALL_OUT command, copied into the CallRecord sent with
     * HAND_UP.
     */
    private String callTimeMap = "";

    /**
     * True only while the most recent core state was StreamsRunning. Any later state, including
     * UpdatedByRemote, clears it.
     */
    private boolean isStreamsRunning = false;   //通话建立
    private String displayName = "";

    /**
     * Record file path set by setRecordFile. isRecord marks that startRecording ran for the
     * current call, and callOut and answer clear it.
     */
    private String videoFilepath = "";
    private boolean isRecord = false;

    /**
     * Every caller shares this instance, which is also the only registered call callback and
     * EventBus subscriber in this class.
     */
    public static LinphoneTalkBack getInstance() {
        synchronized (LinphoneTalkBack.class) {
            if (linphoneTalkBack == null) {
                linphoneTalkBack = new LinphoneTalkBack();
            }
            return linphoneTalkBack;
        }
    }

    /**
     * Registration happens once here, so core callbacks and TalkBackEvent commands reach this
     * instance from class initialization on.
     */
    private LinphoneTalkBack() {
        mContext = MyApplication.getContext();
        mBandwidthManager = new BandwidthManager();

        LinphoneBusiness.getInstance().addICallStateCallBackList(this);

        EventBus.getDefault().register(this);
    }

    private void setLinphoneState(int linphoneState) {
        currentState = linphoneState;
    }

    public int getLinphoneState() {
        return currentState;
    }

    //呼出
    public int callOut(String sipAddress) {
        // Returns 0 once an invite is sent. Returns -1 when createCallParams gives null or
        // interpretUrl cannot parse the address, and no call is started then. isRecord is cleared
        // first so a recording flag from an earlier call does not carry over.
        isRecord = false;
        LogUtil.d(TAG, "sip call out address-->" + sipAddress);
        Address remoteAddress = LinphoneBusiness.getInstance().getmCore().interpretUrl(sipAddress);
        Core mCore = LinphoneBusiness.getInstance().getmCore();
        CallParams params = mCore.createCallParams(null);
        mBandwidthManager.updateWithProfileSettings(params);
        if (params != null) {
            // The record file is set on the params before the invite. With no current call yet,
            // the file name carries no call id.
            getInstance().setRecordFile(params);
            params.setVideoEnabled(true);
            params.setEarlyMediaSendingEnabled(true);
            if (remoteAddress != null) {
                // The camera is switched on for the Call returned by the invite; enableCamera
                // ignores a null result.
                enableCamera(mCore.inviteAddressWithParams(remoteAddress, params), true);
                return 0;
            } else {
                LogUtil.e(TAG, "sip interpret Url fail");
                return -1;
            }
        } else {
            LogUtil.e(TAG, "sip interpret Url fail");
            return -1;
        }
    }

    //接通
    public void answer() {
        // Accepts the Call last reported to onCallStateChange, and does nothing when there is
        // none. Params built from that call get a record file and video before acceptance. If
        // createCallParams returns null, null is passed to acceptWithParams.
        isRecord = false;
        LogUtil.d(TAG, "sip answer...");
        if (mCall != null) {
            Core core = LinphoneBusiness.getInstance().getmCore();
            CallParams params = core.createCallParams(mCall);
            if (params != null) {
                getInstance().setRecordFile(params);
                params.setVideoEnabled(true);
            }
            mCall.acceptWithParams(params);
        }
    }

    //挂断
    public void hangUp() {
        // The peer is told first with an INFO message while a current call still exists, since
        // sendInfoMsg sends only on the current call. Then the countdown is stopped so it stops
        // counting for this call.
        prepareHangup();// 通知对端 即将挂断
        stopTalk();
        LogUtil.d(TAG, "sip hangUp...");
        Core core = LinphoneBusiness.getInstance().getmCore();
        // With no calls, only the INFO attempt and the timer stop take effect. Otherwise the
        // current call is ended, or the first listed call when none is current.
        if (core.getCallsNb() > 0) {
            Call call = core.getCurrentCall();
            if (call == null) {
                call = core.getCalls()[0];
            }
            call.terminate();
            checkCallRecording();
        }
    }

    // 通知对端 即将挂断
    private void prepareHangup() {
        // Sends an InfoBean with id 0, type 0 and cmd prepareHangup through sendInfoMsg as JSON.
        InfoBean info = new InfoBean();
        info.setId(0);
        info.setType(0);
        info.setCmd("prepareHangup");
        sendInfoMsg(info);
        LogUtil.d(TAG, "sip prepareHangup...");
    }

    //检查录屏
    private void checkCallRecording() {
        if (isRecord) {
            ThreadPoolManager.getInstance().executeRunable(
                    new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
        }
    }

    //附加视频
    private void addVideo() {
        Core core = LinphoneBusiness.getInstance().getmCore();
        Call call = core.getCurrentCall();
        if (call == null
                || call.getState() == Call.State.End
                || call.getState() == Call.State.Released) {
            return;
        }
        if (!call.getCurrentParams().isVideoEnabled()) {
            enableCamera(call, true);
            reinviteWithVideo();
        }
    }

    //发送video-call
    private boolean reinviteWithVideo() {
        Core core = LinphoneBusiness.getInstance().getmCore();
        Call call = core.getCurrentCall();
        // Check if the call is not terminated
        if (call == null) {
            LogUtil.e(TAG, "[Call Manager] Trying to add video while not in call");
            return false;
        }

        // Check if video possible, not busy and all
        if (call.getRemoteParams().isLowBandwidthEnabled()) {
            LogUtil.e(TAG, "[Call Manager] Remote has low bandwidth, won't be able to do video");
            return false;
        }

        CallParams params = core.createCallParams(call);
        if (params.isVideoEnabled()) {
            return false;
        }

        mBandwidthManager.updateWithProfileSettings(params);

        if (!params.isVideoEnabled()) {
            return false;
        }

        call.update(params);
        return true;
    }

    /**
     * Switches the camera for this call only; a null call is ignored.
     */
    private void enableCamera(Call call, boolean enable) {
        if (call != null) {
            call.setCameraEnabled(enable);
        }
    }

    //去除video-call
    private void removeVideo() {
        Core core = LinphoneBusiness.getInstance().getmCore();
        Call call = core.getCurrentCall();
        CallParams params = core.createCallParams(call);
        if (params != null) {
            params.setVideoEnabled(false);
        }
        if (call != null) {
            call.update(params);
        }
    }

    /**
     * Only one countdown runs at a time. If a timer with this name is already registered, the
     * method returns without restarting it or resetting any counter.
     */
    private void startCountDown() {
        if (ExTimerManage.exTimers_find(LINPHONE_COUNTDOWN_TIMER_NAME) != null) {
            return;
        }
        LogUtil.d(TAG, "linphone startCountDown...");

        // Each tick chooses a counter and a limit. CALL_IN and all outgoing phases use the monitor
        // counter with 30. An incoming RINGING phase uses the ring counter with 120, and incoming
        // CALLING uses the talk counter with 120. Standby and any other state return without
        // counting.
        ExTimerManage.registerExTimer(LINPHONE_COUNTDOWN_TIMER_NAME, 0, 1000, 1000, new ExTimerManage.TimerRun() {
            @Override
            public void run(String timerName, int iPeriodCount) {
                // Default event type. The CALL_IN case clears it to an empty string, and the
                // incoming ring and talk cases replace it.
                String countType = "MONITOR_COUNT";
                LogUtil.d(TAG, "startCountDown mMonitorCountDown " + mMonitorCountDown + "  mRingCountDown " + mRingCountDown + "  mTalkCountDown " + mTalkCountDown + "  currentState:" + currentState);
                switch (currentState) {
                    case LINPHONE_STA_CALL_IN:
                        countDown = ++mMonitorCountDown;
                        countDownMax = MONITOR_TIMEOUT_MAX;
                        countType = "";
                        break;
                    case LINPHONE_STA_CALLOUT:
                        countDown = ++mMonitorCountDown;
                        countDownMax = MONITOR_TIMEOUT_MAX;
                        break;
                    case LINPHONE_STA_RINGING:
                        if (isCallOut) {
                            countDown = ++mMonitorCountDown;
                            countDownMax = MONITOR_TIMEOUT_MAX;
                        } else {
                            countDown = ++mRingCountDown;
                            countDownMax = RING_TIMEOUT_MAX;
                            countType = "RING_COUNT";
                        }
                        break;
                    case LINPHONE_STA_CALLING:
                        if (isCallOut) {
                            countDown = ++mMonitorCountDown;
                            countDownMax = MONITOR_TIMEOUT_MAX;
                        } else {
                            countDown = ++mTalkCountDown;
                            countDownMax = TALK_TIMEOUT_MAX;
                            countType = "TALK_COUNT";
                        }
                        break;
                    default:
                        return;
                }

                // Example: in CALL_IN with mMonitorCountDown at 0, the first tick posts COUNT 29
                // and the second posts 28. On the thirtieth tick countDown reaches 30, so hangUp
                // runs instead of a post.
                if (countDown >= countDownMax) {
                    LogUtil.d(TAG, "count down timeout:" + countDown + "," + countDownMax);
                    hangUp();
                } else {
                    LogUtil.d(TAG, "cloud count down:" + (countDownMax - countDown));

                    try {
                        // The remaining count goes out as a TalkBackEvent with this class's module
                        // name. onMoonEvent receives it too, but no case matches these event types
                        // there.
                        JSONObject jo = new JSONObject();
                        jo.put("EVENT_MODULE_NAME", LinphoneTalkBack.class.getSimpleName());
                        jo.put("EVENT_TYPE", countType);
                        jo.put("DEST", deviceName);
                        jo.put("COUNT", countDownMax - countDown);
                        TalkBackEvent myEvent = new TalkBackEvent(jo);
                        EventBus.getDefault().post(myEvent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Destroys the timer by name only; the phase counters keep their values until
     * clearLinphoneTalkBackInfo.
     */
    private void stopCountDown() {
        ExTimerManage.destoryExTimer(LINPHONE_COUNTDOWN_TIMER_NAME);
    }

    /**
     * countDownMax is left alone because every tick recomputes it.
     */
    private void clearLinphoneTalkBackInfo() {
        mRingCountDown = 0;
        mTalkCountDown = 0;
        mMonitorCountDown = 0;
        countDown = 0;
    }

    private void monitoring() {
        startCountDown();
    }

    private void stopMonitor() {
        stopCountDown();
    }

    /**
     * ringing and talking both start the same single countdown, and stopRing and stopTalk both
     * destroy it. The phase that gets counted depends on currentState inside the tick, not on
     * which wrapper was called.
     */
    private void ringing() {
        startCountDown();
    }

    private void stopRing() {
        stopCountDown();
    }

    private void talking() {
        startCountDown();
        setQueryDevice();
    }

    private void stopTalk() {
        stopCountDown();
    }

    /**
     * Runs on an EventBus background thread. Events from other modules are dropped by the
     * module-name check. A missing EVENT_MODULE_NAME, EVENT_TYPE or case key throws JSONException,
     * which is caught and logged, so the rest of that command is skipped.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMoonEvent(TalkBackEvent messageEvent) {
        JSONObject jo = messageEvent.getMessage();
        try {
            LogUtil.d(TAG, "onMoonEvent:" + jo.toString());
            if (!jo.get("EVENT_MODULE_NAME").toString()
                    .equals(LinphoneTalkBack.class.getSimpleName()))
                return;
            String eventType = jo.get("EVENT_TYPE").toString();
            switch (eventType) {
                case "USER_CALL_OUT":
                    // Start time of the call, later copied into the CallRecord of the HAND_UP
                    // event.
                    callTimeMap = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    deviceName = jo.getString("DEST");
                    // sipAccount is both the address that callOut dials and the room number
                    // reported in later events.
                    roomNumber = jo.getString("sipAccount");
                    LogUtil.d(TAG, "cloud call roomNumber:" + roomNumber);
                    // Counters are reset before dialling so that this call counts from zero.
                    clearLinphoneTalkBackInfo();
                    // When callOut fails, no ring timer is registered.
                    if (LinphoneTalkBack.getInstance().callOut(roomNumber) != 0) {
                        break;
                    }
                    // Each run increments mRingCountDown and posts RING_COUNT with the remaining
                    // count, and hangUp runs once the count reaches 120. After 100 runs, for
                    // example, COUNT is 20. Because the name is shared, a later startCountDown
                    // returns early while exTimers_find still reports this timer.
                    ExTimerManage.registerExTimer(LINPHONE_COUNTDOWN_TIMER_NAME, RING_TIMEOUT_MAX, 0, 1000, new ExTimerManage.TimerRun() {
                        @Override
                        public void run(String timerName, int iPeriodCount) {
                            countDownMax = RING_TIMEOUT_MAX;
                            countDown = ++mRingCountDown;

                            if (countDown >= countDownMax) {
                                LogUtil.d(TAG, "count down timeout:" + countDown + "," + countDownMax);
                                hangUp();
                            } else {
                                LogUtil.d(TAG, "cloud count down:" + (countDownMax - countDown));

                                try {
                                    JSONObject jo = new JSONObject();
                                    jo.put("EVENT_MODULE_NAME", LinphoneTalkBack.class.getSimpleName());
                                    jo.put("DEST", deviceName);
                                    jo.put("COUNT", countDownMax - countDown);
                                    jo.put("EVENT_TYPE", "RING_COUNT");
                                    TalkBackEvent myEvent = new TalkBackEvent(jo);
                                    EventBus.getDefault().post(myEvent);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    break;
                case "USER_ANSWER_EVENT":

                    LinphoneTalkBack.getInstance().answer();
                    break;
                case "USER_HAND_UP":
                    LogUtil.v(TAG, "CLOUD USER_HANDUP_EVENT");
                    LinphoneTalkBack.getInstance().hangUp();
                    break;
                case "USER_MUTE_ON_EVENT":
                    enableMic(false);
                    break;
                // Unmuting restores the microphone. If the switchToTalking key is present, it also
                // turns an outgoing monitoring call into a talk call.
                case "USER_MUTE_OFF_EVENT":
                    enableMic(true);
                    if (jo.has("switchToTalking")) {
                        switchToTalking();
                    }
                    break;
                case "USER_UNLOCK":
                    // The function id, door number and device id from the payload are handed to
                    // unlock, which sends the HTTP command.
                    String FUN_ID = jo.get("FUN_ID").toString();
                    String DOOR_NO = jo.getString("DOOR_NO");
                    String unDevice = jo.getString("DEVICE_ID");
                    LinphoneTalkBack.getInstance().unlock(FUN_ID, DOOR_NO, unDevice);
                    break;
                case "USER_TALKBACK_ENABLE":
                    break;
                case "USER_SNAPSHOT_EVENT": {
                    // The snapshot path is read from a key named the same as the event type.
                    String PATH = jo.get("USER_SNAPSHOT_EVENT").toString();
                    LinphoneTalkBack.getInstance().takeVideoSnapshot(PATH);
                    break;
                }
                case "USER_RECORD_START_EVENT": {
                    // startRecording uses this path only in its log line.
                    String PATHR = jo.get("USER_RECORD_START_EVENT").toString();
                    LinphoneTalkBack.getInstance().startRecording(PATHR);
                    break;
                }
                case "USER_RECORD_STOP_EVENT":
                    LinphoneTalkBack.getInstance().stopRecording();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Core callback for every call state change; it keeps currentState, the countdown and the
     * posted TalkBackEvents in step with the core. Released and any state not listed change only
     * mCall, isStreamsRunning and the header fields.
     */
    @Override
    public void onCallStateChange(Core core, Call linphoneCall, Call.State state, String s) {
        // 记住当前的call，接听时需要用到
        mCall = linphoneCall;
        Log.i(TAG, "onCallStateChange: " + state);
        if (state == Call.State.StreamsRunning) {
            isStreamsRunning = true;
        } else {
            isStreamsRunning = false;
        }

        String outDoorNum = null;
        String handUpType = null;
        if (null != linphoneCall && null != linphoneCall.getRemoteParams()) {
            // On every callback with remote params, custom SIP headers overwrite displayName and
            // deviceId with whatever the lookup returns, which may be null. outDoorNum and
            // handUpType stay local to this callback.
            displayName = linphoneCall.getRemoteParams().getCustomHeader("display");
            deviceId = linphoneCall.getRemoteParams().getCustomHeader("deviceId");
            outDoorNum = linphoneCall.getRemoteParams().getCustomHeader("outDoorNum");
            handUpType = linphoneCall.getRemoteParams().getCustomHeader("handUpType");
            Log.i(TAG, "display: " + displayName + "====deviceId:" + deviceId + "====outDoorNum:" + outDoorNum + "   handUpType" + handUpType);
            // EventInfoMsg is posted only when the deviceId header is non-empty, and it carries
            // the device id and the outdoor number.
            if (!StringUtil.isEmpty(deviceId)) {
                EventInfoMsg eventInfoMsg = new EventInfoMsg();
                eventInfoMsg.setDeviceId(deviceId);
                eventInfoMsg.setOutDoorNum(outDoorNum);
                EventBus.getDefault().post(eventInfoMsg);
            }
        }
        // Incoming call: the countdown starts, isCallOut is cleared, CALL_IN is posted with the
        // peer's display name and device id, and the state becomes CALL_IN, so ticks use the limit
        // of 30. Counters are reset after that, so this call counts from zero.
        if (state == Call.State.IncomingReceived || state == Call.State.IncomingEarlyMedia) {
            ringing();
            isCallOut = false;
            // 来电
            try {
                JSONObject jo = new JSONObject();
                jo.put("EVENT_MODULE_NAME", LinphoneTalkBack.class.getSimpleName());
                jo.put("EVENT_TYPE", "CALL_IN");
                jo.put("DEST", displayName);
                jo.put("DEVICE_ID", deviceId);
                jo.put("ROOMNUMBER", roomNumber);
                TalkBackEvent myEvent = new TalkBackEvent(jo);
                EventBus.getDefault().post(myEvent);
                LinphoneTalkBack.getInstance().setLinphoneState(LINPHONE_STA_CALL_IN);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            clearLinphoneTalkBackInfo();
        } else if (state == Call.State.Connected) {
            // 通话
            Log.i(TAG, "onCallStateChange通话: 开始通话" + currentState);
            // Connected: the countdown is destroyed and then started again in CALLING. For an
            // incoming call, the talk counter, zeroed when the call came in, now counts toward
            // 120. For an outgoing call, the monitor counter is not reset here.
            switch (currentState) {
                case LINPHONE_STA_RINGING:
                case LINPHONE_STA_CALLOUT:
                    stopRing();
                    break;
            }
            stopCountDown();
            setLinphoneState(LINPHONE_STA_CALLING);
            talking();
            try {
                JSONObject jo = new JSONObject();
                jo.put("EVENT_MODULE_NAME", LinphoneTalkBack.class.getSimpleName());
                jo.put("EVENT_TYPE", "TALKING");
                // DEST is deviceName from the last USER_CALL_OUT command, not the incoming display
                // name.
                String address = deviceName;
                Log.i(TAG, "onCallStateChange通话地址: address" + address);
                jo.put("DEST", address);
                jo.put("ROOMNUMBER", roomNumber);
                TalkBackEvent myEvent = new TalkBackEvent(jo);
                EventBus.getDefault().post(myEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (state == Call.State.End || state == Call.State.Error) {
            // 挂断
            enableMic(true);
            // End or Error: the microphone is turned back on so a mute does not carry into the
            // next call. The countdown and a timer named enableVideo are destroyed, and the state
            // returns to standby before HAND_UP is posted.
            switch (getLinphoneState()) {
                case LINPHONE_STA_RINGING:
                case LINPHONE_STA_CALLOUT:
                case LINPHONE_STA_CALL_IN:
                    stopRing();
                    break;
                case LINPHONE_STA_CALLING:
                    stopTalk();
                    break;
                default:
                    break;
            }

            ExTimerManage.destoryExTimer("enableVideo");

            setLinphoneState(LINPHONE_STA_NORMALSTANBY);
            try {
                JSONObject jo = new JSONObject();
                jo.put("EVENT_MODULE_NAME", LinphoneTalkBack.class.getSimpleName());
                jo.put("EVENT_TYPE", "HAND_UP");
                jo.put("DEST", deviceName);
                jo.put("ROOMNUMBER", roomNumber);
                jo.put("TYPE", "HandUp Normal");
                jo.put("CALL_TYPE", 0);
                jo.put("CALL_RECORD", makeCallRecord());
                // HANDUP_TYPE falls back to a single space when the peer sent no handUpType
                // header.
                jo.put("HANDUP_TYPE", handUpType == null ? " " : handUpType);
                TalkBackEvent myEvent = new TalkBackEvent(jo);
                EventBus.getDefault().post(myEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // hangUp runs even if building the event fails. It sends prepareHangup and ends
                // any call the core still lists, and ends nothing when none remain.
                hangUp();
            }
        } else if (state == Call.State.Released) {
            // 结束
        } else if (state == Call.State.OutgoingRinging) {
            // callOut
            setLinphoneState(LINPHONE_STA_RINGING);
        } else if (state == Call.State.OutgoingProgress) {
            // 呼出
            setLinphoneState(LINPHONE_STA_CALLOUT);
            // Marks the call as outgoing, so every later tick uses the monitor limit of 30.
            // CALL_OUT is posted, then the countdown starts, then RINGING is posted.
            isCallOut = true;
            try {
                JSONObject jo = new JSONObject();
                jo.put("EVENT_MODULE_NAME", LinphoneTalkBack.class.getSimpleName());
                jo.put("EVENT_TYPE", "CALL_OUT");
                jo.put("DEST", deviceName);
                jo.put("ROOMNUMBER", roomNumber);
                TalkBackEvent myEvent = new TalkBackEvent(jo);
                EventBus.getDefault().post(myEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ringing();

            try {
                JSONObject jo = new JSONObject();
                jo.put("EVENT_MODULE_NAME", LinphoneTalkBack.class.getSimpleName());
                jo.put("EVENT_TYPE", "RINGING");
                jo.put("DEST", deviceName);
                TalkBackEvent myEvent = new TalkBackEvent(jo);
                EventBus.getDefault().post(myEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (state == Call.State.UpdatedByRemote) {
            // 对端更改通话状态回调
            try {
                // acceptCallUpdate receives the peer's video flag, and null remote params skip it.
                // Exceptions are caught so a failing update does not break this callback.
                CallParams params = linphoneCall.getRemoteParams();
                if (params != null) {
                    acceptCallUpdate(params.isVideoEnabled());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //设备状态
    private void setQueryDevice() {
        InfoBean info = new InfoBean();
        info.setId(0);
        info.setType(0);
        info.setCmd("queryDeviceInfo");
    }

    /**
     * 对端请求更新状态结果
     */
    public void acceptCallUpdate(boolean accept) {
        // Accepts a pending peer update on the current call, and does nothing when there is no
        // current call. With accept true, the params and the core's video display get video
        // enabled. With false, the params built from the call are accepted unchanged.
        Core core = LinphoneBusiness.getInstance().getmCore();
        Call call = core.getCurrentCall();
        if (call == null) {
            return;
        }
        CallParams params = core.createCallParams(call);
        if (accept) {
            if (params != null) {
                params.setVideoEnabled(true);
            }
            core.setVideoDisplayEnabled(true);
            core.setVideoDisplayEnabled(true);
        }
        call.acceptUpdate(params);
    }

    public boolean isStreamsRunning() {
        return isStreamsRunning;
    }

    //视频通话
    public void enableVideo(boolean isEnable) {
        // Sends an update of the current call with video set as requested. Nothing is sent when
        // createCallParams gives null or there is no current call.
        Core core = LinphoneBusiness.getInstance().getmCore();
        Call call = core.getCurrentCall();
        CallParams params = core.createCallParams(call);
        if (params != null) {
            params.setVideoEnabled(isEnable);
            if (call != null) {
                call.update(params);
            }
        }
    }

    //抓拍
    private void takeVideoSnapshot(String PATH) {
        // The snapshot is requested only when a current call exists.
        Call call = LinphoneBusiness.getInstance().getmCore().getCurrentCall();
        if (call != null) {
            call.takeVideoSnapshot(PATH);
            LogUtil.d(TAG, "takeVideoSnapshot: path  " + PATH);
        }
    }

    /**
     * Recording starts only when it is not already running and a current call exists; isRecord
     * then marks this call as recorded.
     */
    private void startRecording(String PATH) {
        if (!isRecording()) {
            Call call = LinphoneBusiness.getInstance().getmCore().getCurrentCall();
            if (call != null) {
                isRecord = true;
                call.startRecording();
                LogUtil.d(TAG, "startRecording: path  " + PATH);
            }
        }
    }

    /**
     * The file sits under FileUtils.getVideoFilePath and is named video_ plus a yyyyMMddHHmmss
     * timestamp. It adds _ and the current call id when there is one, then the .mkv extension. The
     * path is kept in videoFilepath for getVideoFilepath.
     */
    public void setRecordFile(CallParams callParam) {
        String callId = getCallId();
        if (!callId.isEmpty()) {
            videoFilepath = FileUtils.getVideoFilePath() + File.separator + "video_"
                    + DateUtils.format(DateUtils.getNow(), "yyyyMMddHHmmss") + "_" + callId + ".mkv";
            callParam.setRecordFile(videoFilepath);
        } else {
            videoFilepath = FileUtils.getVideoFilePath() + File.separator + "video_"
                    + DateUtils.format(DateUtils.getNow(), "yyyyMMddHHmmss") + ".mkv";
            callParam.setRecordFile(videoFilepath);
        }
    }

    /**
     * Returns an empty string when there is no current call, which setRecordFile and getPhotoName
     * use to leave the id out.
     */
    private String getCallId() {
        Call call = LinphoneBusiness.getInstance().getmCore().getCurrentCall();
        return call != null ? call.getCallLog().getCallId() : "";
    }

    /**
     * Example: with call id abc the name is the current epoch milliseconds followed by _abc.jpg.
     * With no current call it is the milliseconds followed by .jpg.
     */
    public String getPhotoName() {
        String callId = getCallId();
        if (!callId.isEmpty())
            return System.currentTimeMillis() + "_" + callId + ".jpg";
        else
            return System.currentTimeMillis() + ".jpg";
    }

    /**
     * Does nothing when there is no current call, and leaves isRecord unchanged.
     */
    private void stopRecording() {
        Call call = LinphoneBusiness.getInstance().getmCore().getCurrentCall();
        if (call != null) {
            call.stopRecording();
            LogUtil.d(TAG, "stopRecording...");
        }
    }

    /**
     * False when there is no current call.
     */
    public boolean isRecording() {
        Call call = LinphoneBusiness.getInstance().getmCore().getCurrentCall();
        return call != null ? call.isRecording() : false;
    }

    //开关麦
    private void enableMic(boolean enable) {
        // The core is changed only when its mic state differs from the request, so repeated mute
        // commands have no effect.
        Core mCore = LinphoneBusiness.getInstance().getmCore();
        if (mCore.isMicEnabled() != enable) {
            Log.e("MICCCC", "setMicEnabled    " + enable);
            mCore.setMicEnabled(enable);
        }
    }

    //接收到消息
    @Override
    public void onMessageReceived(Core lc, ChatRoom cr, ChatMessage message) {
        // Chat text is only logged; it is not passed to messageDeal.
        String msg = message.getTextContent();
        LogUtil.d(TAG, "onMessageReceived..." + msg);
    }

    /**
     * The work runs from a timer named onMessageReceived and only on the run with period count 1.
     * For the unlock code it shows a toast, forces CALLING, and raises the active counter to five
     * ticks before its limit. Example: an outgoing call with mMonitorCountDown 10 jumps to 25. The
     * next countdown tick makes it 26 and posts COUNT 4, and the call hangs up on the tick that
     * reaches 30.
     */
    private void messageDeal(String message) {
        ExTimerManage.registerExTimer("onMessageReceived", 2, 0, 1000, new ExTimerManage.TimerRun() {
            @Override
            public void run(String timerName, int iPeriodCount) {

                switch (iPeriodCount) {
                    case 1:
                        if (UNLOCK_CODE.equals(message)) {
                            ToastUtils.show(MyApplication.getContext().getString(R.string.unlock_success));
                            setLinphoneState(LINPHONE_STA_CALLING);
                            if (currentState == LINPHONE_STA_CALLING) {
                                if (isCallOut) {
                                    if (mMonitorCountDown < MONITOR_TIMEOUT_MAX - 5) {
                                        mMonitorCountDown = MONITOR_TIMEOUT_MAX - 5;
                                    } else {
                                        countDown = MONITOR_TIMEOUT_MAX - mMonitorCountDown;
                                    }
                                } else {
                                    if (mTalkCountDown < TALK_TIMEOUT_MAX - 5) {
                                        mTalkCountDown = TALK_TIMEOUT_MAX - 5;
                                    } else {
                                        countDown = TALK_TIMEOUT_MAX - mTalkCountDown;
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * DTMF digits are only logged.
     */
    @Override
    public void onDtmfReceived(Core lc, Call call, int dtmf) {
        LogUtil.d(TAG, "onDtmfReceived..." + dtmf);
    }

    /**
     * A body counts as a confirmed unlock only when it contains returnUnlockResult and the exact
     * text {"result":1} with no spaces. Any other body, or a null text, is only logged.
     */
    @Override
    public void onInfoReceived(Core lc, Call call, InfoMessage message) {
        String data = message.getContent().getUtf8Text();
        Log.e("RequestLogInterceptor", "onInfoReceived: " + data);
        if (null != data && data.contains("returnUnlockResult") && data.contains("{\"result\":1}")) {
            //对端返回开锁成功
            messageDeal(UNLOCK_CODE);
        }
    }

    //执行开锁命令
    private void unlock(String FUN_ID, String DOOR_NO, String DEVICE_ID) {
        // The query map of app uuid, tenant uuid and current milliseconds goes through
        // StringUtil.toEncryption. The JSON body holds deviceId, functionId and value, and value
        // is itself a JSON string with outDoorNumber and lockStatus 1. A failed request shows the
        // unlock-failed toast. Success is silent here; the success toast comes from messageDeal
        // when the peer's INFO reply arrives.
        LogUtil.d(TAG, "unlock 执行开锁");
        try {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("appUuid", "YOUR_APP_UUID");
            maps.put("tenantUuid", "YOUR_TENANT_UUID");
            maps.put("ts", System.currentTimeMillis() + "");
            String[] sttings = {"appUuid", "tenantUuid", "ts"};
            Arrays.sort(sttings);
            HashMap<String, String> mapsSign = StringUtil.toEncryption(maps);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("outDoorNumber", DOOR_NO);
            jsonObject.put("lockStatus", 1);//lockStatus为1代表开锁
            HashMap<String, String> map = new HashMap<>();
            map.put("deviceId", DEVICE_ID);
            map.put("functionId", FUN_ID);
            map.put("value", jsonObject.toString());
            String strRqBody = new Gson().toJson(map);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strRqBody);
            Http.http.createApi(DeviceApi.class)
                    .commandDevice(mapsSign, requestBody)
                    .subscribe(new RequestCallBack<String>() {
                        @Override
                        public void success(String result) {

                        }

                        @Override
                        public void fail(String errCode, String errStr) {
                            ToastUtils.show(MyApplication.getContext().getString(R.string.unlock_fail));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //切换通话
    public void switchToTalking() {
        // Acts only on outgoing calls. It tells the peer with a switchToTalking INFO, restarts the
        // countdown from zero and clears isCallOut, so CALLING ticks switch from the monitor limit
        // of 30 to the talk counter with 120.
        if (!isCallOut) return;
        InfoBean info = new InfoBean();
        info.setId(0);
        info.setType(0);
        info.setCmd("switchToTalking");
        sendInfoMsg(info);

        stopCountDown();
        clearLinphoneTalkBackInfo();
        isCallOut = false;
        setLinphoneState(LINPHONE_STA_CALLING);
        talking();
    }

    //发送infoMsg
    public void sendInfoMsg(InfoBean __infoBean) {

        // A null bean is ignored. The bean is serialized with Gson and sent as an application/json
        // INFO body on the current call only; with no current call the message is built and
        // dropped. Exceptions from the core are caught and logged.
        if (__infoBean == null) {
            return;
        }
        try {
            String cont = new Gson().toJson(__infoBean);
            Core lc = LinphoneBusiness.getInstance().getmCore();
            InfoMessage info = lc.createInfoMessage();
            Content content = lc.createContent();

            content.setBuffer(cont.getBytes(), 0);
            content.setSize(cont.getBytes().length);
            content.setUtf8Text(cont);
            content.setSubtype("json");
            content.setType("application");
            info.addHeader("Content-Type", "application/json");
            info.setContent(content);

            final Call mCall = lc.getCurrentCall();
            if (mCall != null) {
                mCall.sendInfoMessage(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an InfoBean with id 0, type 0 and an empty cmd on the current call, setting the text
     * with setStringBuffer. Failures in the core calls here are not caught.
     */
    public static void sendInfo() {
        String message = "";
        try {
            InfoBean info = new InfoBean();
            info.setId(0);
            info.setType(0);
            info.setCmd("");
            message = new Gson().toJson(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Core lc = LinphoneBusiness.getInstance().getmCore();
        InfoMessage info = lc.createInfoMessage();
        Content content = lc.createContent();

        content.setBuffer(message.getBytes(), 0);
        content.setSize(message.getBytes().length);
        content.setStringBuffer(message);
        content.setSubtype("json");
        content.setType("application");
        info.addHeader("Content-Type", "application/json");
        info.setContent(content);
        final Call mCall = lc.getCurrentCall();
        if (mCall != null) {
            mCall.sendInfoMessage(info);
        }
    }

    /**
     * Sends text to the chat room the core already has for the current call's remote address.
     * Nothing is sent when there is no call or no such room.
     */
    public static void sendMessage(String message) {
        Core lc = LinphoneBusiness.getInstance().getmCore();
        Call call = lc.getCurrentCall();
        if (call != null) {
            ChatRoom cr = lc.getChatRoomFromUri(call.getRemoteAddress().asStringUriOnly());
            if (cr != null) {
                ChatMessage msg = cr.createEmptyMessage();
                msg.addUtf8TextContent(message);
                msg.send();
            }
        }
    }

    private String getShortRoomStr(String roomStr) {
        String array[] = roomStr.split(":");
        if (array.length != 2) {
            return null;
        }
        array = array[1].split("-");
        if (array.length != 4) {
            return null;
        }
        return array[0] + "-" + array[1] + "-" + array[2];
    }

    /**
     * Attached to HAND_UP; the room number and call time come from the last USER_CALL_OUT command.
     */
    private CallRecord makeCallRecord() {
        CallRecord callRecord = new CallRecord();
        callRecord.setRoomNumber(roomNumber);
        callRecord.setCallTimeLong(10);
        callRecord.setUnLocked(false);
        callRecord.setTalkTimeLong(10);
        callRecord.setSnapFlag(false);
        callRecord.setPicName("");
        callRecord.setPickFlag(false);
        callRecord.setCallTime(callTimeMap);
        return callRecord;
    }

    /**
     * Path last set by setRecordFile; it stays empty until setRecordFile first runs.
     */
    public String getVideoFilepath() {
        return videoFilepath;
    }
}
