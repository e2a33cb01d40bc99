// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.cloud.IntercomRoutes;

/**
 * The SIP user agent: accounts and their registration, calls, INFO and chat messages, media
 * settings. There is no network: the other end of every call is the in-process SipPeer, and the
 * SIP server's accounts are those the cloud stand-in issued. All listener callbacks run on the main
 * looper, in the order the events happened.
 */
public class Core {
    public enum LogCollectionUploadState {
        InProgress, Delivered, NotDelivered
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<CoreListener> listeners = new CopyOnWriteArrayList<>();
    private final List<AuthInfo> authInfos = new CopyOnWriteArrayList<>();
    private final List<ProxyConfig> proxyConfigs = new CopyOnWriteArrayList<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final Map<String, ChatRoom> chatRooms = new ConcurrentHashMap<>();
    private final Context context;
    private final String configPath;
    private final String factoryConfigPath;

    private volatile boolean started;
    private volatile ProxyConfig defaultProxyConfig;
    private volatile Call currentCall;
    private volatile int maxCalls = 5;
    private volatile boolean micEnabled = true;
    private volatile boolean echoCancellationEnabled = true;
    private volatile boolean videoCaptureEnabled = true;
    private volatile boolean videoDisplayEnabled = true;
    private PayloadType[] videoPayloadTypes = {
            new PayloadType("VP8", true), new PayloadType("H264", true), new PayloadType("H265", true)};
    private Transports transports = new Transports(5060, 5060, 5061, 0);
    private final AudioDevice[] audioDevices = {
            new AudioDevice("Earpiece", AudioDevice.Type.Earpiece),
            new AudioDevice("Speaker", AudioDevice.Type.Speaker),
            new AudioDevice("Microphone", AudioDevice.Type.Microphone)};
    private volatile AudioDevice defaultOutputAudioDevice = audioDevices[0];
    private String[] videoDevices = new String[0];
    private String videoDevice;
    private String ring;
    private String ringback;
    private String ringerDevice;
    private boolean nativeRingingEnabled = true;
    private String userCertificatesPath;
    private Object nativeVideoWindow;
    private Object nativePreviewWindow;

    /**
     * Both config paths are only stored and never read in this stub, so no accounts or settings
     * load from them; liblinphone reads these files into the new Core's configuration.
     */
    Core(String configPath, String factoryConfigPath, Context context) {
        this.configPath = configPath;
        this.factoryConfigPath = factoryConfigPath;
        this.context = context;
        reloadVideoDevices();
    }

    public void addListener(CoreListener listener) {
        listeners.add(listener);
    }

    /** Goes Startup then On, and registers every proxy config added so far. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        // In this stub, listener callbacks are posted to the main looper and need no driving loop;
        // liblinphone calls its listeners from within Core.iterate, on the thread that calls it.
        mainHandler.post(() -> {
            for (CoreListener l : listeners) l.onGlobalStateChanged(this, GlobalState.Startup, "Starting up");
            for (CoreListener l : listeners) l.onGlobalStateChanged(this, GlobalState.On, "Ready");
        });
        for (ProxyConfig proxyConfig : proxyConfigs) {
            register(proxyConfig);
        }
    }

    // ---- accounts ----

    public AccountCreator createAccountCreator(String xmlRpcUrl) {
        // This stub ignores the XML-RPC URL, whereas liblinphone's AccountCreator sends its
        // account requests to that URL.
        return new AccountCreator(this);
    }

    void addAuthInfo(AuthInfo authInfo) {
        for (AuthInfo old : authInfos) {
            if (old.username.equals(authInfo.username) && old.domain.equals(authInfo.domain)) {
                authInfos.remove(old);
            }
        }
        authInfos.add(authInfo);
    }

    void addProxyConfig(ProxyConfig proxyConfig) {
        proxyConfigs.add(proxyConfig);
        if (defaultProxyConfig == null) {
            defaultProxyConfig = proxyConfig;
        }
        if (started) {
            register(proxyConfig);
        }
    }

    public void setDefaultProxyConfig(ProxyConfig proxyConfig) {
        // This stub ignores a null argument and keeps the old default, whereas liblinphone treats
        // null as clearing the default account.
        if (proxyConfig != null) {
            defaultProxyConfig = proxyConfig;
        }
    }

    public ProxyConfig[] getProxyConfigList() {
        return proxyConfigs.toArray(new ProxyConfig[0]);
    }

    /** Removes every account; those registered or registering go to Cleared. */
    public void clearAccounts() {
        for (ProxyConfig proxyConfig : proxyConfigs) {
            proxyConfigs.remove(proxyConfig);
            mainHandler.post(() -> {
                if (proxyConfig.state == RegistrationState.Ok || proxyConfig.state == RegistrationState.Progress) {
                    setRegistrationState(proxyConfig, RegistrationState.Cleared, "Unregistration done");
                }
            });
        }
        defaultProxyConfig = null;
    }

