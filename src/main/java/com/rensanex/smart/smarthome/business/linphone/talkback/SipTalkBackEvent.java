/*
 * Parcelable event for the SIP talkback flow that wraps one JSONObject message, plus string
 * constants naming event kinds and hang-up reasons. Parceling writes the whole message as a single
 * JSON string, and CREATOR reads that string back and reparses it through the protected
 * constructor. A round trip therefore yields a new JSONObject with the same content rather than
 * the same instance. Holders of one event share its message by reference through getMessage and
 * setMessage.
 */
package com.rensanex.smart.smarthome.business.linphone.talkback;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class SipTalkBackEvent implements Parcelable {

    /**
     * Event kind names; within this class they are plain strings not tied to the message content,
     * so both sides exchanging events must agree on these exact values.
     */
    public static final String CALL_IN_EVENT = "CALL_IN";
    public static final String CALL_OUT_EVENT = "CALL_OUT";
    public static final String HAND_UP_EVENT = "HAND_UP";
    public static final String TALKING_EVENT = "TALKING";
    public static final String RING_EVENT = "RINGING";
    public static final String MONITOR_EVENT = "MONITORRING";
    public static final String UNLOCK_EVENT = "UNLOCK";
    public static final String USER_HANDUP_EVENT = "USER_HAND_UP";
    public static final String USER_CALLOUT_EVENT = "USER_CALL_OUT";
    public static final String SUSPEND_EVENT = "SUSPEND";
    public static final String CALL_TURN_EVENT = "CALL_TURN";
    public static final String CALL_TRANSFER_EVENT = "CALL_TRANSFER";
    public static final String USER_UNLOCK_EVENT = "USER_UNLOCK";

    public static final String MONITOR_COUNT_EVENT = "MONITOR_COUNT";
    public static final String USER_SNAPSHOT_EVENT = "USER_SNAPSHOT_EVENT";
    public static final String USER_RECORD_START_EVENT = "USER_RECORD_START_EVENT";
    public static final String USER_RECORD_STOP_EVENT = "USER_RECORD_STOP_EVENT";
    public static final String USER_TALKBACK_ENABLE_EVENT = "USER_TALKBACK_ENABLE";
    public static final String USER_ENABLE_VIDEO_EVENT = "USER_ENABLE_VIDEO_EVENT";
    public static final String RING_COUNT_EVENT = "RING_COUNT";
    public static final String TALK_COUNT_EVENT = "TALK_COUNT";
    public static final String SUSPEND_COUNT_EVENT = "SUSPEND_COUNT";
    public static final String CALL_PUSH_APP = "CALL_PUSH_APP";
    public static final String USER_MUTE_ON_EVENT = "USER_MUTE_ON_EVENT";
    public static final String USER_MUTE_OFF_EVENT = "USER_MUTE_OFF_EVENT";

    public static final String NEW_CALL_DIALOG_EVENT = "NEW_CALL_DIALOG_EVENT";
    public static final String USER_CHECK_CALL_EVENT = "USER_CHECK_CALL_EVENT";
    public static final String USER_ANSWER_EVENT = "USER_ANSWER_EVENT";

    public static final String EVENT_TYPE = "EVENT_TYPE";
    public static final String EVENT_MODULE_NAME = "EVENT_MODULE_NAME";

    /**
     * Hang-up reason texts contain spaces and mixed case, so comparisons must use the constants.
     */
    public static final String HANDUP_NORMAL = "HandUp Normal";
    public static final String HANDUP_NO_ANSWER = "HandUp No Answer";
    public static final String HANDUP_BUSY = "HandUp Busy";
    public static final String HANDUP_ERRO = "HandUp Erro";
    public static final String HANDUP_DECLINED = "HandUp Declined";
    public static final String HANDUP_INTERRUPT = "HandUp Interrupt";
    public static final String HANDUP_DISCONNECTED = "HandUp Disconnected";
    public static final String HANDUP_NO_USER = "HandUp No User";
    public static final String HANDUP_TIMEOUT = "HandUp TimeOut";
    public static final String HANDUP_TRANSFER = "HandUp Transfer";
    public static final String HANDUP_TURN = "HandUp Turn";

    /**
     * This is null when the string constructor could not parse its input; setMessage can also set
     * it to null.
     */
    private JSONObject message;

    /**
     * On malformed JSON the exception is only printed and message stays null, so callers of
     * getMessage must allow for that.
     */
    protected SipTalkBackEvent(String json){
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<SipTalkBackEvent> CREATOR = new Creator<SipTalkBackEvent>() {
        @Override
        public SipTalkBackEvent createFromParcel(Parcel source) {
            // Reads back the single string written by writeToParcel. Reads must mirror writes in
            // order and count, which holds because each side handles exactly one string.
            String json = source.readString();
            return new SipTalkBackEvent(json);
        }

        @Override
        public SipTalkBackEvent[] newArray(int size) {
            return new SipTalkBackEvent[size];
        }
    };

    /**
     * Returns the held object itself, so changes the caller makes are seen by this event and by
     * any later parceling of it.
     */
    public JSONObject getMessage() {
        return message;
    }

    public void setMessage(JSONObject message) {
        this.message = message;
    }



    public SipTalkBackEvent(JSONObject msg) {

        this.message = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the message's compact JSON text as the only parcel value, which createFromParcel
        // then reparses.
        dest.writeString(message.toString());
    }
}
