package com.rensanex.smart.smarthome.business.linphone;

/**
 * Process-wide instance for the intercom's audio. LinphoneBusiness creates it during init, before
 * routing the call audio; the SIP stand-in routes the audio itself.
 */
public class AndroidAudioManager {
    private static volatile AndroidAudioManager instance;

    private AndroidAudioManager() {
    }

    public static AndroidAudioManager getInstance() {
        synchronized (AndroidAudioManager.class) {
            if (instance == null) {
                instance = new AndroidAudioManager();
            }
            return instance;
        }
    }
}
