package com.rensanex.smart.smarthome.ui.activity.ez;

/**
 * Entry of the verify code of an encrypted camera. A screen that can resume playback with the code
 * implements the listener.
 */
public class VerifyCodeInput {

    public interface VerifyCodeInputListener {
        /**
         * The code the user entered for the camera being played.
         */
        void onInputVerifyCode(String verifyCode);
    }
}
