package com.rensanex.smart.smarthome.business.device_control.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpCommandBean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a LAN frame and turns it into the text sent on the wire.
 * <p>
 * The frame is written as JSON without its "sign" member (Gson, field order of UdpCommandBean,
 * null fields left out); sign is the lower-case hex MD5 of that text's UTF-8 bytes ("signMethod"
 * is "md5"). The wire text is that same JSON with {@code ,"sign":"<md5>"} added as its last
 * member. A receiver checks a frame by cutting that last member off and hashing the rest. The
 * token agreed in "exchange" is inside the hashed text when set, but no secret key is involved,
 * so the sign guards against corruption, not against forgery.
 */
public class SignUtil {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private SignUtil() {
    }

    /**
     * Signs the frame (its sign field is set to the result) and returns the wire text. A frame
     * signed before is signed again from scratch, so a changed payload gets a new sign.
     */
    public static String sign(UdpCommandBean<?> bean) {
        bean.setSign(null);
        String unsigned = GSON.toJson(bean);
        String sign = md5(unsigned);
        bean.setSign(sign);
        return unsigned.substring(0, unsigned.length() - 1) + ",\"sign\":\"" + sign + "\"}";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime provides MD5.
            throw new IllegalStateException(e);
        }
    }
}
