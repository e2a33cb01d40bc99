package com.rensanex.smart.smarthome.ui.activity.adddevice.knxseach;

import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;

import java.security.SecureRandom;

/**
 * Makes the random token of each KNX search request. The screen sends the whole token as the UDP
 * payload and uses characters 20 to 35 of it as the AES key for the replies, so a fresh token is
 * drawn on every poll. It is generated on the phone; no cloud call is involved.
 */
public class SearchKnxPresenter extends BasePresenterImpl<SearchKnxContract.View> implements SearchKnxContract.Presenter {

    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final SecureRandom random = new SecureRandom();

    @Override
    public void getRandom(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        // Dropped when the screen has already detached.
        if (mView != null) {
            mView.randomResult(sb.toString());
        }
    }
}
