/*
 * Wraps one Linphone Core for the whole app and relays its events to app subscribers. init copies
 * the config files from raw resources and creates the core. It then limits video to H264, turns
 * off ringing, allows one call at a time, registers this object as the core's listener, starts the
 * core and sets speaker output, transport ports and echo cancellation. Registration changes go to
 * IRegisterCallBack subscribers. Call state, incoming messages, DTMF and INFO go to
 * ICallStateCallBack subscribers, and the other callbacks only log or do nothing. init must run
 * first: some methods return early on a null core, while checkLoginAccount and acceptCallUpdate
 * use it directly.
 */
package com.rensanex.smart.smarthome.business.linphone;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.linphone.core.Account;
import org.linphone.core.AccountCreator;
import org.linphone.core.AudioDevice;
import org.linphone.core.AuthInfo;
import org.linphone.core.AuthMethod;
import org.linphone.core.Call;
import org.linphone.core.CallLog;
import org.linphone.core.CallParams;
import org.linphone.core.CallStats;
import org.linphone.core.ChatMessage;
import org.linphone.core.ChatRoom;
import org.linphone.core.Conference;
import org.linphone.core.ConferenceInfo;
import org.linphone.core.ConfiguringState;
import org.linphone.core.Content;
import org.linphone.core.Core;
import org.linphone.core.CoreListener;
import org.linphone.core.EcCalibratorStatus;
import org.linphone.core.Event;
import org.linphone.core.Factory;
import org.linphone.core.Friend;
import org.linphone.core.FriendList;
import org.linphone.core.GlobalState;
import org.linphone.core.InfoMessage;
import org.linphone.core.LogCollectionState;
import org.linphone.core.PayloadType;
import org.linphone.core.PresenceModel;
import org.linphone.core.ProxyConfig;
import org.linphone.core.PublishState;
import org.linphone.core.RegistrationState;
import org.linphone.core.SubscriptionState;
import org.linphone.core.TransportType;
import org.linphone.core.Transports;
import org.linphone.core.VersionUpdateCheckResult;
import org.linphone.core.tools.service.CoreManager;
import org.linphone.mediastream.Version;

/**
 * Implements every CoreListener callback so that init can pass this object to addListener. Most of
 * them only log or have empty bodies.
 */
public class LinphoneBusiness implements CoreListener {
    private final String TAG = LinphoneBusiness.class.getSimpleName();
    /**
     * Lazily created singleton instance, written and read only inside the class lock in
     * getInstance.
     */
    private static volatile LinphoneBusiness linphoneBusiness;

    private Context mContext;
    private Core mCore;
    private Thread thread = null;
    /**
     * Guards init so the core is created at most once per process, whatever number of times init
     * is called.
     */
    private boolean initFlag = false;
    /**
     * Both subscriber lists use their own list object as the lock for add, remove and dispatch.
     */
    private List<IRegisterCallBack> iRegisterCallBackList = new ArrayList<>();
    private List<ICallStateCallBack> iCallStateCallBackList = new ArrayList<>();

    /**
     * The only video MIME type that init leaves enabled.
     */
    private final String VIDEO_TYPE = "H264";


    private LinphoneBusiness() {
    }

    public static LinphoneBusiness getInstance() {
        // The null check and the creation both run under the class lock, so concurrent first calls
        // still produce a single instance.
        synchronized (LinphoneBusiness.class) {
            if (linphoneBusiness == null) {
                linphoneBusiness = new LinphoneBusiness();
            }

            return linphoneBusiness;
        }
    }


