// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * One call between this core and the peer (see SipPeer). Every state change is applied and
 * reported to the core's listeners on the main looper, in order.
 */
public class Call {
    public enum State {
        Idle, IncomingReceived, IncomingEarlyMedia, OutgoingInit, OutgoingProgress, OutgoingRinging,
        Connected, StreamsRunning, Updating, UpdatedByRemote, Error, End, Released
    }

    final Core core;
    final boolean incoming;
    private final Address remoteAddress;
    private final CallLog callLog;

    volatile State state = State.Idle;
    volatile CallParams currentParams;
    volatile CallParams remoteParams;
    /** Answered: by this side for an incoming call, by the peer for an outgoing one. */
    boolean accepted;
    /** Terminated by either side; End and Released are on their way. */
    boolean ended;
    /** The peer sent a re-INVITE that has not been accepted yet. */
    boolean updateByRemotePending;
    private volatile boolean cameraEnabled = true;
    volatile boolean recording;

    Call(Core core, boolean incoming, Address remoteAddress, CallParams params) {
        this.core = core;
        this.incoming = incoming;
        this.remoteAddress = remoteAddress;
        this.currentParams = params;
        this.callLog = new CallLog(UUID.randomUUID().toString());
    }

    public State getState() {
        return state;
    }

    public CallParams getCurrentParams() {
        return currentParams;
    }

    /** What the peer sent; null for an outgoing call until the peer has answered the INVITE. */
    public CallParams getRemoteParams() {
        return remoteParams;
    }

    public Address getRemoteAddress() {
        return remoteAddress;
    }

    public CallLog getCallLog() {
        return callLog;
    }

    /** Answers an incoming call: Connected, then StreamsRunning. -1 if it is not a ringing incoming call. */
    public int acceptWithParams(CallParams params) {
        synchronized (this) {
            if (!incoming || accepted || ended) {
                return -1;
            }
            accepted = true;
            currentParams = params != null ? new CallParams(params) : new CallParams(currentParams);
        }
        core.postCallState(this, State.Connected, "Connected");
        core.postCallState(this, State.StreamsRunning, "Streams running");
        return 0;
    }

    /** Sends a re-INVITE with new params: Updating, then StreamsRunning. */
    public int update(CallParams params) {
        synchronized (this) {
            if (!accepted || ended) {
                return -1;
            }
            if (params != null) {
                currentParams = new CallParams(params);
            }
        }
        core.postCallState(this, State.Updating, "Updating call");
        core.postCallState(this, State.StreamsRunning, "Streams running");
        return 0;
    }

    /** Accepts the peer's re-INVITE (state UpdatedByRemote) with these params. */
    public int acceptUpdate(CallParams params) {
        synchronized (this) {
            if (!updateByRemotePending || ended) {
                return -1;
            }
            updateByRemotePending = false;
            if (params != null) {
                currentParams = new CallParams(params);
            }
        }
        core.postCallState(this, State.StreamsRunning, "Streams running");
        return 0;
    }

    /** Hangs up: End, then Released. -1 when the call is already ending. */
    public int terminate() {
        return core.endCall(this, "Call terminated");
    }

    public void setCameraEnabled(boolean enabled) {
        cameraEnabled = enabled;
    }

    /**
     * Writes the current frame of the peer's video as a JPEG file. The peer of this stand-in sends
     * a plain dark frame. -1 without video.
     */
    public int takeVideoSnapshot(String path) {
        CallParams params = currentParams;
        if (ended || params == null || !params.isVideoEnabled()) {
            return -1;
        }
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Starts recording into the record file of the call params; the file is created at once. */
    public void startRecording() {
        CallParams params = currentParams;
        if (ended || params == null || params.getRecordFile() == null) {
            return;
        }
        File file = new File(params.getRecordFile());
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
            recording = true;
        } catch (IOException e) {
            recording = false;
        }
    }

    public void stopRecording() {
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Sends an INFO request to the peer; dropped once the call is ending. */
    public void sendInfoMessage(InfoMessage info) {
        if (!ended && info.getContent() != null) {
            SipPeer.receivedInfo.add(info.getContent().getUtf8Text());
        }
    }

    @Override
    public String toString() {
        return "Call[" + (incoming ? "from " : "to ") + remoteAddress + ", " + state
                + (cameraEnabled ? "" : ", camera off") + "]";
    }
}
