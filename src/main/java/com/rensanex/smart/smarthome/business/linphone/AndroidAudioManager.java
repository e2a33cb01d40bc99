package com.rensanex.smart.smarthome.business.linphone;

import android.content.Context;
import android.media.AudioManager;

import com.rensanex.smart.smarthome.MyApplication;

/**
 * Process-wide access to the system AudioManager for the intercom. LinphoneBusiness creates it
 * during init, before routing the call audio.
 */
public class AndroidAudioManager {
    private static volatile AndroidAudioManager instance;

    private final AudioManager audioManager;

    private AndroidAudioManager() {
        audioManager = (AudioManager) MyApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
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