    public void init(Context activity) {
        if (!initFlag) {
            LogUtil.d(TAG, "Linphone init...");
            // The flag is set before any setup work, so any later call, including one made while
            // this call is still running, takes the else branch and does nothing.
            initFlag = true;
            mContext = activity;
            // The app's private files directory holds the collected logs, both config files and
            // the user certificates folder.
            String basePath = mContext.getFilesDir().getAbsolutePath();
            Factory.instance().setLogCollectionPath(basePath);
            Factory.instance().enableLogCollection(LogCollectionState.Enabled);
            Factory.instance().setDebugMode(true, mContext.getString(R.string.app_name));

            dumpDeviceInformation();
            dumpInstalledLinphoneInformation();

            try {
                // The user config is copied only when absent, which keeps settings the core has
                // written since. The factory config on the next line is overwritten on every first
                // init.
                copyIfNotExist(R.raw.linphonerc_default, basePath + "/.linphonerc");
                copyFromPackage(R.raw.linphonerc_factory, "linphonerc");
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }

            // The first path is the read/write user config and the second is the factory defaults,
            // which are the two files written just above.
            mCore = Factory.instance().createCore(basePath + "/.linphonerc", basePath + "/linphonerc", mContext);

            PayloadType[] pts = mCore.getVideoPayloadTypes();
            //设置video编码格式
            for (PayloadType pt : pts) {
                Log.e(TAG, "setPt: pt.getMimeType()" + pt.getMimeType() + pt.enabled());
                if (VIDEO_TYPE.equals(pt.getMimeType()))
                    pt.enable(true);
                else
                    pt.enable(false);
            }
            // Writing the edited array back is what applies the enable flags to the core.
            mCore.setVideoPayloadTypes(pts);
            // Ensure no ringtone or ringback is played by the Core.
            mCore.setRing("null");
            mCore.setRingback("null");
            mCore.setNativeRingingEnabled(false);
            mCore.setRingerDevice("null");
            // Limits the core to a single simultaneous call.
            mCore.setMaxCalls(1);
            // This second pass only logs the enable state of each type after filtering.
            for (PayloadType pt : pts){
                Log.e(TAG, "setPt: pt.getMimeType()" + pt.getMimeType() + pt.enabled());
            }
            // The listener is added before start so that events raised during startup also reach
            // the subscribers.
            mCore.addListener(this);
            // Runs before start so the certificates path is already set when the core starts.
            configureCore();
            mCore.start();
            new CoreManager(MyApplication.getContext(), mCore).onLinphoneCoreStart();
            // Must follow the CoreManager construction, because routeAudioToSpeaker reads the core
            // through CoreManager.instance() and returns early when CoreManager.isReady() is
            // false.
            initConfig();
        } else {
            LogUtil.d(TAG, "Linphone is ready...");
        }
    }

    private void initConfig() {
        AndroidAudioManager.getInstance();
        routeAudioToSpeaker();
        setSipRandomPort();//sip端口随机
        setEchoCancellation(true);//回声消除
    }

    public void setSipRandomPort(){
        if(mCore == null){
            return;
        }
        Transports transports = mCore.getTransportsUsed();
        // In Linphone a port of -1 requests a random port. The UDP port is left as configured.
        transports.setTcpPort(-1);
        transports.setDtlsPort(-1);
        transports.setTlsPort(-1);
        mCore.setTransports(transports);
    }

    public void setEchoCancellation(boolean enable){
        if (mCore == null)
            return;
        mCore.setEchoCancellationEnabled(enable);
    }

    /**
     * Returns false before init, when there is no core.
     */
    public boolean echoCancellationEnabled(){
        if (mCore == null)
            return false;
        return mCore.isEchoCancellationEnabled();
    }

    /**
     * Enables every video type except H265 and VP8, so calling it after init turns back on any
     * type that init disabled, apart from those two. It acts on the singleton's core, which is
     * this object's mCore.
     */
    public void setPt(){
        Core core = LinphoneBusiness.getInstance().getmCore();
        if (core == null)
            return;

        PayloadType[] pts = core.getVideoPayloadTypes();
        for (PayloadType pt : pts) {
            Log.e(TAG, "setPt: pt.getMimeType()" + pt.getMimeType()+ "VP8".equals(pt.getMimeType()));
            if ("H265".equals(pt.getMimeType()) || "VP8".equals(pt.getMimeType()))
                pt.enable(false);
            else
                pt.enable(true);
        }
        core.setVideoPayloadTypes(pts);
    }

