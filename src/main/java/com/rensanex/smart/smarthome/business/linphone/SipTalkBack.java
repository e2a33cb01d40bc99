package com.rensanex.smart.smarthome.business.linphone;

import com.rensanex.smart.smarthome.business.linphone.talkback.SipTalkBackEvent;
import com.rensanex.smart.smarthome.business.linphone.talkback.TalkBackEvent;
import com.rensanex.smart.smarthome.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.core.Call;
import org.linphone.core.Core;

/**
 * The talkback module of SipTalkBackPresenter, whose screens (SipCallActivity, SipMonitorActivity)
 * call a door station out, monitor it and take calls announced by a push. It runs the calls through
 * LinphoneTalkBack: the user's SipTalkBackEvents are handed on as LinphoneTalkBack's TalkBackEvents,
 * and while such a session is open LinphoneTalkBack's call events come back to the screen as
 * SipTalkBackEvents. A session opens with a call out or a check for an announced call and closes
 * with the next hang-up; while it is open AppManager leaves the call to the SIP screen.
 */
public class SipTalkBack {
    private static final String TAG = SipTalkBack.class.getSimpleName();
    private static final String LINPHONE_MODULE = LinphoneTalkBack.class.getSimpleName();
    private static SipTalkBack sipTalkBack;

    private volatile boolean inSession = false;
    /**
     * Call id the screen gave to its call out; the hang-up carries it back so the screen can file
     * its pictures under it. Null for a session that took an incoming call.
     */
    private volatile String sessionCallId;
    /**
     * The last CALL_IN of LinphoneTalkBack while its call still rings, for a screen that checks
     * for the call after it has arrived.
     */
    private volatile JSONObject ringingCall;

    public static SipTalkBack getInstance() {
        synchronized (SipTalkBack.class) {
            if (sipTalkBack == null) {
                sipTalkBack = new SipTalkBack();
            }
            return sipTalkBack;
        }
    }

    private SipTalkBack() {
        EventBus.getDefault().register(this);
    }

    /**
     * True while a SIP screen's session owns the call.
     */
    public boolean isInSession() {
        return inSession;
    }

