/*
 * Parcelable wrapper around one JSONObject, so talkback messages can travel between Android
 * components. writeToParcel stores the whole message as a single JSON string, and CREATOR reads
 * that one string back and parses it. The write side and the read side must therefore stay
 * symmetric. The class also holds string constants for event names and hangup reasons that go with
 * these messages.
 */
package com.rensanex.smart.smarthome.business.linphone.talkback;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkBackEvent implements Parcelable{

    /**
     * Carried payload. The parcel form is only its toString text, so values that do not survive
     * JSON text conversion are not kept across a parcel.
     */
    private JSONObject message;

    public JSONObject getMessage() {
        return message;
    }

    public void setMessage(JSONObject message) {
        this.message = message;
    }

    public TalkBackEvent(JSONObject msg) {
        this.message = msg;
    }

    /**
     * Used by CREATOR to rebuild the event from the text written by writeToParcel. A JSONException
     * is printed rather than thrown, and message then keeps its default null.
     */
    protected TalkBackEvent(String jsonStr) {
        try {
            message = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final String EVENT_TYPE = "EVENT_TYPE";
    public static final String EVENT_MODULE_NAME = "EVENT_MODULE_NAME";


    /**
     * Required by Parcelable. createFromParcel reads exactly one string, matching the single
     * writeString in writeToParcel.
     */
    public static final Creator<TalkBackEvent> CREATOR = new Creator<TalkBackEvent>() {
        @Override
        public TalkBackEvent createFromParcel(Parcel in) {
            return new TalkBackEvent(in.readString());
        }

        @Override
        public TalkBackEvent[] newArray(int size) {
            return new TalkBackEvent[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the parcel carries only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the message as its one field. If more fields are added, they must be read back in
        // the same order in createFromParcel.
        dest.writeString(message.toString());
    }
    

    /**
     * Names of call-state events. They are plain strings, so code that compares them depends on
     * the exact spelling and case.
     */
    public final static String HAND_UP_EVENT = "HAND_UP"; //挂断
    public final static String CALL_IN_EVENT = "CALL_IN"; //来电
    public final static String CALL_OUT_EVENT = "CALL_OUT";
    public final static String TALKING_EVENT = "TALKING"; //通话中
    public final static String UNLOCK_EVENT = "UNLOCK"; //开锁
    public final static String SUSPEND_EVENT = "SUSPEND"; //暂停
    public final static String CALL_TURN_EVENT = "CALL_TURN";//待机呼转用户
    public final static String CALL_PUSH_APP = "CALL_PUSH_APP";//呼叫推送到APP点播
    public final static String CALL_TRANSFER_EVENT = "CALL_TRANSFER";//无人应答用户挂断呼转用户

    public final static String RING_EVENT = "RINGING"; //振铃事件
    public final static String MONITOR_EVENT = "MONITORRING"; //监控事件
    //盒子上报通言错误代码如下
    public final static String HANDUP_TURN = "HandUp Turn"; //表示分机端呼转招待用户，在报警机上显示
    public final static String HANDUP_NORMAL = "HandUp Normal"; //按的挂断
    public final static String HANDUP_BUSY = "HandUp Busy"; //忙
    public final static String HANDUP_TIMEOUT = "HandUp TimeOut";
    public final static String HANDUP_NO_ANSWER = "HandUp No Answer"; //无人接听
    public final static String HANDUP_INTERRUPT = "HandUp Interrupt"; //中断
    public final static String HANDUP_NO_USER = "HandUp No User"; //No user Responding 此呼叫的用户无人应答
    public final static String HANDUP_TRANSFER = "HandUp Transfer";  //挂断呼转到招待用户
    public final static String HANDUP_ERRO = "HandUp Erro";
    public final static String HANDUP_DISCONNECTED = "HandUp Disconnected"; //对方网络断开
    /**
     * Counter event names, one for each of the ring, talk, monitor and suspend states.
     */
    public final static String RING_COUNT_EVENT = "RING_COUNT";
    public final static String TALK_COUNT_EVENT = "TALK_COUNT";
    public final static String MONITOR_COUNT_EVENT = "MONITOR_COUNT";
    public final static String SUSPEND_COUNT_EVENT = "SUSPEND_COUNT";

    //用户接通事件
    public final static String USER_ANSWER_EVENT = "USER_ANSWER_EVENT";
    //用户挂断事件
    public final static String USER_HANDUP_EVENT = "USER_HAND_UP";
    //用户开锁事件
    public final static String USER_UNLOCK_EVENT = "USER_UNLOCK";
    //用户视频开始事件
    public final static String USER_RECORD_START_EVENT = "USER_RECORD_START_EVENT";
    //用户视频结束事件
    public final static String USER_RECORD_STOP_EVENT = "USER_RECORD_STOP_EVENT";
    //用户喊话
    public final static String USER_TALKBACK_ENABLE_EVENT = "USER_TALKBACK_ENABLE";
    //用户设置静音事件
    public final static String USER_MUTE_ON_EVENT = "USER_MUTE_ON_EVENT";
    //用户取消静音事件
    public final static String USER_MUTE_OFF_EVENT = "USER_MUTE_OFF_EVENT";
    //用户设置开启视频事件
    public final static String USER_ENABLE_VIDEO_EVENT = "USER_ENABLE_VIDEO_EVENT";
    //用户截屏事件
    public final static String USER_SNAPSHOT_EVENT = "USER_SNAPSHOT_EVENT";

    //用户回拨
    public final static String USER_CALLOUT_EVENT= "USER_CALL_OUT";

}