    /**
     * Reloads the video device list, then picks the first device whose name contains "Front", or
     * else the first device in the list. For example, with ["Back", "Front"] it picks "Front", and
     * with ["Back", "Wide"] it picks "Back".
     */
    public void resetCameraFromPreferences() {
        Core core = LinphoneBusiness.getInstance().getmCore();
        if (core == null)
            return;

        org.linphone.core.tools.Log.i("[Utils] Reloading camera devices");
        core.reloadVideoDevices();

        String nextCamera = null;
        for (String camera : core.getVideoDevicesList()) {
            if (nextCamera == null) nextCamera = camera; // In case front one is never found

            // The match is a case-sensitive substring test, and the first match wins.
            if (camera.contains("Front")) {
                org.linphone.core.tools.Log.i("[Manager] Found front facing camera: " + camera);
                core.setVideoDevice(camera);
                return;
            }
        }

        org.linphone.core.tools.Log.i("[Manager] Using first camera available: " + nextCamera);
        // With an empty device list, nextCamera is still null here and null is passed to
        // setVideoDevice.
        core.setVideoDevice(nextCamera);
    }

    /**
     * Creates the user-certs folder under the files directory when it is missing and hands its
     * path to the core. If mkdir fails, the failure is only logged and the path is set anyway.
     */
    private void configureCore() {
        String certificatesPath = mContext.getFilesDir().getAbsolutePath() + "/user-certs";
        File f = new File(certificatesPath);
        if (!f.exists()) {
            if (!f.mkdir()) {
                LogUtil.e(TAG, certificatesPath + " can't be created.");
            }
        }
        mCore.setUserCertificatesPath(certificatesPath);
    }

    /**
     * Works on the core held by CoreManager, which is the mCore passed to it in init. It changes
     * the default output device only when the current one is not already a speaker.
     */
    private void routeAudioToSpeaker() {
        if (!CoreManager.isReady()) {
            org.linphone.core.tools.Log.e("[Audio Helper] CoreManager has been destroyed already!");
            return;
        }

        Core core = CoreManager.instance().getCore();
        AudioDevice currentDevice = core.getDefaultOutputAudioDevice();

        if (currentDevice.getType() == AudioDevice.Type.Speaker) {
            org.linphone.core.tools.Log.i("[Audio Helper] Current default output audio device is already the speaker: " + currentDevice);
            return;
        }

        org.linphone.core.tools.Log.i("[Audio Helper] Saved current default output audio device: " + currentDevice);
        // The first device of type Speaker wins. If none exists, the default output stays
        // unchanged and only an error is logged.
        for (AudioDevice audioDevice : core.getAudioDevices()) {
            if (audioDevice.getType() == AudioDevice.Type.Speaker) {
                org.linphone.core.tools.Log.i("[Audio Helper] Found speaker device, replacing default output audio device with: " + audioDevice);
                core.setDefaultOutputAudioDevice(audioDevice);
                return;
            }
        }

        org.linphone.core.tools.Log.e("[Audio Helper] Couldn't find speaker audio device");
    }

    /**
     * Logs one multi-line block, for example "Supported ABIs=arm64-v8a, armeabi-v7a, ". Every ABI
     * is followed by a comma and a space, including the last one.
     */
    private void dumpDeviceInformation() {
        StringBuilder sb = new StringBuilder();
        sb.append("DEVICE=").append(Build.DEVICE).append("\n");
        sb.append("MODEL=").append(Build.MODEL).append("\n");
        sb.append("MANUFACTURER=").append(Build.MANUFACTURER).append("\n");
        sb.append("SDK=").append(Build.VERSION.SDK_INT).append("\n");
        sb.append("Supported ABIs=");
        for (String abi : Version.getCpuAbis()) {
            sb.append(abi).append(", ");
        }
        sb.append("\n");
        LogUtil.d(TAG, sb.toString());
    }