    /**
     * The user's actions from SipTalkBackPresenter. Events of other modules and the events this
     * class posts itself are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSipEvent(SipTalkBackEvent event) {
        JSONObject message = event.getMessage();
        if (message == null || !TAG.equals(message.optString(SipTalkBackEvent.EVENT_MODULE_NAME))) {
            return;
        }
        try {
            switch (message.optString(SipTalkBackEvent.EVENT_TYPE)) {
                case SipTalkBackEvent.USER_CALLOUT_EVENT: {
                    inSession = true;
                    sessionCallId = message.optString("callId", null);
                    JSONObject jo = linphoneEvent(SipTalkBackEvent.USER_CALLOUT_EVENT);
                    jo.put("DEST", message.optString("targetDeviceNum", message.optString("targetId")));
                    jo.put("sipAccount", message.getString("sipAccount"));
                    EventBus.getDefault().post(new TalkBackEvent(jo));
                    break;
                }
                case SipTalkBackEvent.USER_CHECK_CALL_EVENT: {
                    inSession = true;
                    sessionCallId = null;
                    JSONObject ringing = ringingCall;
                    if (ringing != null) {
                        postCallIn(ringing);
                    }
                    break;
                }
                case SipTalkBackEvent.USER_HANDUP_EVENT: {
                    String callId = message.optString("call_sip_id", null);
                    if (callId != null) {
                        // Rejects only the named call (a new call offered during a session).
                        terminate(callId);
                    } else if (!hasCall()) {
                        // Nothing was connected (or it has ended): no hang-up will come back.
                        inSession = false;
                    } else {
                        EventBus.getDefault().post(new TalkBackEvent(linphoneEvent(SipTalkBackEvent.USER_HANDUP_EVENT)));
                    }
                    break;
                }
                case SipTalkBackEvent.USER_UNLOCK_EVENT: {
                    JSONObject jo = linphoneEvent(SipTalkBackEvent.USER_UNLOCK_EVENT);
                    jo.put("FUN_ID", message.getString("unlock_id"));
                    jo.put("DOOR_NO", message.getString("targetId"));
                    jo.put("DEVICE_ID", message.getString("attachedId"));
                    EventBus.getDefault().post(new TalkBackEvent(jo));
                    break;
                }
                case SipTalkBackEvent.USER_MUTE_OFF_EVENT: {
                    JSONObject jo = linphoneEvent(SipTalkBackEvent.USER_MUTE_OFF_EVENT);
                    // LinphoneTalkBack switches a monitor session to talking whenever the key is
                    // there, so it goes on only for the switch itself.
                    if ("switchToTalking".equals(message.optString("switchToTalking"))) {
                        jo.put("switchToTalking", "switchToTalking");
                    }
                    EventBus.getDefault().post(new TalkBackEvent(jo));
                    break;
                }
                case SipTalkBackEvent.USER_ANSWER_EVENT:
                case SipTalkBackEvent.USER_MUTE_ON_EVENT:
                case SipTalkBackEvent.USER_SNAPSHOT_EVENT:
                case SipTalkBackEvent.USER_RECORD_START_EVENT:
                case SipTalkBackEvent.USER_RECORD_STOP_EVENT:
                case SipTalkBackEvent.USER_TALKBACK_ENABLE_EVENT: {
                    JSONObject jo = new JSONObject(message.toString());
                    jo.put(TalkBackEvent.EVENT_MODULE_NAME, LINPHONE_MODULE);
                    EventBus.getDefault().post(new TalkBackEvent(jo));
                    break;
                }
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * LinphoneTalkBack's call events; while a session is open they go on to the SIP screen.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLinphoneEvent(TalkBackEvent event) {
        JSONObject message = event.getMessage();
        if (message == null || !LINPHONE_MODULE.equals(message.optString(TalkBackEvent.EVENT_MODULE_NAME))) {
            return;
        }
        try {
            String type = message.optString(TalkBackEvent.EVENT_TYPE);
            switch (type) {
                case TalkBackEvent.CALL_IN_EVENT: {
                    JSONObject callIn = new JSONObject();
                    callIn.put("displayName", message.optString("DEST"));
                    callIn.put("call_sip_id", ringingCallId());
                    ringingCall = callIn;
                    if (inSession) {
                        postCallIn(callIn);
                    }
                    break;
                }
                case TalkBackEvent.HAND_UP_EVENT: {
                    ringingCall = null;
                    if (!inSession) {
                        break;
                    }
                    inSession = false;
                    JSONObject jo = sipEvent(SipTalkBackEvent.HAND_UP_EVENT);
                    jo.put("Hand_up_type", message.optString("TYPE"));
                    jo.put("HANDUP_TYPE", message.optString("HANDUP_TYPE"));
                    if (sessionCallId != null) {
                        jo.put("callId", sessionCallId);
                    }
                    EventBus.getDefault().post(new SipTalkBackEvent(jo));
                    break;
                }
                case TalkBackEvent.TALKING_EVENT:
                    ringingCall = null;
                    // fall through
                case TalkBackEvent.CALL_OUT_EVENT:
                case TalkBackEvent.RING_EVENT:
                case TalkBackEvent.RING_COUNT_EVENT:
                case TalkBackEvent.TALK_COUNT_EVENT:
                case TalkBackEvent.MONITOR_COUNT_EVENT: {
                    if (!inSession) {
                        break;
                    }
                    JSONObject jo = sipEvent(type);
                    jo.put("DEST", message.optString("DEST"));
                    if (message.has("COUNT")) {
                        jo.put("COUNT", message.getInt("COUNT"));
                    }
                    EventBus.getDefault().post(new SipTalkBackEvent(jo));
                    break;
                }
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void postCallIn(JSONObject callIn) throws JSONException {
        JSONObject jo = sipEvent(SipTalkBackEvent.CALL_IN_EVENT);
        jo.put("displayName", callIn.optString("displayName"));
        jo.put("call_sip_id", callIn.optString("call_sip_id"));
        EventBus.getDefault().post(new SipTalkBackEvent(jo));
    }

    private JSONObject linphoneEvent(String type) throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put(TalkBackEvent.EVENT_MODULE_NAME, LINPHONE_MODULE);
        jo.put(TalkBackEvent.EVENT_TYPE, type);
        return jo;
    }

    private JSONObject sipEvent(String type) throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put(SipTalkBackEvent.EVENT_MODULE_NAME, TAG);
        jo.put(SipTalkBackEvent.EVENT_TYPE, type);
        return jo;
    }

    /**
     * Id of the newest incoming call of the core that still rings, "" when there is none.
     */
    private String ringingCallId() {
        Core core = LinphoneBusiness.getInstance().getmCore();
        if (core == null) {
            return "";
        }
        Call[] calls = core.getCalls();
        for (int i = calls.length - 1; i >= 0; i--) {
            Call.State state = calls[i].getState();
            if (state == Call.State.IncomingReceived || state == Call.State.IncomingEarlyMedia) {
                return calls[i].getCallLog().getCallId();
            }
        }
        return "";
    }

    private boolean hasCall() {
        Core core = LinphoneBusiness.getInstance().getmCore();
        return core != null && core.getCallsNb() > 0;
    }

    private void terminate(String callId) {
        Core core = LinphoneBusiness.getInstance().getmCore();
        if (core == null) {
            return;
        }
        for (Call call : core.getCalls()) {
            if (callId.equals(call.getCallLog().getCallId())) {
                LogUtil.d(TAG, "terminate " + callId);
                call.terminate();
            }
        }
    }
}
