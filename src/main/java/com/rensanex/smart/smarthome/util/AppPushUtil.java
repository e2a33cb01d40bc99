package com.rensanex.smart.smarthome.util;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.business.linphone.LinphoneTalkBack;
import com.rensanex.smart.smarthome.business.linphone.talkback.SipTalkBackEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Support for pushes that open the app: initApp brings up the intercom stack when the app was
 * started by a push rather than through the splash screen, and the id of the last hung-up SIP
 * call is remembered so a late push for that call does not ring again.
 */
public class AppPushUtil {
    private static AppPushUtil instance;
    private volatile String lastHandUpId;

    private AppPushUtil() {
        EventBus.getDefault().register(this);
    }

    public static synchronized AppPushUtil getInstance() {
        if (instance == null) {
            instance = new AppPushUtil();
        }
        return instance;
    }

    /**
     * Does what the splash screen does for the intercom: initialises Linphone and the talkback
     * view. Nothing happens when Linphone is already running.
     */
    public void initApp() {
        if (LinphoneBusiness.getInstance().getmCore() != null) {
            return;
        }
        LinphoneBusiness.getInstance().init(MyApplication.getContext());
        LinphoneTalkBack.getInstance();
        AppManager.getAppManager().init();
    }

    /**
     * callId of the last SIP call that was hung up, or null before any.
     */
    public String getLastHandUpId() {
        return lastHandUpId;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSipTalkBackEvent(SipTalkBackEvent event) {
        JSONObject message = event.getMessage();
        if (message != null && SipTalkBackEvent.HAND_UP_EVENT.equals(message.optString(SipTalkBackEvent.EVENT_TYPE))
                && message.has("callId")) {
            lastHandUpId = message.optString("callId");
        }
    }
}
