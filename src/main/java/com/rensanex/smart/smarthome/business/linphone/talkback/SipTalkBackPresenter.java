/*
 * Turns call-control actions into JSON command objects posted on the default EventBus, and routes
 * incoming SipTalkBackEvent status messages to a registered view. Each outbound method builds a
 * JSONObject tagged with EVENT_MODULE_NAME (the tag stored by registerCloudTalkBackModule) and an
 * EVENT_TYPE, wraps it in a SipTalkBackEvent and posts it. The same instance subscribes to
 * SipTalkBackEvent, so onMoonEvent receives its own USER_* commands too; those match no case and
 * are ignored, while status events update cloudTalkBackStat and call the matching ISipTalkbackView
 * method. registerCloudTalkBackModule must be called before commands are sent or events are
 * expected, because both sides key on that tag.
 */
package com.rensanex.smart.smarthome.business.linphone.talkback;

import android.util.Log;

import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 控制类
 */

public class SipTalkBackPresenter {

    private final String TAG = "SipTalkBackPresenter";
    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static SipTalkBackPresenter talkBackPresenter;
    private ITalkBackModel talkBackModel;
    /**
     * Sent as DEST by answer, unlock, screenshot, recording, video, mute and hang-up commands;
     * this class only reads it, so those commands carry its initial single space.
     */
    private String destAddr = " ";


    /**
     * Call states stored in cloudTalkBackStat and returned by getTalkBackModuleStat; onMoonEvent
     * sets CALLOUT, MONITORING, RINGING, TALKING and CALLIN, and IDEL is only the starting value.
     */
    public final static int TALKBACK_STA_IDEL = 0;
    public final static int TALKBACK_STA_CALLOUT = 1;
    public final static int TALKBACK_STA_MONITORING = 2;
    public final static int TALKBACK_STA_RINGING = 3;
    public final static int TALKBACK_STA_TALKING = 4;
    public final static int TALKBACK_STA_CALLIN = 5;

    /**
     * Module tag for which getTalkBackModuleStat and setTalkBackModuleStat keep state; onMoonEvent
     * passes this same literal when it updates state.
     */
    public final static String CLOUD_TALKBACK_TAG = "Cloud_TalkBack";

    /**
     * Starts at 0, which is TALKBACK_STA_IDEL.
     */
    private int cloudTalkBackStat = 0;
    /**
     * Tag written into every outgoing command and compared against incoming EVENT_MODULE_NAME.
     * While it is null, org.json put with a null value stores no key, so commands go out without a
     * module name and onMoonEvent returns early for every event.
     */
    private String cloudTalkBackModule = null;

    private ISipTalkbackView talkbackView = null;

    /**
     * Registers with EventBus at once, so an instance starts receiving SipTalkBackEvent posts from
     * construction; each separately constructed instance registers on its own.
     */
    public SipTalkBackPresenter() {
        EventBus.getDefault().register(this);
        talkbackView = null;
        talkBackModel = TalkBackModel.getInstance();
    }


    /**
     * Creation is guarded by the class lock, so concurrent first calls construct and register only
     * one instance.
     */
    public static SipTalkBackPresenter getInstance() {
        synchronized (SipTalkBackPresenter.class) {
            if (talkBackPresenter == null) {
                talkBackPresenter = new SipTalkBackPresenter();
            }
        }
        return talkBackPresenter;
    }

    /**
     * The view may be null; every onMoonEvent branch checks for null before calling it.
     */
    public void setTalkBackView(ISipTalkbackView talkbackView) {
        this.talkbackView = talkbackView;
    }

    public void registerCloudTalkBackModule(String moudle_tag) {
        cloudTalkBackModule = moudle_tag;
    }

    /**
     * Returns cloudTalkBackStat only for the exact tag "Cloud_TalkBack" and -1 for any other tag;
     * a null tag throws NullPointerException because equals is called on the argument.
     */
    public int getTalkBackModuleStat(String module_tag) {
        if (module_tag.equals(CLOUD_TALKBACK_TAG))
            return cloudTalkBackStat;
        else
            return -1;
    }