    /**
     * Reads the package info of the running app itself and logs its versionName and versionCode,
     * or logs an error when the lookup throws.
     */
    private void dumpInstalledLinphoneInformation() {
        PackageInfo info = null;
        try {
            info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
        }
        if (info != null) {
            LogUtil.i(TAG, "[Service] Linphone version is " + info.versionName + " (" + info.versionCode + ")");
        } else {
            LogUtil.e(TAG, "[Service] Linphone version is unknown");
        }
    }

    /**
     * Existence is checked at the full target path, but the copy writes only the file name into
     * the files directory. The target must therefore lie directly in getFilesDir(), as both calls
     * in init do.
     */
    private void copyIfNotExist(int ressourceId, String target) throws IOException {
        File lFileToCopy = new File(target);
        if (!lFileToCopy.exists()) {
            copyFromPackage(ressourceId, lFileToCopy.getName());
        }

    }

    /**
     * Mode 0 is private mode, which truncates any existing file. The resource is streamed in
     * 8048-byte chunks, and the nested finally blocks close the input stream before the output
     * stream even when a read or write throws.
     */
    private void copyFromPackage(int ressourceId, String target) throws IOException {
        FileOutputStream lOutputStream = mContext.openFileOutput(target, 0);
        try {
            InputStream lInputStream = mContext.getResources().openRawResource(ressourceId);
            try {
                int readByte;
                byte[] buff = new byte[8048];
                while ((readByte = lInputStream.read(buff)) != -1) {
                    lOutputStream.write(buff, 0, readByte);
                }
                lOutputStream.flush();
            } finally {
                lInputStream.close();
            }
        } finally {
            lOutputStream.close();
        }
    }

    /**
     * Returns null until init has created the core.
     */
    public Core getmCore() {
        return mCore;
    }

    /**
     * Acts only when the core exists and LinphoneTalkBack reports state 0. Otherwise the call is
     * silently ignored.
     */
    public void configureAccount(String username, String password, String domain, TransportType transportType) {
        if (mCore != null &&
                LinphoneTalkBack.getInstance().getLinphoneState() == 0) {
            AccountCreator accountCreator = mCore.createAccountCreator(null);
            accountCreator.setUsername(username);
            accountCreator.setPassword(password);
            // The port is always 8061 and is appended to the given domain, so "myhost" becomes
            // "myhost:8061".
            String pack = domain + ":" + 8061;
            Log.d(TAG, "configureAccount: setDomain " + pack);
            accountCreator.setDomain(pack);
            accountCreator.setTransport(transportType);

            // The proxy config is built from the creator's username, password, domain and
            // transport, then made the core's default.
            ProxyConfig proxyConfig = accountCreator.createProxyConfig();
            mCore.setDefaultProxyConfig(proxyConfig);
        }
    }

    /**
     * Requires init to have run, since the core is used without a null check. Returns true only
     * when the first proxy config is registered Ok, and false when the list is empty or in any
     * other state.
     */
    public boolean checkLoginAccount() {
        ProxyConfig[] proxyConfigs = getmCore().getProxyConfigList();

        if (proxyConfigs.length > 0) {
            LogUtil.d(TAG, "Login--state:" + proxyConfigs[0].getState());
            if (proxyConfigs[0].getState() == RegistrationState.Ok) {
                return true;
            }
        }

        return false;
    }

    /**
     * State of the account checkLoginAccount inspects (the first proxy config); None before init
     * or while no account is configured.
     */
    public RegistrationState getRegistrationState() {
        ProxyConfig[] proxyConfigs = mCore == null ? new ProxyConfig[0] : mCore.getProxyConfigList();
        return proxyConfigs.length > 0 ? proxyConfigs[0].getState() : RegistrationState.None;
    }

    /**
     * Under the same LinphoneTalkBack state-0 guard as configureAccount, removes all accounts from
     * the core at once.
     */
    public void removeAccount() {
        if (LinphoneTalkBack.getInstance().getLinphoneState() != 0) return;

        Core core = getmCore();
        if (core != null) {
            core.clearAccounts();
        }
    }

