/*
 * Handles a tapped push notification by pulling the push JSON out of the launching intent and
 * routing the user, then finishing itself. The JSON is looked for in three places: a "params"
 * extra, the intent data, or a "JMessageExtra" extra. Type 3 pushes become an incoming SIP call
 * screen; every other type opens the message center on a tab chosen from the "func" and "tag"
 * fields. Login, SIP credentials and a server time offset are read from Hawk. Before starting
 * anything, AppManager's registry of live activities is checked so MainActivity ends up underneath
 * the new screen.
 */
package com.rensanex.smart.smarthome.ui.activity.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.bean.SipAccountSaveBean;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.business.linphone.talkback.SipTalkBackEvent;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.http.api.DeviceApi;
import com.rensanex.smart.smarthome.ui.activity.SplashActivity;
import com.rensanex.smart.smarthome.ui.activity.call.SipCallActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.message.center.MessageCenterActivity;
import com.rensanex.smart.smarthome.util.AppPushUtil;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.util.StatusBarUtil;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushHandleActivity extends Activity {

    private static final String TAG = "PushHandleActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "onCreate");
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setLightStatusBar(this, true, true);
        // No content view is set: the activity only dispatches the push and finishes.
        handleJPUSH();

    }


    /**
     * Builds one JSON string shaped as {"n_extras":{"params":"<json string>"}} from whichever
     * intent source has content, then routes on the parsed params.
     */
    private void handleJPUSH() {
        // A null login skips all parsing and drops into the final else branch, which opens the
        // splash screen when MainActivity is not running.
        LoginBean loginBean = Hawk.get("loginbean");
        String pushContent = null;
        //params 直接放在 extras 中的推送格式，转换成 n_extras 结构
        if (getIntent().getExtras() != null && getIntent().getStringExtra("params") != null) {
            // Wraps a bare "params" extra into the n_extras shape so the same parse serves every
            // source; for example, params {"type":"3"} becomes
            // {"n_extras":{"params":"{\"type\":\"3\"}"}}.
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("params", getIntent().getStringExtra("params"));
            Map<String, Object> handlemap = new HashMap<>();
            handlemap.put("n_extras", paramsMap);
            pushContent = new Gson().toJson(handlemap);
        }
        //推送内容放在 intent data 中的格式
        if (pushContent == null && getIntent().getData() != null) {
            pushContent = getIntent().getData().toString();
        }
        // isEmpty also catches an intent data string that converted to "", so the JMessageExtra
        // fallback still runs in that case.
        if (TextUtils.isEmpty(pushContent) && getIntent().getExtras() != null) {
            pushContent = getIntent().getExtras().getString("JMessageExtra");
        }

        if (!TextUtils.isEmpty(pushContent) && loginBean != null) {
            try {
                AppPushUtil.getInstance().initApp();
                // The params value is itself a JSON string and must be parsed a second time; a
                // missing n_extras or params key throws and lands in the catch below.
                JSONObject jsonObject = new JSONObject(pushContent).getJSONObject("n_extras");
                JSONObject params = new JSONObject(jsonObject.getString("params"));

                // Each field stays 0 when absent; the values arrive as strings, and a non-numeric
                // one throws NumberFormatException, which the catch below also handles.
                int pushType = 0;
                long messageCreateTime = 0;
                int functionType = 0;
                int secondType = 0;

                if (params.has("type")) {
                    pushType = Integer.parseInt(params.getString("type"));
                }
                if (params.has("timestamp")) {
                    messageCreateTime = Long.parseLong(params.getString("timestamp"));
                }
                if (params.has("func")) {
                    functionType = Integer.parseInt(params.getString("func"));
                }
                if (params.has("tag")) {
                    secondType = Integer.parseInt(params.getString("tag"));
                }
                // Type 3 is the incoming intercom call push.
                if (pushType == 3) {
                    // A missing userId stays 0, so it fails this check for any real user and the
                    // push is dropped through pushFinish.
                    long pushUserId = 0;
                    if (params.has("userId")) {
                        pushUserId = params.getLong("userId");
                    }
                    //判断账户是否有效
                    if (loginBean.getUserId() != pushUserId) {
                        pushFinish();
                        return;
                    }
                    // Saved SIP credentials, if any, are pushed into Linphone before the call
                    // screen can open.
                    SipAccountSaveBean sipAccountSaveBean = Hawk.get("SipLoginInfoBean");
                    if (sipAccountSaveBean != null) {
                        LinphoneBusiness.getInstance().configureAccount(sipAccountSaveBean.getUsername(), sipAccountSaveBean.getPassword(), sipAccountSaveBean.getDomain(), sipAccountSaveBean.getTransportType());
                    }
                    JSONObject payload = params.getJSONObject("payload");

                    // Missing payload fields default to "" so the equality checks below never see
                    // null.
                    String callUid = payload.has("callId") ? payload.getString("callId") : "";
                    String senderId = payload.has("deviceId") ? payload.getString("deviceId") : "";
                    String senderName = payload.has("deviceName") ? payload.getString("deviceName") : "";
                    String senderNumber = payload.has("deviceNumber") ? payload.getString("deviceNumber") : "";

                    // A call screen already showing the same device means this push duplicates the
                    // current call, so it is dropped.
                    if (AppManager.getAppManager().isActivityExist(SipCallActivity.class)) {
                        SipCallActivity callActivity = (SipCallActivity) AppManager.getActivity(SipCallActivity.class);
                        if (callActivity != null) {
                            if (senderId.equals(callActivity.getSenderId())) {
                                finish();
                                return;
                            }
                        }
                    }
                    // A callId equal to the last hung-up call is a stale ring for a call that has
                    // already ended.
                    if (callUid.equals(AppPushUtil.getInstance().getLastHandUpId())) {
                        finish();
                        return;
                    }

                    Intent intent = new Intent(PushHandleActivity.this, SipCallActivity.class);
                    // senderNumber fills both attachedId and targetId; the flags are sent as the
                    // strings "0" and "1", not as numbers.
                    JSONObject object = new JSONObject();
                    object.put("senderId", senderId);
                    object.put("senderType", "0");
                    object.put("attachedId", senderNumber);
                    object.put("callId", callUid);
                    object.put("callType", "1");
                    object.put("displayName", senderName);
                    object.put("enableVideo", "1");
                    object.put("enableAudio", "1");
                    object.put("targetId", senderNumber);

                    SipTalkBackEvent sipTalkBackEvent = new SipTalkBackEvent(object);
                    intent.putExtra("is_from_push", true);
                    intent.putExtra("SipTalkBackEvent", sipTalkBackEvent);

                    // The ring is honoured only within 2 minutes (120000 ms) of the push timestamp
                    // by the local clock. If the timestamp was missing it stays 0, so this test
                    // fails and the server clock decides instead.
                    if (System.currentTimeMillis() - messageCreateTime < 2 * 60 * 1000) {
                        // With MainActivity alive, an open call screen switches to the new caller;
                        // otherwise the call screen is started on top of the existing stack.
                        if (AppManager.getAppManager().isActivityExist(MainActivity.class)) {
                            if (AppManager.getAppManager().isActivityExist(SipCallActivity.class)) {
                                SipCallActivity callActivity = (SipCallActivity) AppManager.getActivity(SipCallActivity.class);
                                callActivity.handUpToNewCallRingFromPush(intent.getParcelableExtra("SipTalkBackEvent"));
                            } else {
                                startActivity(intent);
                            }
                            finish();
                        } else {
                            // MainActivity is not running, so it is started first with the call
                            // screen above it; finishing the call then returns to the main screen.
                            Intent mainIntent = new Intent(PushHandleActivity.this, MainActivity.class);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            Intent[] intents = new Intent[2];
                            intents[0] = mainIntent;
                            intents[1] = intent;
                            startActivities(intents);
                            finish();
                        }
                    } else {
                        // The local clock says the push is stale, so the server time is fetched
                        // before deciding; this activity stays open until that callback finishes
                        // it.
                        getServiceTime(messageCreateTime, intent);
                    }

                } else {
                    // Non-call pushes are ignored while a call screen exists, so a call is never
                    // covered by the message center.
                    if (AppManager.getAppManager().isActivityExist(SipCallActivity.class)) {
                        finish();
                        return;
                    }
                    Intent intent = new Intent(this, MessageCenterActivity.class);
                    // Chooses the message center tab. For example, func 3 with tag 6 gives tab 0,
                    // and func 5 with tag 2 gives tab 1. Func 3 with tag 10, or any unlisted func,
                    // adds no currentIndex extra at all.
                    switch (functionType) {
                        case 7:
                            intent.putExtra("currentIndex", 0);
                            break;
                        case 5:
                        case 6:
                            if (secondType == 4) {
                                intent.putExtra("currentIndex", 0);
                            } else {
                                intent.putExtra("currentIndex", 1);
                            }
                            break;
                        case 3:
                            if (secondType == 10) {
                                break;
                            } else if (secondType == 4 || secondType == 5 || secondType == 6 || secondType == 7 || secondType == 8) {
                                intent.putExtra("currentIndex", 0);
                            } else {
                                intent.putExtra("currentIndex", 1);
                            }
                            break;
                        case 1:
                        case 2:
                        case 4:
                            intent.putExtra("currentIndex", 1);
                            break;
                    }
                    // Same stacking rule as for calls: the message center goes on top of
                    // MainActivity, which is started first if it is missing.
                    if (AppManager.getAppManager().isActivityExist(MainActivity.class)) {
                        startActivity(intent);
                        finish();
                    } else {
                        Intent mainIntent = new Intent(PushHandleActivity.this, MainActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        Intent[] intents = new Intent[2];
                        intents[0] = mainIntent;
                        intents[1] = intent;

                        startActivities(intents);
                        finish();
                    }
                }
            } catch (Exception e) {
                // Any parse or lookup failure falls back to making sure MainActivity is shown.
                pushFinish();
            }
        } else {
            // Reached when there is no push content or no login; the splash screen is the entry
            // point when the app is not already running.
            if (!AppManager.getAppManager().isActivityExist(MainActivity.class)) {
                Intent intent = new Intent(this, SplashActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }


    /**
     * Finishes, but first starts MainActivity when it is absent, so the user is not left without a
     * screen.
     */
    private void pushFinish() {
        if (AppManager.getAppManager().isActivityExist(MainActivity.class)) {
            finish();
        } else {
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
            finish();
        }
    }


    /**
     * Checks freshness against server time. The request parameters are signed: appUuid, tenantUuid
     * and a ts timestamp are put in a map, their keys sorted, and both passed to
     * StringUtil.toEncryption.
     */
    public void getServiceTime(long pushTime, Intent ringIntent) {
        DeviceApi api = Http.http.createApi(DeviceApi.class);
        HashMap<String, String> keyMap = new HashMap<>();
        keyMap.put("appUuid", "YOUR_APP_UUID");
        keyMap.put("tenantUuid", "YOUR_TENANT_UUID");
        keyMap.put("ts", System.currentTimeMillis() + "");
        String[] keyArray = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keyArray);
        HashMap<String, String> paramsMap = StringUtil.toEncryption(keyArray, keyMap);
        api.getServiceTime(paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String t) {
                // The response is stored as ServiceTimeOffset and added to the local clock. For
                // example, with now = 1000000, offset = 5000 and pushTime = 900000, the age is
                // 105000 ms, which is under the limit, so the call rings.
                long serviceTimeMillis = Long.parseLong(t);
                Hawk.put("ServiceTimeOffset", serviceTimeMillis);
                // Same 120000 ms limit as in handleJPUSH; a stale call shows a timeout toast and
                // is dropped.
                if (System.currentTimeMillis() + serviceTimeMillis - pushTime > 2 * 60 * 1000) {
                    ToastUtils.show(R.string.call_time_out);
                    pushFinish();
                } else {
                    if (AppManager.getAppManager().isActivityExist(MainActivity.class)) {
                        if (AppManager.getAppManager().isActivityExist(SipCallActivity.class)) {
                            SipCallActivity callActivity = (SipCallActivity) AppManager.getActivity(SipCallActivity.class);
                            callActivity.handUpToNewCallRingFromPush(ringIntent.getParcelableExtra("SipTalkBackEvent"));
                        } else {
                            startActivity(ringIntent);
                        }
                    } else {
                        Intent mainIntent = new Intent(PushHandleActivity.this, MainActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        Intent[] intents = new Intent[2];
                        intents[0] = mainIntent;
                        intents[1] = ringIntent;
                        startActivities(intents);
                    }
                    // Both ring branches end here, so the activity closes once the call screen is
                    // handled.
                    finish();
                }
            }

            @Override
            public void fail(String errCode, String errStr) {
                // If the request fails, the last saved offset is used, defaulting to 0L; with no
                // saved offset this is just the local clock.
                if (System.currentTimeMillis() + (long) Hawk.get("ServiceTimeOffset", 0L) - pushTime > 2 * 60 * 1000) {
                    ToastUtils.show(R.string.call_time_out);
                    pushFinish();
                } else {
                    if (AppManager.getAppManager().isActivityExist(MainActivity.class)) {
                        if (AppManager.getAppManager().isActivityExist(SipCallActivity.class)) {
                            SipCallActivity callActivity = (SipCallActivity) AppManager.getActivity(SipCallActivity.class);
                            callActivity.handUpToNewCallRingFromPush(ringIntent.getParcelableExtra("SipTalkBackEvent"));
                        } else {
                            startActivity(ringIntent);
                        }
                    } else {
                        Intent mainIntent = new Intent(PushHandleActivity.this, MainActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        Intent[] intents = new Intent[2];
                        intents[0] = mainIntent;
                        intents[1] = ringIntent;
                        startActivities(intents);
                    }
                    finish();
                }
            }
        });
    }
}
