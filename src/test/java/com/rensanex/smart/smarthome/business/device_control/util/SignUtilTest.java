/*
 * Signs one command frame with SignUtil.sign and takes the returned text apart. The sign must be
 * the last member, equal to the lowercase hex MD5 of the text with that member removed, and stored
 * on the frame as well. The long destUuid and the payload survive, and no "sn" member appears.
 * Signing the same frame again after its payload changes gives a new sign and still only one sign
 * member.
 */
package com.rensanex.smart.smarthome.business.device_control.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpCommandBean;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The LAN frame as it goes on the wire: the frame's JSON, signed by the MD5 of its text. */
public class SignUtilTest {

    private static String md5(String text) throws Exception {
        // BigInteger(1, ...) reads the digest as positive and %032x keeps leading zeros, so a
        // digest starting with byte 0x0a gives "0a…", 32 digits in all.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void theSignIsTheLastMemberAndTheMd5OfTheFrameWithoutIt() throws Exception {
        UdpCommandBean<Map<String, Object>> frame = new UdpCommandBean<>();
        frame.setFunction("command");
        frame.setFd(1);
        frame.setSessionId(7);
        frame.setDestUuid(28933563445L);
        frame.setToken("t-1");
        Map<String, Object> payload = new HashMap<>();
        payload.put("sceneId", 3);
        frame.setPayload(payload);

        String wire = SignUtil.sign(frame);
        int at = wire.lastIndexOf(",\"sign\":\"");
        assertTrue(wire, at > 0 && wire.endsWith("\"}"));
        // The text ,"sign":" is 9 characters, so at + 9 is where the value starts; the last 2
        // characters are the closing quote and brace.
        String sign = wire.substring(at + 9, wire.length() - 2);
        assertEquals(md5(wire.substring(0, at) + "}"), sign);
        assertEquals(sign, frame.getSign());
        JsonObject parsed = JsonParser.parseString(wire).getAsJsonObject();
        assertEquals(28933563445L, parsed.get("destUuid").getAsLong());
        assertEquals(3, parsed.getAsJsonObject("payload").get("sceneId").getAsInt());
        assertTrue(!parsed.has("sn"));

        payload.put("successCallBackMethod", "async.ctrlCallBack");
        String again = SignUtil.sign(frame);
        assertNotEquals(sign, frame.getSign());
        assertEquals(1, again.split("\"sign\"", -1).length - 1);
    }
}