    /**
     * Requires init to have run, since the core is used without a null check. Returns without
     * effect when there is no current call.
     */
    public void acceptCallUpdate(boolean acceptVideo) {
        LinphoneBusiness linphoneBusiness = LinphoneBusiness.getInstance();

        Core core = linphoneBusiness.getmCore();
        Call currentCall = core.getCurrentCall();
        if (currentCall == null) {
            return;
        }

        // The params start from the current call's params. When acceptVideo is false they are
        // accepted without any video change.
        CallParams params = core.createCallParams(currentCall);
        if(acceptVideo){
            params.setVideoEnabled(true);
            // Capture and display are core-wide settings and nothing here turns them back off
            // afterwards.
            core.setVideoCaptureEnabled(true); //make it true, to enable the camera
            core.setVideoDisplayEnabled(true);
        }
        currentCall.acceptUpdate(params);
    }

    /**
     * Duplicates are allowed, so a listener added twice receives each event twice, and each remove
     * call drops only one occurrence.
     */
    public void addIRegisterCallBack(IRegisterCallBack iRegisterCallBack) {
        synchronized (iRegisterCallBackList) {
            iRegisterCallBackList.add(iRegisterCallBack);
        }
    }

    public void removeIRegisterCallBack(IRegisterCallBack iRegisterCallBack) {
        synchronized (iRegisterCallBackList) {
            iRegisterCallBackList.remove(iRegisterCallBack);
        }
    }

    /**
     * Only the registration list has a clear method. Call-state listeners must be removed one by
     * one.
     */
    public void clearIRegisterCallBack() {
        synchronized (iRegisterCallBackList) {
            iRegisterCallBackList.clear();
        }
    }

    /**
     * Call-state subscribers receive call states and also incoming messages, DTMF and INFO events.
     */
    public void addICallStateCallBackList(ICallStateCallBack iCallStateCallBack) {
        synchronized (iCallStateCallBackList) {
            iCallStateCallBackList.add(iCallStateCallBack);
        }
    }

    public void removeICallStateCallBackList(ICallStateCallBack iCallStateCallBack) {
        synchronized (iCallStateCallBackList) {
            iCallStateCallBackList.remove(iCallStateCallBack);
        }
    }

    /**
     * Account-based registration events are ignored, so subscribers hear about registration only
     * through the proxy-config callback below.
     */
    @Override
    public void onAccountRegistrationStateChanged(Core core, Account account, RegistrationState registrationState, String s) {
        //暂时好像用不到
    }

    @Override
    public void onRegistrationStateChanged(Core core, ProxyConfig proxyConfig, RegistrationState registrationState, String s) {
        LogUtil.d(TAG, "onRegistrationStateChanged-->" + registrationState + "," + s);
        // Listeners run while the list lock is held and the list is walked with a for-each. A
        // listener must not add or remove entries of this list from inside the callback, and a
        // slow listener blocks add and remove on other threads.
        synchronized (iRegisterCallBackList) {
            for (IRegisterCallBack listener : iRegisterCallBackList) {
                listener.onRegisterResult(proxyConfig, registrationState, s);
            }
        }
    }

    @Override
    public void onCallStateChanged(Core core, Call call, Call.State state, String s) {
        LogUtil.d(TAG, "onCallStateChanged-->" + state + "," + s);
        synchronized (iCallStateCallBackList) {
            for (ICallStateCallBack listener : iCallStateCallBackList) {
                listener.onCallStateChange(core, call, state, s);
            }
        }
    }

    /**
     * This callback and the presence, subscription, conference, audio-device, network and
     * calibration callbacks below only write a debug log line.
     */
    @Override
    public void onNotifyPresenceReceived(Core core, Friend friend) {
        LogUtil.d(TAG, "onNotifyPresenceReceived...");
    }

    @Override
    public void onNotifyPresenceReceivedForUriOrTel(Core core, Friend friend, String s, PresenceModel presenceModel) {
        LogUtil.d(TAG, "onNotifyPresenceReceivedForUriOrTel...");
    }

