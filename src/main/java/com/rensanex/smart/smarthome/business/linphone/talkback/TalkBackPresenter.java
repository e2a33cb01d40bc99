/*
 * Runs the intercom call flow for one registered module: UI actions become JSON commands posted on
 * the default EventBus as TalkBackEvent objects, and TalkBackEvent state events coming back update
 * a single call-state code and are forwarded to the attached ITalkbackView. Both directions are
 * keyed by the module tag set through registerCloudTalkBackModule, so that call must come before
 * any event is handled. Door device id and door number are kept from callOut or from an
 * EventInfoMsg and are sent back with unlock commands. Paired hang-up events are merged into one
 * CallRecord before the model uploads it.
 */
package com.rensanex.smart.smarthome.business.linphone.talkback;

import android.util.Log;

import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.linphone.bean.CallRecord;
import com.rensanex.smart.smarthome.business.linphone.bean.InfoBean;
import com.rensanex.smart.smarthome.event.EventInfoMsg;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one call state (cloudTalkBackStat), the last door identity and a pending call record, all
 * read and written on the EventBus main thread by the two subscriber methods.
 */
public class TalkBackPresenter {
    /**
     * Created lazily by getInstance; the constructor stays public, and every instance built
     * registers itself on the EventBus.
     */
    private static TalkBackPresenter talkBackPresenter;
    private final String TAG=TalkBackPresenter.class.getSimpleName();
    /**
     * No method here assigns this field, so every DEST value sent below is this single-space
     * string.
     */
    private String destAddr=" ";
    public static final String CLOUD_TALKBACK_TAG="Cloud_TalkBack";

    /**
     * State codes stored in cloudTalkBackStat; getTalkBackModuleStat returns one of these for the
     * cloud tag and -1 for any other tag.
     */
    public static final int TALKBACK_STA_IDEL=0;
    public static final int TALKBACK_STA_CALLOUT=1;
    public static final int TALKBACK_STA_MONITORING=2;
    public static final int TALKBACK_STA_RINGING=3;
    public static final int TALKBACK_STA_TALKING=4;
    public static final int TALKBACK_STA_CALLIN=5;
    /**
     * May stay null; every callback in onMoonEvent checks it first, so events still change state
     * with no view attached.
     */
    private ITalkbackView talkbackView;
    private ITalkBackModel talkBackModel;
    /**
     * Record from a hang-up that arrived while the state was not idle, kept to be merged with the
     * next idle hang-up.
     */
    private CallRecord mCallRecord;
    private String inDoorNumber;//门口机单元号
    private String inDoorDeviceId;//门口机设备号

    /**
     * Locking on the class object means concurrent first calls create only one instance.
     */
    public static TalkBackPresenter getInstance() {
        synchronized (TalkBackPresenter.class) {
            if(talkBackPresenter == null) {
                talkBackPresenter = new TalkBackPresenter();
            }
        }
        return talkBackPresenter;
    }

    public void setTalkBackView(ITalkbackView view){
        talkbackView=view;
    }

    /**
     * Registering here is what lets onMoonEvent and onInfoMsgEvent receive events, including the
     * TalkBackEvents this class posts itself.
     */
    public TalkBackPresenter() {
        EventBus.getDefault().register(this);
        talkbackView=null;
        talkBackModel= TalkBackModel.getInstance();
    }


    private int cloudTalkBackStat=TALKBACK_STA_IDEL;
    /**
     * Until a tag is registered this is null, and onMoonEvent drops every event because
     * equals(null) is false.
     */
    private String cloudTalkBackModule=null;
    public void registerCloudTalkBackModule(String  moduleTag){
        cloudTalkBackModule=moduleTag;
    }

    /**
     * moduleTag must not be null, since equals is called on it.
     */
    public int getTalkBackModuleStat(String  moduleTag){
        if(moduleTag.equals(CLOUD_TALKBACK_TAG)){
            return  cloudTalkBackStat;
        }
        return -1;
    }
    /**
     * The constant is on the left, so a null tag is simply ignored, like any other unknown tag.
     */
    private void  setTalkBackModuleStat( String moduleTag,int stat){
       if(CLOUD_TALKBACK_TAG.equals(moduleTag)){
           cloudTalkBackStat=stat;
       }
    }