    /**
     * The constant is the receiver of equals, so a null tag is ignored instead of throwing; any
     * other tag changes nothing.
     */
    private void setTalkBackModuleStat(String module_tag, int stat) {
        if (CLOUD_TALKBACK_TAG.equals(module_tag))
            cloudTalkBackStat = stat;
    }

    public void callOut(String callId, String deviceAddr, String sipAccount, String targetDeviceNum, String callType, String userId, boolean flag) {
        callOutModule(callId, deviceAddr, sipAccount, targetDeviceNum, callType, userId, flag);
    }

    /**
     * Posts USER_CALL_OUT with fixed values for senderType "3", targetType "1", enableVideo "0",
     * enableAudio "1", isMonitoring "1" and an empty deviceId. userId fills senderId, attachedId
     * and userId, deviceAddr fills displayName and senderName, and targetDeviceNum fills targetId
     * and targetDeviceNum. A JSONException is only printed, so the call is silently not posted.
     */
    private void callOutModule(String callId, String deviceAddr, String sipAccount, String targetDeviceNum, String callType, String userId, boolean flag) {
        try {
            String moudle_name = cloudTalkBackModule;
            LogUtil.d(TAG, moudle_name + " call Out:" + deviceAddr);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", moudle_name);
            jsonObject.put("EVENT_TYPE", "USER_CALL_OUT");
            jsonObject.put("senderId", userId);//自己的设备id
            jsonObject.put("senderType", "3");
            jsonObject.put("attachedId", userId);
            jsonObject.put("callId", callId);
            jsonObject.put("callType", callType);
            jsonObject.put("displayName", deviceAddr);
            jsonObject.put("enableVideo", "0");
            jsonObject.put("enableAudio", "1");
            jsonObject.put("targetId", targetDeviceNum);
            // Stored as a JSON boolean, unlike the string flags around it.
            jsonObject.put("SUPPORT_TALK", flag);
            jsonObject.put("sipAccount", sipAccount);//对方的sip账号
            jsonObject.put("iotCallVersion", "1.0.0");
            jsonObject.put("targetType", "1");
            jsonObject.put("senderName", deviceAddr);
            jsonObject.put("userId",  userId);
            jsonObject.put("isMonitoring", "1");
            jsonObject.put("targetDeviceNum", targetDeviceNum);
            jsonObject.put("deviceId", "");
            SipTalkBackEvent talkBackEvent = new SipTalkBackEvent(jsonObject);
            EventBus.getDefault().post(talkBackEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant that names the module explicitly and sends only the destination and a zero-padding
     * boolean instead of the full call description.
     */
    private void callOutModule(String addr, String moudle_name, boolean eco) {
        try {
            LogUtil.d(TAG, moudle_name + " call Out:" + addr);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", moudle_name);
            jsonObject.put("EVENT_TYPE", "USER_CALL_OUT");
            jsonObject.put("DEST", addr);
            jsonObject.put("isZeroPadding", eco);
            SipTalkBackEvent talkBackEvent = new SipTalkBackEvent(jsonObject);
            EventBus.getDefault().post(talkBackEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the registered module to report a pending call; any answer arrives later through
     * onMoonEvent, for example as NEW_CALL_DIALOG_EVENT.
     */
    public void checkNewCall(){
        LogUtil.d(TAG,"checkNewCall...");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", cloudTalkBackModule);
            jsonObject.put("EVENT_TYPE", "USER_CHECK_CALL_EVENT");
            SipTalkBackEvent talkBackEvent = new SipTalkBackEvent(jsonObject);
            EventBus.getDefault().post(talkBackEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void startRing(){

    }

    /**
     * Forwards to talkbackEnableModule with the registered module tag.
     */
    public void talkBackEnable(boolean enable){
        talkbackEnableModule(cloudTalkBackModule,enable);
    }


    /**
     * Public so a caller can target a module other than the registered one; the boolean is sent
     * under "Enable".
     */
    public void talkbackEnableModule(String moudle_name, boolean enable) {
        try {
            LogUtil.d(TAG, moudle_name + " talkbackEnable:" + enable);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", moudle_name);
            jsonObject.put("EVENT_TYPE", "USER_TALKBACK_ENABLE");
            jsonObject.put("Enable",enable);
            SipTalkBackEvent talkBackEvent = new SipTalkBackEvent(jsonObject);
            EventBus.getDefault().post(talkBackEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void stopRing(){
    }

    public void stopRingTalking(){
    }

    /**
     * Default hang-up: FLAG false and TYPE "HandUp Normal".
     */
    public void handUp(){
        handUpModule(cloudTalkBackModule,false,"HandUp Normal");
    }

    /**
     * handup_del becomes FLAG and handupType becomes TYPE in the USER_HAND_UP command.
     */
    public void handUp(boolean handup_del,String handupType){
        handUpModule(cloudTalkBackModule,handup_del,handupType);
    }

    /**
     * Answering only posts USER_ANSWER_EVENT; cloudTalkBackStat changes only when the module later
     * reports TALKING or another state event.
     */
    public void answer(){
        LogUtil.d(TAG," answer...");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", cloudTalkBackModule);
            jsonObject.put("EVENT_TYPE", "USER_ANSWER_EVENT");
            jsonObject.put("DEST", destAddr);
            SipTalkBackEvent talkBackEvent = new SipTalkBackEvent(jsonObject);
            EventBus.getDefault().post(talkBackEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * cmd is sent as unlock_id, deviceId as attachedId, devicenum as targetId and status as the
     * integer call_source.
     */
    public void unlock(String deviceId,String devicenum,String cmd,int status){
        LogUtil.d(TAG," unlock...");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", cloudTalkBackModule);
            jsonObject.put("EVENT_TYPE", "USER_UNLOCK");
            jsonObject.put("unlock_id",cmd);
            jsonObject.put("attachedId",deviceId);
            jsonObject.put("targetId",devicenum);
            jsonObject.put("call_source",status);
            jsonObject.put("DEST", destAddr);
            SipTalkBackEvent talkBackEvent = new SipTalkBackEvent(jsonObject);
            EventBus.getDefault().post(talkBackEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file name is stored under a key equal to the event type itself, USER_SNAPSHOT_EVENT.
     */
    public void screenshot(String filename){
        LogUtil.d(TAG," screenshot...");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", cloudTalkBackModule);
            jsonObject.put("EVENT_TYPE", "USER_SNAPSHOT_EVENT");
            jsonObject.put("USER_SNAPSHOT_EVENT", filename);
            jsonObject.put("DEST", destAddr);
            SipTalkBackEvent talkBackEvent = new SipTalkBackEvent(jsonObject);
            EventBus.getDefault().post(talkBackEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Like screenshot, the payload key repeats the event type, here with an empty string value.
     */
    public void startRecording(){
        LogUtil.d(TAG," startRecording...");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", cloudTalkBackModule);
            jsonObject.put("EVENT_TYPE", "USER_RECORD_START_EVENT");
            jsonObject.put("USER_RECORD_START_EVENT", "");
            jsonObject.put("DEST", destAddr);
            SipTalkBackEvent talkBackEvent = new SipTalkBackEvent(jsonObject);
            EventBus.getDefault().post(talkBackEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void stopRecording(){
        LogUtil.d(TAG,"stopRecording...");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", cloudTalkBackModule);
            jsonObject.put("EVENT_TYPE", "USER_RECORD_STOP_EVENT");
            jsonObject.put("DEST", destAddr);
            SipTalkBackEvent talkBackEvent = new SipTalkBackEvent(jsonObject);
            EventBus.getDefault().post(talkBackEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries no on or off flag; only the event type and DEST are sent.
     */
    public void enableVideo(){
        LogUtil.d(TAG,"enableVideo...");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", cloudTalkBackModule);
            jsonObject.put("EVENT_TYPE", "USER_ENABLE_VIDEO_EVENT");
            jsonObject.put("DEST", destAddr);
            SipTalkBackEvent talkBackEvent = new SipTalkBackEvent(jsonObject);
            EventBus.getDefault().post(talkBackEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * switchToTalking is "switchToTalking" only when both isMonitor and Monitor_To_talking_clicked
     * are true; for example isMonitor true with the click flag false sends "monitorToSwitchVideo",
     * and so does any case with isMonitor false.
     */
    public void setMute(boolean mute, boolean isMonitor, boolean Monitor_To_talking_clicked){
        LogUtil.d(TAG," setMute..."+mute);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", cloudTalkBackModule);
            if(mute){
                jsonObject.put("EVENT_TYPE", "USER_MUTE_ON_EVENT");
            }else {
                jsonObject.put("EVENT_TYPE", "USER_MUTE_OFF_EVENT");
            }
            if(isMonitor && Monitor_To_talking_clicked){
                jsonObject.put("switchToTalking", "switchToTalking");
            }else {
                jsonObject.put("switchToTalking", "monitorToSwitchVideo");
            }
            jsonObject.put("DEST", destAddr);
            SipTalkBackEvent talkBackEvent = new SipTalkBackEvent(jsonObject);
            EventBus.getDefault().post(talkBackEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same mute command without the switchToTalking key.
     */
    public void setMute(boolean mute){
        LogUtil.d(TAG," setMute..."+mute);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", cloudTalkBackModule);
            if(mute){
                jsonObject.put("EVENT_TYPE", "USER_MUTE_ON_EVENT");
            }else {
                jsonObject.put("EVENT_TYPE", "USER_MUTE_OFF_EVENT");
            }
            jsonObject.put("DEST", destAddr);
            SipTalkBackEvent talkBackEvent = new SipTalkBackEvent(jsonObject);
            EventBus.getDefault().post(talkBackEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared builder for both handUp overloads; always uses destAddr as DEST.
     */
    private void handUpModule(String moudle_name,boolean handup_del,String handupType){
        LogUtil.d(TAG,moudle_name+" handup...");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", moudle_name);
            jsonObject.put("EVENT_TYPE", "USER_HAND_UP");
            jsonObject.put("DEST", destAddr);
            jsonObject.put("FLAG", handup_del);
            jsonObject.put("TYPE", handupType);
            SipTalkBackEvent talkBackEvent = new SipTalkBackEvent(jsonObject);
            EventBus.getDefault().post(talkBackEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same USER_HAND_UP command as handUp() with call_sip_id added so a specific call can be
     * identified.
     */
    public void handUpWithCallId(String callid){
        LogUtil.d(TAG,"handUpWithCallId..."+callid);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", cloudTalkBackModule);
            jsonObject.put("EVENT_TYPE", "USER_HAND_UP");
            jsonObject.put("DEST", destAddr);
            jsonObject.put("FLAG", false);
            jsonObject.put("call_sip_id", callid);
            jsonObject.put("TYPE", "HandUp Normal");
            SipTalkBackEvent talkBackEvent = new SipTalkBackEvent(jsonObject);
            EventBus.getDefault().post(talkBackEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * MAIN thread mode delivers to the Android main thread, so the view methods below run where
     * they can touch the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(SipTalkBackEvent messageEvent) {
        JSONObject jsonObject = messageEvent.getMessage();
        Log.e("SipCallEvent:   ", jsonObject.toString());
        try {
            String name = "";
            // A missing EVENT_TYPE throws JSONException here, which the catch below prints,
            // dropping the event.
            String event_type = jsonObject.get("EVENT_TYPE").toString();
            // Without EVENT_MODULE_NAME the name stays "", which only matches if the registered
            // tag is also "".
            if (jsonObject.has("EVENT_MODULE_NAME")) {
                name = jsonObject.get("EVENT_MODULE_NAME").toString();
            }

            // Only events of the registered cloud talkback module are handled
            if (!name.equals(cloudTalkBackModule)) {
                return;
            }
            // USER_* commands posted by this class arrive here too and fall through to default.
            switch (event_type) {
                case "CALL_IN":
                    // The literal equals CLOUD_TALKBACK_TAG, so this actually writes
                    // cloudTalkBackStat.
                    setTalkBackModuleStat("Cloud_TalkBack", TALKBACK_STA_CALLIN);
                    if (talkbackView != null) {
                        LogUtils.d("Call_life", "sip呼入");
                        talkbackView.showSipCallInPage("Cloud_TalkBack", messageEvent);
                    }
                    break;
                case "CALL_OUT":
                    setTalkBackModuleStat("Cloud_TalkBack", TALKBACK_STA_CALLOUT);
                    if (talkbackView != null) {
                        LogUtils.d("Call_life", "sip呼出");
                        talkbackView.showSipCallOutPage("Cloud_TalkBack", messageEvent);
                    }
                    break;
                case "RINGING":
                    setTalkBackModuleStat("Cloud_TalkBack", TALKBACK_STA_RINGING);
                    // startRing and, below, stopRingTalking and stopRing have empty bodies, so
                    // these calls currently have no effect.
                    startRing();
                    if (talkbackView != null) {
                        talkbackView.showSipRingPage("Cloud_TalkBack", messageEvent);
                    }
                    break;

                case "TALKING":
                    setTalkBackModuleStat("Cloud_TalkBack", TALKBACK_STA_TALKING);
                    stopRingTalking();
                    if (talkbackView != null) {
                        LogUtils.d("Call_life", "sip通话中");
                        talkbackView.showSipTalkPage("Cloud_TalkBack", messageEvent);
                    }
                    break;
                case "MONITORRING":
                    setTalkBackModuleStat("Cloud_TalkBack", TALKBACK_STA_MONITORING);
                    if (talkbackView != null) {
                        LogUtils.d("Call_life", "sip监视");
                        talkbackView.showSipMonitorPage("Cloud_TalkBack", messageEvent);
                    }
                    break;
                // Unlike the call-state events, HAND_UP does not change cloudTalkBackStat, so
                // getTalkBackModuleStat keeps returning the last state set before the hang-up.
                case "HAND_UP":
                    stopRing();
                    if (talkbackView != null) {
                        LogUtils.d("Call_life", "sip挂断");
                        talkbackView.showSipHandupPage("Cloud_TalkBack", messageEvent);
                    } else {
                        LogUtil.e(TAG, "talkbackView is null");
                    }
                    break;
                // SUSPEND, UNLOCK, CALL_TRANSFER, CALL_TURN and NEW_CALL_DIALOG_EVENT only notify
                // the view and leave the stored state unchanged.
                case "SUSPEND":
                    if (talkbackView != null) {
                        talkbackView.showSipSuspendPage("Cloud_TalkBack", messageEvent);
                    }
                    break;
                case "UNLOCK":
                    if (talkbackView != null) {
                        talkbackView.showSipUnlockPage("Cloud_TalkBack", messageEvent);
                    }
                    break;
                case "CALL_TRANSFER":
                    if (talkbackView != null) {
                        talkbackView.showSipCallTransferPage("Cloud_TalkBack", messageEvent);
                    }
                    break;
                case "CALL_TURN":
                    if (talkbackView != null) {
                        talkbackView.showSipCallTurnPage("Cloud_TalkBack", messageEvent);
                    }
                    break;
                case "NEW_CALL_DIALOG_EVENT":
                    if(talkbackView != null){
                        talkbackView.showSipNewCallDialog("Cloud_TalkBack",messageEvent);
                    }
                    break;

                // All four countdown events go to the same showSipCountDown; the view
                // distinguishes them through the event message.
                case "RING_COUNT":
                    if (talkbackView != null) {
                        talkbackView.showSipCountDown("Cloud_TalkBack", messageEvent);
                    }
                    break;

                case "TALK_COUNT":
                    if (talkbackView != null) {
                        talkbackView.showSipCountDown("Cloud_TalkBack", messageEvent);
                    }
                    break;

                case "SUSPEND_COUNT":
                    if (talkbackView != null) {
                        talkbackView.showSipCountDown("Cloud_TalkBack", messageEvent);
                    }
                    break;

                case "MONITOR_COUNT":
                    if (talkbackView != null) {
                        talkbackView.showSipCountDown("Cloud_TalkBack", messageEvent);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