    @Override
    public void onNewSubscriptionRequested(Core core, Friend friend, String s) {
        LogUtil.d(TAG, "onNewSubscriptionRequested...");
    }

    @Override
    public void onCallLogUpdated(Core core, CallLog callLog) {

    }

    @Override
    public void onCallStatsUpdated(Core core, Call call, CallStats callStats) {

    }

    @Override
    public void onMessageReceived(Core core, ChatRoom chatRoom, ChatMessage chatMessage) {
        LogUtil.d(TAG, "onMessageReceived..." + chatMessage.getTextContent());
        synchronized (iCallStateCallBackList) {
            for (ICallStateCallBack listener : iCallStateCallBackList) {
                listener.onMessageReceived(core, chatRoom, chatMessage);
            }
        }
    }

    @Override
    public void onMessageReceivedUnableDecrypt(Core core, ChatRoom chatRoom, ChatMessage chatMessage) {
        LogUtil.d(TAG, "onMessageReceivedUnableDecrypt..." + chatMessage.getUserData());
    }

    @Override
    public void onIsComposingReceived(Core core, ChatRoom chatRoom) {
        LogUtil.d(TAG, "onIsComposingReceived...");
    }

    @Override
    public void onDtmfReceived(Core core, Call call, int i) {
        LogUtil.d(TAG, "onDtmfReceived..." + i);
        synchronized (iCallStateCallBackList) {
            for (ICallStateCallBack listener : iCallStateCallBackList) {
                listener.onDtmfReceived(core, call, i);
            }
        }
    }

    @Override
    public void onMessageSent(Core core, ChatRoom chatRoom, ChatMessage chatMessage) {
        LogUtil.d(TAG, "onMessageSent..." + chatMessage.getUserData());
    }

    @Override
    public void onReferReceived(Core core, String s) {
        LogUtil.d(TAG, "onReferReceived..." + s);
    }

    @Override
    public void onCallEncryptionChanged(Core core, Call call, boolean b, String s) {
        LogUtil.d(TAG, "onCallEncryptionChanged..." + s);
    }

    @Override
    public void onTransferStateChanged(Core core, Call call, Call.State state) {
        LogUtil.d(TAG, "onTransferStateChanged..." + state);
    }

    @Override
    public void onBuddyInfoUpdated(Core core, Friend friend) {
        LogUtil.d(TAG, "onBuddyInfoUpdated...");
    }

    @Override
    public void onChatRoomSubjectChanged(Core core, ChatRoom chatRoom) {

    }

    @Override
    public void onInfoReceived(final Core core, final Call call, final InfoMessage info) {
        LogUtil.d(TAG, "onInfoReceived...");
        synchronized (iCallStateCallBackList) {
            for (ICallStateCallBack listener : iCallStateCallBackList) {
                listener.onInfoReceived(core, call, info);
            }
        }
    }

    @Override
    public void onSubscriptionStateChanged(Core core, Event event, SubscriptionState subscriptionState) {
        LogUtil.d(TAG, "onSubscriptionStateChanged...");
    }

    @Override
    public void onNotifyReceived(Core core, Event event, String s, Content content) {
        LogUtil.d(TAG, "onNotifyReceived...");
    }

    @Override
    public void onConfiguringStatus(Core core, ConfiguringState configuringState, String s) {
        LogUtil.d(TAG, "onConfiguringStatus...");
    }

    /**
     * Global state changes are ignored, so subscribers are not told when the core starts or stops.
     */
    @Override
    public void onGlobalStateChanged(Core core, GlobalState globalState, String s) {
        //暂时好像用不到
    }

    @Override
    public void onLogCollectionUploadStateChanged(Core core, Core.LogCollectionUploadState logCollectionUploadState, String s) {
        LogUtil.d(TAG, "onLogCollectionUploadStateChanged...");
    }

    @Override
    public void onConferenceStateChanged(Core core, Conference conference, Conference.State state) {
        LogUtil.d(TAG, "onConferenceStateChanged...");
    }