    /**
     * doorNum is stored as the device id and doorNumber as the door number; unlock later sends
     * both unless onInfoMsgEvent replaces them first.
     */
    public void callOut(String address,String deviceId,String doorNum,String doorNumber){
        inDoorDeviceId=doorNum;
        inDoorNumber=doorNumber;
        callOutModule(address,deviceId,cloudTalkBackModule);
    }

    /**
     * Sends the target address together with the device id under sipAccount, addressed to the
     * given module.
     */
    private void callOutModule(String address,String deviceId,String moduleName){
        try {
            LogUtil.d(TAG,moduleName+" call Out:"+address);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", moduleName);
            jsonObject.put("EVENT_TYPE", "USER_CALL_OUT");
            jsonObject.put("DEST", address);
            jsonObject.put("sipAccount", deviceId);
            TalkBackEvent messageEvent = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(messageEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same USER_CALL_OUT command, but it carries isZeroPadding instead of sipAccount.
     */
    private void callOutModule(String address,String moduleName,boolean is024){
        try {
            LogUtil.d(TAG,moduleName+" call Out:"+address);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", moduleName);
            jsonObject.put("EVENT_TYPE", "USER_CALL_OUT");
            jsonObject.put("DEST", address);
            jsonObject.put("isZeroPadding", is024);
            TalkBackEvent messageEvent = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(messageEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void talkBackEnable(boolean enable){
        talkbackEnableModule(cloudTalkBackModule,enable);
    }

    /**
     * Sends USER_TALKBACK_ENABLE with the flag under Enable; the module name is passed in by the
     * caller, whereas talkBackEnable uses the registered one.
     */
    public void  talkbackEnableModule(String moduleName,boolean enable){

        try {
            LogUtil.d(TAG,moduleName+" talkbackEnable:"+enable);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", moduleName);
            jsonObject.put("EVENT_TYPE", "USER_TALKBACK_ENABLE");
            jsonObject.put("Enable", enable);
            TalkBackEvent messageEvent = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(messageEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Defaults to no unlock and the type text "HandUp Normal"; both go out as FLAG and TYPE.
     */
    public void handUp(){

        handUpModule(cloudTalkBackModule,false,"HandUp Normal");
    }

    public void handUp(boolean unlock,String handupType){

        handUpModule(cloudTalkBackModule,unlock,handupType);
    }
    /**
     * Answers the current call; like the other commands it names the module and sends destAddr as
     * DEST.
     */
    public void answer(){
        LogUtil.d(TAG," answer...");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", cloudTalkBackModule);
            jsonObject.put("EVENT_TYPE", "USER_ANSWER_EVENT");
            jsonObject.put("DEST", destAddr);
            TalkBackEvent messageEvent = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(messageEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * funId goes out as FUN_ID together with the door device id and number last stored by callOut
     * or onInfoMsgEvent, whichever ran later.
     */
    public void unlock(String funId){
        LogUtil.d(TAG," unlock...");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", cloudTalkBackModule);
            jsonObject.put("EVENT_TYPE", "USER_UNLOCK");
            jsonObject.put("FUN_ID", funId);
            jsonObject.put("DEST", destAddr);
            jsonObject.put("DEVICE_ID", inDoorDeviceId);
            jsonObject.put("DOOR_NO", inDoorNumber);
            TalkBackEvent messageEvent = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(messageEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * The file path is sent under a key with the same name as the event type.
     */
    public void screenshot(String path){
        LogUtil.d(TAG," screenshot...");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", cloudTalkBackModule);
            jsonObject.put("EVENT_TYPE", "USER_SNAPSHOT_EVENT");
            jsonObject.put("USER_SNAPSHOT_EVENT", path);
            jsonObject.put("DEST", destAddr);
            TalkBackEvent messageEvent = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(messageEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same pattern as screenshot, but the payload under the event-type key is an empty string.
     */
    public void startRecording(){
        LogUtil.d(TAG," startRecording...");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", cloudTalkBackModule);
            jsonObject.put("EVENT_TYPE", "USER_RECORD_START_EVENT");
            jsonObject.put("USER_RECORD_START_EVENT", "");
            jsonObject.put("DEST", destAddr);
            TalkBackEvent messageEvent = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(messageEvent);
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
            TalkBackEvent messageEvent = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(messageEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void enableVideo(){
        LogUtil.d(TAG,"enableVideo...");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", cloudTalkBackModule);
            jsonObject.put("EVENT_TYPE", "USER_ENABLE_VIDEO_EVENT");
            jsonObject.put("DEST", destAddr);
            TalkBackEvent messageEvent = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(messageEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag picks the event type; switchToTalking is added only when swithTalking is true, e.g.
     * setMute(false, true) sends USER_MUTE_OFF_EVENT plus switchToTalking.
     */
    public void setMute(boolean mute,boolean swithTalking){
        LogUtil.d(TAG," setMute..."+mute);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", cloudTalkBackModule);
            if(mute) {
                jsonObject.put("EVENT_TYPE", "USER_MUTE_ON_EVENT");
            }else{
                jsonObject.put("EVENT_TYPE", "USER_MUTE_OFF_EVENT");
            }
            if(swithTalking){
                jsonObject.put("switchToTalking", "switchToTalking");
            }
            jsonObject.put("DEST", destAddr);
            TalkBackEvent messageEvent = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(messageEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * FLAG carries the unlock flag from handUp, and TYPE carries the caller's reason text.
     */
    private void handUpModule(String moduleName,boolean unlock,String type){
        LogUtil.d(TAG,moduleName+" handup...");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", moduleName);
            jsonObject.put("EVENT_TYPE", "USER_HAND_UP");
            jsonObject.put("DEST", destAddr);
            jsonObject.put("FLAG", unlock);
            jsonObject.put("TYPE", type);
            TalkBackEvent messageEvent = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(messageEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty bodies, so the calls from onMoonEvent on RINGING, HAND_UP and TALKING have no effect
     * here.
     */
    public void startRing(){
    }
    public void stopRing(){
    }

    public void stopRingTalking(){
    }

    /**
     * Runs on the main thread. Commands this class posts arrive here too, but their USER_* types
     * match no case and fall through.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(TalkBackEvent messageEvent ) {
        JSONObject jsonObject=messageEvent.getMessage();
        try {
            // get throws JSONException when a key is missing; the catch at the end then drops the
            // whole event.
            String eventType= jsonObject.get("EVENT_TYPE").toString();
            String eventModuleName=jsonObject.get("EVENT_MODULE_NAME").toString();
            if(!eventModuleName.equals(cloudTalkBackModule))
                return;
            switch (eventType){
                case "CALL_OUT":
                    setTalkBackModuleStat(CLOUD_TALKBACK_TAG,TALKBACK_STA_CALLOUT);
                    if(talkbackView!=null)
                        talkbackView.showCallOutPage(CLOUD_TALKBACK_TAG,messageEvent);
                    break;
                case "CALL_IN":
                    setTalkBackModuleStat(CLOUD_TALKBACK_TAG,TALKBACK_STA_CALLIN);
                    if(talkbackView!=null)
                        talkbackView.showCallInPage(CLOUD_TALKBACK_TAG,messageEvent);
                    break;
                case "MONITORRING":
                    setTalkBackModuleStat(CLOUD_TALKBACK_TAG,TALKBACK_STA_MONITORING);
                    if(talkbackView!=null)
                        talkbackView.showMonitorPage(CLOUD_TALKBACK_TAG,messageEvent);
                    break;
                case "TALKING":
                   setTalkBackModuleStat(CLOUD_TALKBACK_TAG,TALKBACK_STA_TALKING);
                   stopRingTalking();
                   if(talkbackView!=null)
                        talkbackView.showTalkPage(CLOUD_TALKBACK_TAG,messageEvent);
                    break;
                case "CALL_TURN":
                    if(talkbackView!=null)
                        talkbackView.showCallTurnPage(CLOUD_TALKBACK_TAG,messageEvent);
                    break;
                case "HAND_UP":
                        // getString and getInt throw if TYPE or CALL_TYPE is absent, which skips
                        // the record handling, the reset to idle and the hand-up page.
                        String type = jsonObject.getString("TYPE");
                    stopRing();
                    int stat = jsonObject.getInt("CALL_TYPE");
                    if(eventModuleName.equals(cloudTalkBackModule)) {
                        // Merge with the record kept from the previous hang-up before uploading
                        if (getTalkBackModuleStat(CLOUD_TALKBACK_TAG)==0) {
                            // CALL_RECORD must hold a CallRecord object rather than JSON; any
                            // other type throws ClassCastException, which the JSONException catch
                            // does not handle. The state is idle here when an earlier HAND_UP
                            // already reset it, so this is the second event of a pair. The merged
                            // record is unlocked if either one was, and each duration is the
                            // larger one: a stored talk time of 30 and a new one of 12 uploads 30.
                            CallRecord callRecord = (CallRecord) jsonObject.get("CALL_RECORD");
                            if (mCallRecord != null) {
                                if (mCallRecord.isUnLocked() || callRecord.isUnLocked()) {
                                    callRecord.setUnLocked(true);
                                } else {
                                    callRecord.setUnLocked(false);
                                }
                                if (mCallRecord.getCallTimeLong() > callRecord.getCallTimeLong()) {
                                    callRecord.setCallTimeLong(mCallRecord.getCallTimeLong());
                                }
                                if (mCallRecord.getTalkTimeLong() > callRecord.getTalkTimeLong()) {
                                    callRecord.setTalkTimeLong(mCallRecord.getTalkTimeLong());
                                }
                            }
                            talkBackModel.upLoadCallRecord(callRecord);
                            // Cleared so the next hang-up pair starts without old values; with no
                            // stored record the incoming one is uploaded unchanged.
                            mCallRecord = null;
                        } else {
                            // First hang-up while a call is active: kept, not uploaded, until the
                            // idle hang-up that follows.
                            mCallRecord = (CallRecord) jsonObject.get("CALL_RECORD");
                        }
                    }
                    // Runs after the record handling, so the next HAND_UP sees idle and takes the
                    // merge-and-upload branch.
                    setTalkBackModuleStat(CLOUD_TALKBACK_TAG,TALKBACK_STA_IDEL);
                    if(talkbackView!=null)
                        talkbackView.showHandupPage(CLOUD_TALKBACK_TAG,messageEvent);
                    else
                        LogUtil.e(TAG,"talkbackView is null");
                    break;
                // Only RINGING, CALL_OUT, CALL_IN, MONITORRING, TALKING and HAND_UP change the
                // state; the other cases only update the view.
                case "RINGING":
                    setTalkBackModuleStat(CLOUD_TALKBACK_TAG,TALKBACK_STA_RINGING);
                    startRing();
                    if(talkbackView!=null)
                        talkbackView.showRingPage(CLOUD_TALKBACK_TAG,messageEvent);
                    break;
                case "SUSPEND":
                    if(talkbackView!=null)
                        talkbackView.showSuspendPage(CLOUD_TALKBACK_TAG,messageEvent);
                    break;
                case "CALL_TRANSFER":
                    if(talkbackView!=null)
                        talkbackView.showCallTransferPage(CLOUD_TALKBACK_TAG,messageEvent);
                    break;
                case "UNLOCK":
                    if(talkbackView!=null)
                        talkbackView.showUnlockPage(CLOUD_TALKBACK_TAG,messageEvent);
                    break;
                // All four countdown types share one view method, which gets the event itself.
                case "RING_COUNT":
                case "SUSPEND_COUNT":
                case "MONITOR_COUNT":
                case "TALK_COUNT":
                    if(talkbackView!=null)
                        talkbackView.showCountDown(CLOUD_TALKBACK_TAG,messageEvent);
                    break;

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the main thread and handles two kinds of message: an info command, or a door
     * identity carried when there is no info bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoMsgEvent(EventInfoMsg message) {
            InfoBean mInfoMsg = message.getInfoMsg();
            if (mInfoMsg != null) {
                // Logged at error level under the tag RequestLogInterceptor, not this class's TAG.
                Log.e("RequestLogInterceptor", "cmd:: " + mInfoMsg.getCmd());
                switch (mInfoMsg.getCmd()) {
                    case "returnUnlockResult":
                        // Only a result of 1 shows the success toast; any other result, or any
                        // other cmd, shows nothing.
                        boolean isSuccess = message.getInfoMsg().getMsg().getResult() == 1;
                        if (isSuccess) {
                            ToastUtils.show(MyApplication.getContext().getString(R.string.unlock_success));
                        }
                        break;
                }
            } else {
                // Replaces the door identity stored by callOut, so a later unlock sends these
                // values.
                inDoorDeviceId = message.getDeviceId();
                inDoorNumber = message.getOutDoorNum();
                Log.e("RequestLogInterceptor", "doornum:: " + inDoorNumber + "====deviceid:" + inDoorDeviceId);
            }
        }

}