    /**
     * REGISTER: Progress, then Ok when the account's user and domain have auth info whose password
     * the SIP server accepts (the cloud stand-in issued that number with that password), Failed
     * otherwise. Skipped if the account was removed in between.
     */
    private void register(ProxyConfig proxyConfig) {
        mainHandler.post(() -> {
            if (proxyConfigs.contains(proxyConfig)) {
                setRegistrationState(proxyConfig, RegistrationState.Progress, "Registration in progress");
            }
        });
        mainHandler.post(() -> {
            if (!proxyConfigs.contains(proxyConfig)) {
                return;
            }
            if (findAuthInfo(proxyConfig) != null) {
                setRegistrationState(proxyConfig, RegistrationState.Ok, "Registration successful");
            } else {
                setRegistrationState(proxyConfig, RegistrationState.Failed, "Unauthorized");
            }
        });
    }

    private AuthInfo findAuthInfo(ProxyConfig proxyConfig) {
        String user = proxyConfig.identity.getUsername();
        for (AuthInfo authInfo : authInfos) {
            if (authInfo.username.equals(user) && authInfo.domain.equals(proxyConfig.domain)
                    && IntercomRoutes.issued(user, authInfo.password)) {
                return authInfo;
            }
        }
        return null;
    }

    private void setRegistrationState(ProxyConfig proxyConfig, RegistrationState state, String message) {
        proxyConfig.state = state;
        for (CoreListener l : listeners) l.onRegistrationStateChanged(this, proxyConfig, state, message);
    }

    // ---- calls ----

    /**
     * "sip:1001@host" and "1001@host" are taken as they are; a bare "1001" gets the domain of
     * the default account. null when there is nothing to call or no domain to complete it with.
     */
    public Address interpretUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        url = url.trim();
        if (url.startsWith("sip:") || url.startsWith("sips:")) {
            return new Address(url);
        }
        if (url.contains("@")) {
            return new Address("sip:" + url);
        }
        ProxyConfig proxyConfig = defaultProxyConfig;
        return proxyConfig == null ? null : new Address("sip:" + url + "@" + proxyConfig.domain);
    }

    /** A copy of the call's current params, or default params (audio only) for a null call. */
    public CallParams createCallParams(Call call) {
        if (call != null && call.currentParams != null) {
            return new CallParams(call.currentParams);
        }
        return new CallParams();
    }

    /**
     * Calls address: OutgoingInit, OutgoingProgress, OutgoingRinging; Connected and
     * StreamsRunning follow when the peer answers (SipPeer.answer). null when the maximum number
     * of calls is reached.
     */
    public Call inviteAddressWithParams(Address address, CallParams params) {
        if (address == null || calls.size() >= maxCalls) {
            return null;
        }
        Call call = new Call(this, false, address, params != null ? new CallParams(params) : new CallParams());
        addCall(call);
        currentCall = call;
        postCallState(call, Call.State.OutgoingInit, "Starting outgoing call");
        postCallState(call, Call.State.OutgoingProgress, "Outgoing call in progress");
        mainHandler.post(() -> {
            if (!call.ended) {
                call.remoteParams = SipPeer.remoteParams();
                applyCallState(call, Call.State.OutgoingRinging, "Remote ringing");
            }
        });
        return call;
    }

    /** A call from the peer: IncomingReceived. null when the maximum number of calls is reached. */
    Call receiveCall(Address from, CallParams remoteParams) {
        if (calls.size() >= maxCalls) {
            return null;
        }
        Call call = new Call(this, true, from, new CallParams());
        call.remoteParams = remoteParams;
        addCall(call);
        postCallState(call, Call.State.IncomingReceived, "Incoming call");
        return call;
    }

    private void addCall(Call call) {
        boolean first = calls.isEmpty();
        calls.add(call);
        mainHandler.post(() -> {
            for (CoreListener l : listeners) l.onCallCreated(this, call);
            if (first) {
                for (CoreListener l : listeners) l.onFirstCallStarted(this);
            }
        });
    }

    /** The peer answers an outgoing call. */
    boolean answeredByPeer(Call call) {
        synchronized (call) {
            if (call.incoming || call.accepted || call.ended) {
                return false;
            }
            call.accepted = true;
        }
        postCallState(call, Call.State.Connected, "Connected");
        postCallState(call, Call.State.StreamsRunning, "Streams running");
        return true;
    }

    /** Either side hangs up: End, then Released. */
    int endCall(Call call, String message) {
        synchronized (call) {
            if (call.ended) {
                return -1;
            }
            call.ended = true;
        }
        call.recording = false;
        postCallState(call, Call.State.End, message);
        postCallState(call, Call.State.Released, "Call released");
        return 0;
    }

    void postCallState(Call call, Call.State state, String message) {
        mainHandler.post(() -> applyCallState(call, state, message));
    }

    private void applyCallState(Call call, Call.State state, String message) {
        call.state = state;
        if (state == Call.State.Connected) {
            currentCall = call;
        } else if (state == Call.State.End || state == Call.State.Error) {
            if (currentCall == call) {
                currentCall = null;
            }
        } else if (state == Call.State.Released) {
            calls.remove(call);
        }
        for (CoreListener l : listeners) l.onCallStateChanged(this, call, state, message);
        if (state == Call.State.Released) {
            for (CoreListener l : listeners) l.onCallLogUpdated(this, call.getCallLog());
            if (calls.isEmpty()) {
                for (CoreListener l : listeners) l.onLastCallEnded(this);
            }
        }
    }