    @Override
    public void onConferenceInfoReceived(Core core, ConferenceInfo conferenceInfo) {
        //暂时好像用不到
    }

    @Override
    public void onFriendListCreated(Core core, FriendList friendList) {
        LogUtil.d(TAG, "onFriendListCreated...");
    }

    @Override
    public void onFriendListRemoved(Core core, FriendList friendList) {
        LogUtil.d(TAG, "onFriendListRemoved...");
    }

    @Override
    public void onVersionUpdateCheckResultReceived(Core core, VersionUpdateCheckResult versionUpdateCheckResult, String s, String s1) {
        LogUtil.d(TAG, "onVersionUpdateCheckResultReceived...");
    }

    @Override
    public void onCallCreated(Core core, Call call) {
        LogUtil.d(TAG, "onCallCreated...");
    }

    @Override
    public void onSubscribeReceived(Core core, Event event, String s, Content content) {
        LogUtil.d(TAG, "onSubscribeReceived...");
    }

    @Override
    public void onPublishStateChanged(Core core, Event event, PublishState publishState) {
        LogUtil.d(TAG, "onPublishStateChanged...");
    }

    @Override
    public void onAudioDeviceChanged(Core core, AudioDevice audioDevice) {
        LogUtil.d(TAG, "onAudioDeviceChanged...");
    }

    @Override
    public void onAudioDevicesListUpdated(Core core) {
        LogUtil.d(TAG, "onAudioDevicesListUpdated...");
    }

    @Override
    public void onChatRoomStateChanged(Core core, ChatRoom chatRoom, ChatRoom.State state) {
        LogUtil.d(TAG, "onChatRoomStateChanged...");
    }

    @Override
    public void onQrcodeFound(Core core, String s) {
        LogUtil.d(TAG, "onQrcodeFound...");
    }

    @Override
    public void onImeeUserRegistration(Core core, boolean b, String s, String s1) {
        LogUtil.d(TAG, "onImeeUserRegistration...s:" + s + "====s1:" + s1);
    }

    @Override
    public void onChatRoomEphemeralMessageDeleted(Core core, ChatRoom chatRoom) {
        LogUtil.d(TAG, "onChatRoomEphemeralMessageDeleted...");
    }

    @Override
    public void onChatRoomRead(Core core, ChatRoom chatRoom) {
        LogUtil.d(TAG, "onChatRoomRead...");
    }

    @Override
    public void onNetworkReachable(Core core, boolean b) {
        LogUtil.d(TAG, "onNetworkReachable...");
    }

    /**
     * Authentication requests are not answered here, so the core only has the credentials given to
     * it through configureAccount.
     */
    @Override
    public void onAuthenticationRequested(Core core, AuthInfo authInfo, AuthMethod authMethod) {
        //暂时好像用不到
    }

    @Override
    public void onEcCalibrationAudioInit(Core core) {
        LogUtil.d(TAG, "onEcCalibrationAudioInit...");
    }

    @Override
    public void onEcCalibrationResult(Core core, EcCalibratorStatus ecCalibratorStatus, int i) {
        LogUtil.d(TAG, "onEcCalibrationResult...");
    }

    @Override
    public void onLogCollectionUploadProgressIndication(Core core, int i, int i1) {
        LogUtil.d(TAG, "onLogCollectionUploadProgressIndication...");
    }

    @Override
    public void onCallIdUpdated(Core core, String s, String s1) {
        LogUtil.d(TAG, "onCallIdUpdated...");
    }

    @Override
    public void onEcCalibrationAudioUninit(Core core) {
        LogUtil.d(TAG, "onEcCalibrationAudioUninit...");
    }

    @Override
    public void onFirstCallStarted(Core core) {
        LogUtil.d(TAG, "onFirstCallStarted...");
    }

    @Override
    public void onLastCallEnded(Core core) {
        LogUtil.d(TAG, "onLastCallEnded...");
    }

    @Override
    public void onMessagesReceived(Core core, ChatRoom chatRoom, ChatMessage[] chatMessages) {
        //会话相关
    }
}
