package com.rensanex.smart.smarthome;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.rensanex.smart.smarthome.business.linphone.LinphoneTalkBack;
import com.rensanex.smart.smarthome.business.linphone.SipTalkBack;
import com.rensanex.smart.smarthome.business.linphone.talkback.ITalkbackView;
import com.rensanex.smart.smarthome.business.linphone.talkback.SipTalkBackPresenter;
import com.rensanex.smart.smarthome.business.linphone.talkback.TalkBackEvent;
import com.rensanex.smart.smarthome.business.linphone.talkback.TalkBackPresenter;
import com.rensanex.smart.smarthome.ui.activity.call.CallingActivity;
import com.rensanex.smart.smarthome.ui.activity.login.LoginActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.web.control.GatewayControlWebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps the stack of live activities (BaseActivity and MVPBaseActivity add themselves in onCreate
 * and remove themselves in onDestroy) and offers the navigation helpers built on it.
 * <p>
 * It is also the talkback view while no call screen is shown: init() registers the Linphone
 * talkback module with TalkBackPresenter and makes this the view, so an incoming or outgoing call
 * opens CallingActivity. CallingActivity then takes the view over, and onInitResume() gives it
 * back when that screen stops. The module of SipTalkBackPresenter (SipTalkBack) is registered
 * too; while one of its sessions is open the SIP call screen shows the call instead.
 */
public class AppManager implements ITalkbackView {

    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the Linphone talkback module and becomes the talkback view. Call after Linphone
     * has been initialised.
     */
    public void init() {
        TalkBackPresenter presenter = TalkBackPresenter.getInstance();
        presenter.registerCloudTalkBackModule(LinphoneTalkBack.class.getSimpleName());
        presenter.setTalkBackView(this);
        SipTalkBack.getInstance();
        SipTalkBackPresenter.getInstance().registerCloudTalkBackModule(SipTalkBack.class.getSimpleName());
    }

    /**
     * Takes the talkback view back after the call screen has stopped.
     */
    public void onInitResume() {
        TalkBackPresenter.getInstance().setTalkBackView(this);
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The activity added last, or null when none is alive.
     */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * The most recently added live activity of the given class, or null.
     */
    public static synchronized Activity getActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public boolean isActivityExist(Class<?> cls) {
        return getActivity(cls) != null;
    }

    /**
     * True when the top of this stack is an instance of cls. The context is only used to ask the
     * system for the running task when the stack is empty.
     */
    public boolean isActivityTop(Class<?> cls, Context context) {
        Activity top = currentActivity();
        if (top != null) {
            return top.getClass().equals(cls);
        }
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && cls.getName().equals(tasks.get(0).topActivity.getClassName());
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            removeActivity(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every live activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : snapshot()) {
            finishActivity(activity);
        }
    }

    /**
     * Finishes everything above and around MainActivity, leaving only MainActivity alive.
     */
    public void finishAllToMain() {
        for (Activity activity : snapshot()) {
            if (!(activity instanceof MainActivity)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Opens the login screen in a cleared task and finishes every other live activity. A login
     * screen the caller has just started is replaced by this one.
     */
    public void finishAllToLogin() {
        Context context = MyApplication.getContext();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        for (Activity activity : snapshot()) {
            if (!(activity instanceof LoginActivity)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Returns to the web page of the given class whose URL is url, finishing every activity above
     * it. reload is handed as the result code to the activity directly above it, so -1
     * (RESULT_OK) makes that page reload. Nothing happens when no such page is alive.
     */
    public void goBackWebActivity(Class<?> cls, String url, int reload) {
        List<Activity> activities = snapshot();
        int target = -1;
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(cls) && activity instanceof GatewayControlWebActivity
                    && url != null && url.equals(((GatewayControlWebActivity) activity).getUrl())) {
                target = i;
                break;
            }
        }
        if (target < 0 || target == activities.size() - 1) {
            return;
        }
        activities.get(target + 1).setResult(reload);
        for (int i = activities.size() - 1; i > target; i--) {
            finishActivity(activities.get(i));
        }
    }

    /**
     * Exits the app: every activity is finished and background processes of this package are
     * killed.
     */
    public void AppExit(Context context) {
        try {
            finishAllActivity();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                am.killBackgroundProcesses(context.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activityStack);
    }

    /**
     * Opens the call screen for an incoming (type null, ring preview) or outgoing ("CallOut")
     * call; the event is passed on as CALL_ROOM_NUM.
     */
    private void startCallingActivity(TalkBackEvent event, String type) {
        // A SIP call screen (SipCallActivity, SipMonitorActivity) shows its own session's call.
        if (SipTalkBack.getInstance().isInSession()) {
            return;
        }
        Context context = MyApplication.getContext();
        Intent intent = new Intent(context, CallingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("CALL_ROOM_NUM", event);
        if (type != null) {
            intent.putExtra("TYPE", type);
        }
        context.startActivity(intent);
    }

    @Override
    public void showCallInPage(String tag, TalkBackEvent event) {
        startCallingActivity(event, null);
    }

    @Override
    public void showCallOutPage(String tag, TalkBackEvent event) {
        startCallingActivity(event, "CallOut");
    }

    @Override
    public void showTalkPage(String tag, TalkBackEvent event) {
        startCallingActivity(event, "Talking");
    }

    // The remaining events only concern an open call screen.

    @Override
    public void showCountDown(String tag, TalkBackEvent event) {
    }

    @Override
    public void showRingPage(String tag, TalkBackEvent event) {
    }

    @Override
    public void showHandupPage(String tag, TalkBackEvent event) {
    }

    @Override
    public void showCallInDoorNumber(String indoorNumber) {
    }

    @Override
    public void showMonitorPage(String tag, TalkBackEvent event) {
    }

    @Override
    public void showCallTurnPage(String tag, TalkBackEvent event) {
    }

    @Override
    public void showSuspendPage(String tag, TalkBackEvent event) {
    }

    @Override
    public void showUnlockPage(String tag, TalkBackEvent event) {
    }

    @Override
    public void showCallTransferPage(String tag, TalkBackEvent event) {
    }
}
