/*
 * Maps an icon file name from data to a bundled mipmap resource ID for display. Matching uses
 * String equality, so case and the ".png" suffix must match exactly; null, empty or unrecognized
 * names all get the error image.
 */
package com.rensanex.smart.smarthome.util;

import android.text.TextUtils;

import com.rensanex.smart.smarthome.R;

public class AdapterUtils {
    public static int getLocalPic(String pic){

        // Null or empty is handled first because switching on a null String throws.
        if (TextUtils.isEmpty(pic)) return R.mipmap.error;

        // Some names map to differently named resources, e.g. "casual.png" to relaxation and
        // "goHome.png" to backhome.
        switch (pic) {
            case "casual.png":
                return R.mipmap.relaxation;
            case "entertainment.png":
                return R.mipmap.entertainment;
            case "exhibition.png":
                return R.mipmap.exhibition;
            case "game.png":
                return R.mipmap.game;
            case "gift.png":
                return R.mipmap.gift;
            case "goHome.png":
                return R.mipmap.backhome;
            case "leaveHome.png":
                return R.mipmap.leavehome;
            case "livingRoom.png":
                return R.mipmap.livingroom;
            case "music.png":
                return R.mipmap.music;
            case "off.png":
                return R.mipmap.off;
            case "on.png":
                return R.mipmap.on;
            case "read.png":
                return R.mipmap.read;
            case "reception.png":
                return R.mipmap.reception;
            case "rest.png":
                return R.mipmap.rest;
            case "romantic.png":
                return R.mipmap.romance;
            case "scenes.png":
                return R.mipmap.scenes;
            case "sports.png":
                return R.mipmap.sport;
            default:
                return R.mipmap.error;
        }

    }


}