    /** The call in progress: outgoing from the invite on, incoming once answered. */
    public Call getCurrentCall() {
        return currentCall;
    }

    public Call[] getCalls() {
        return calls.toArray(new Call[0]);
    }

    public int getCallsNb() {
        return calls.size();
    }

    public void setMaxCalls(int max) {
        maxCalls = max;
    }

    // ---- INFO and chat ----

    public InfoMessage createInfoMessage() {
        return new InfoMessage();
    }

    public Content createContent() {
        return new Content();
    }

    void infoFromPeer(Call call, InfoMessage info) {
        mainHandler.post(() -> {
            for (CoreListener l : listeners) l.onInfoReceived(this, call, info);
        });
    }

    /** The basic chat room with this peer; created on first use. */
    public ChatRoom getChatRoomFromUri(String uri) {
        Address address = interpretUrl(uri);
        if (address == null) {
            return null;
        }
        return chatRooms.computeIfAbsent(address.asStringUriOnly(), key -> new ChatRoom(this, address));
    }

    void sendChatMessage(ChatRoom chatRoom, ChatMessage message) {
        mainHandler.post(() -> {
            for (CoreListener l : listeners) l.onMessageSent(this, chatRoom, message);
        });
    }

    // ---- media settings ----

    public PayloadType[] getVideoPayloadTypes() {
        PayloadType[] copy = new PayloadType[videoPayloadTypes.length];
        for (int i = 0; i < copy.length; i++) {
            copy[i] = videoPayloadTypes[i].copy();
        }
        return copy;
    }

    public void setVideoPayloadTypes(PayloadType[] payloadTypes) {
        videoPayloadTypes = payloadTypes.clone();
    }

    public void setMicEnabled(boolean enabled) {
        // This stub only keeps a flag, whereas in liblinphone disabling the microphone mutes the
        // audio sent in calls.
        micEnabled = enabled;
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    public void setEchoCancellationEnabled(boolean enabled) {
        echoCancellationEnabled = enabled;
    }

    public boolean isEchoCancellationEnabled() {
        return echoCancellationEnabled;
    }

    public void setVideoCaptureEnabled(boolean enabled) {
        videoCaptureEnabled = enabled;
    }

    public void setVideoDisplayEnabled(boolean enabled) {
        videoDisplayEnabled = enabled;
    }

    public AudioDevice[] getAudioDevices() {
        return audioDevices.clone();
    }

    public AudioDevice getDefaultOutputAudioDevice() {
        return defaultOutputAudioDevice;
    }

    public void setDefaultOutputAudioDevice(AudioDevice device) {
        defaultOutputAudioDevice = device;
        mainHandler.post(() -> {
            for (CoreListener l : listeners) l.onAudioDeviceChanged(this, device);
        });
    }

    /** Lists the phone's cameras, e.g. "Android1 Facing Front". */
    public void reloadVideoDevices() {
        List<String> names = new ArrayList<>();
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            names.add("Android" + i + " Facing "
                    + (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "Front" : "Back"));
        }
        names.add("StaticImage: Static picture");
        videoDevices = names.toArray(new String[0]);
    }

    public String[] getVideoDevicesList() {
        return videoDevices.clone();
    }

    public void setVideoDevice(String device) {
        // This stub only stores the camera name, whereas liblinphone switches video capture to
        // that device.
        videoDevice = device;
    }

    public void setNativeVideoWindowId(Object window) {
        // This stub only keeps the windows and draws nothing, whereas liblinphone renders the
        // remote video and the local preview into them.
        nativeVideoWindow = window;
    }

    public void setNativePreviewWindowId(Object window) {
        nativePreviewWindow = window;
    }

    public void setRing(String path) {
        // This stub only stores the ringtone and ringback paths, whereas liblinphone plays those
        // files when a call rings.
        ring = path;
    }

    public void setRingback(String path) {
        ringback = path;
    }

    public void setRingerDevice(String device) {
        ringerDevice = device;
    }

    public void setNativeRingingEnabled(boolean enabled) {
        nativeRingingEnabled = enabled;
    }

    public void setUserCertificatesPath(String path) {
        userCertificatesPath = path;
    }

    // ---- network ----

    /** The ports in use; a port configured as -1 shows the random port picked for it. */
    public Transports getTransportsUsed() {
        return new Transports(transports.udpPort, transports.tcpPort, transports.tlsPort, transports.dtlsPort);
    }

    public void setTransports(Transports wanted) {
        Random random = new Random();
        transports = new Transports(pick(wanted.udpPort, random), pick(wanted.tcpPort, random),
                pick(wanted.tlsPort, random), pick(wanted.dtlsPort, random));
    }

    private static int pick(int port, Random random) {
        return port == -1 ? 1024 + random.nextInt(65535 - 1024) : port;
    }
}
