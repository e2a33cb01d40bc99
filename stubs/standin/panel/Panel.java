// Stand-in for the 3-inch control panel (a device outside the phone, not rebuilt here). Before it
// is on the home's Wi-Fi the panel opens its own network; a phone on it finds the panel with the
// app's LAN scan (business/device_control frames: JSON with "sign", the MD5 of the frame's text
// without it, as its last member) and hands it the home network's name and password:
//   scan     for the panel's product id: {deviceId, deviceName, pid};
//   setWifi  {name, password}: result "1" when a network of that name is in range and the
//            password is its password (the panel joins it), else "0".
// Frames are answered to the address they came from; a frame whose sign does not match is dropped.
package standin.panel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import standin.gateway.Gateway;

public final class Panel implements LanDevices.Device {

    /** The 3-inch panel's product id. */
    public static final String PRODUCT_ID = "a4c49be82f124ffb8c130312d4cf71d5";

    private static final AtomicLong messageIds = new AtomicLong();

    public final long id;
    public final String name;
    /** The Wi-Fi networks in the panel's range: name -> password. */
    private final Map<String, String> networks = new ConcurrentHashMap<>();
    private volatile String joined;

    private Panel(long id, String name) {
        this.id = id;
        this.name = name;
    }

    /** A panel, switched on and waiting to be given a network. */
    public static Panel add(long id, String name) {
        Panel panel = new Panel(id, name);
        LanDevices.add(panel);
        return panel;
    }

    /** The panel is switched off. */
    public void remove() {
        LanDevices.remove(this);
    }

    /** A Wi-Fi network in the panel's range. */
    public Panel network(String ssid, String password) {
        networks.put(ssid, password);
        return this;
    }

    /** The network the panel joined, or null. */
    public String joined() {
        return joined;
    }

    @Override
    public boolean answer(DatagramSocket socket, SocketAddress from, String text) throws IOException {
        JsonObject frame;
        try {
            frame = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
        if (!frame.has("function") || !Gateway.signed(text)) return false;
        JsonObject payload = frame.has("payload") && frame.get("payload").isJsonObject() ? frame.getAsJsonObject("payload") : new JsonObject();
        switch (frame.get("function").getAsString()) {
            case "scan": {
                if (!PRODUCT_ID.equals(str(payload, "pid"))) return false;
                JsonObject found = new JsonObject();
                found.addProperty("deviceId", id);
                found.addProperty("deviceName", name);
                found.addProperty("pid", PRODUCT_ID);
                Gateway.send(socket, from, reply(frame, found));
                return true;
            }
            case "setWifi": {
                if (!frame.has("destUuid") || frame.get("destUuid").getAsLong() != id) return false;
                String ssid = str(payload, "name");
                boolean ok = ssid != null && networks.containsKey(ssid) && networks.get(ssid).equals(str(payload, "password"));
                if (ok) joined = ssid;
                JsonObject result = new JsonObject();
                result.addProperty("result", ok ? "1" : "0");
                Gateway.send(socket, from, reply(frame, result));
                return true;
            }
            default:
                return false;
        }
    }

    private JsonObject reply(JsonObject to, JsonObject payload) {
        JsonObject frame = new JsonObject();
        frame.addProperty("function", to.get("function").getAsString());
        frame.addProperty("fd", 2);
        frame.addProperty("messageId", messageIds.incrementAndGet());
        frame.addProperty("version", "1.0.0");
        frame.addProperty("sourceUuid", id);
        frame.addProperty("signMethod", "md5");
        frame.addProperty("timestamp", System.currentTimeMillis());
        frame.addProperty("code", 200);
        frame.addProperty("sn", String.valueOf(to.get("messageId")));
        frame.add("sessionId", to.get("sessionId"));
        frame.add("destUuid", to.get("sourceUuid"));
        frame.add("payload", payload);
        return frame;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }
}
