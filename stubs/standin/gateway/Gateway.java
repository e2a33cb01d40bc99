// Stand-in for the home's gateways on the LAN (devices outside the phone, not rebuilt here): each
// gateway keeps its sub-devices' function values and answers the app's LAN protocol over UDP as
// business/device_control frames it: JSON frames {function, fd 1 request / 2 reply, messageId,
// sessionId, version, sourceUuid, destUuid, signMethod "md5", timestamp, token, sn, code, payload}
// with "sign" as their last member, the MD5 (lower-case hex) of the frame's text without it.
// The gateways listen on this machine's loopback address at the ports the app sends to (30882 for
// the app's LAN control, 30881 for the add-device screens' scans) and answer to the address a
// frame came from. They answer:
//   scan       any gateway (pid "all" or its product id): {deviceId, deviceName, pid}, from its id;
//   exchange   takes the token and ping interval the app proposes and confirms them;
//   ping       code 200 with the agreed token, 401 without;
//   command    sets the sub-devices' functions: result "1" when every device is its own and the
//              token is the agreed one, else "0"; each changed device then reports its new state
//              (function_report);
//   scene_command  result "0": the gateway keeps no scenes;
// and report, unasked, their sub-devices' online state (subset_status) after an exchange.
// A frame whose sign does not match, or that is no JSON, is dropped unanswered; the app's replies
// (fd 2) are taken note of. The app's own TCP transport (TCPBuild) is not used by the app, so the
// gateways do not listen on TCP.
package standin.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class Gateway {

    /** Where the app sends its LAN control frames (DeviceControlConstant.SOCKET_UDP_CMD_PORT). */
    public static final int CONTROL_PORT = 30882;
    /** Where the add-device screens send their scans (DeviceControlConstant.SOCKET_UDP_SCAN_PORT). */
    public static final int SCAN_PORT = 30881;

    private static final Map<Long, Gateway> gateways = new ConcurrentHashMap<>();
    private static final List<DatagramSocket> sockets = new ArrayList<>();
    private static final AtomicLong messageIds = new AtomicLong();

    public final long id;
    public final String name;
    public final String productId;
    /** Sub-devices: deviceId -> (functionId -> {signCode, value}). */
    private final Map<Long, Map<Integer, JsonObject>> devices = new ConcurrentHashMap<>();
    private final Map<Long, Boolean> online = new ConcurrentHashMap<>();
    /** Functions of every frame received for this gateway, in order ("command", "ping", ...). */
    private final List<String> received = new CopyOnWriteArrayList<>();
    /** The app's replies (fd 2) to this gateway's reports, as "function code". */
    private final List<String> acknowledged = new CopyOnWriteArrayList<>();
    private volatile String token;
    private volatile SocketAddress app;
    private volatile long appUuid;

    private Gateway(long id, String name, String productId) {
        this.id = id;
        this.name = name;
        this.productId = productId;
    }

    /** A gateway on the LAN (listening starts with the first one); a gateway with the id is replaced. */
    public static Gateway add(long id, String name, String productId) throws IOException {
        listen();
        Gateway gateway = new Gateway(id, name, productId);
        gateways.put(id, gateway);
        return gateway;
    }

    /** The gateway leaves the LAN (it is switched off): it answers nothing more. */
    public void remove() {
        gateways.remove(id, this);
    }

    /** A sub-device with one function (id, sign code, value), online. */
    public Gateway device(long deviceId, int functionId, String signCode, String value) {
        Map<Integer, JsonObject> functions = devices.computeIfAbsent(deviceId, d -> new ConcurrentHashMap<>());
        JsonObject function = new JsonObject();
        function.addProperty("signCode", signCode);
        function.addProperty("value", value);
        functions.put(functionId, function);
        online.put(deviceId, true);
        return this;
    }

    /** The value the sub-device holds for the function, or null. */
    public String value(long deviceId, int functionId) {
        Map<Integer, JsonObject> functions = devices.get(deviceId);
        JsonObject function = functions == null ? null : functions.get(functionId);
        return function == null ? null : function.get("value").getAsString();
    }

    /** The token agreed with the app in its last exchange, or null. */
    public String token() {
        return token;
    }

    public List<String> received() {
        return Collections.unmodifiableList(received);
    }

    public List<String> acknowledged() {
        return Collections.unmodifiableList(acknowledged);
    }

    /**
     * Someone works the sub-device by hand (a wall switch): the value changes and the gateway
     * reports it to the app it has exchanged with.
     */
    public void operate(long deviceId, int functionId, String value) throws IOException {
        set(deviceId, functionId, value);
        report(deviceId, functionId);
    }

    // ---- the LAN

    private static synchronized void listen() throws IOException {
        if (!sockets.isEmpty()) {
            return;
        }
        for (int port : new int[]{CONTROL_PORT, SCAN_PORT}) {
            DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            sockets.add(socket);
            Thread thread = new Thread(() -> receive(socket), "standin-gateway-" + port);
            thread.setDaemon(true);
            thread.start();
        }
        System.out.println("[gateway] stand-in gateways listening on " + InetAddress.getLoopbackAddress().getHostAddress()
                + ":" + CONTROL_PORT + " and :" + SCAN_PORT);
    }

    private static void receive(DatagramSocket socket) {
        byte[] buffer = new byte[65536];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                handle(socket, packet.getSocketAddress(), text);
            } catch (IOException e) {
                if (!socket.isClosed()) System.out.println("[gateway] receive failed: " + e);
            } catch (RuntimeException e) {
                System.out.println("[gateway] frame not handled: " + e);
            }
        }
    }

    private static void handle(DatagramSocket socket, SocketAddress from, String text) throws IOException {
        // the other devices on the LAN (3-inch panel, KNX box) answer what is meant for them first
        if (standin.panel.LanDevices.answer(socket, from, text)) return;
        JsonObject frame;
        try {
            frame = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            System.out.println("[gateway] dropped, not a JSON frame: " + text);
            return;
        }
        if (!signed(text)) {
            System.out.println("[gateway] dropped, sign does not match: " + text);
            return;
        }
        String function = str(frame, "function");
        if ("scan".equals(function)) {
            String pid = frame.has("payload") ? str(frame.getAsJsonObject("payload"), "pid") : null;
            for (Gateway gateway : gateways.values()) {
                if (!("all".equals(pid) || gateway.productId.equals(pid))) continue;
                JsonObject payload = new JsonObject();
                payload.addProperty("deviceId", gateway.id);
                payload.addProperty("deviceName", gateway.name);
                payload.addProperty("pid", gateway.productId);
                send(socket, from, gateway.reply(frame, 200, payload));
            }
            return;
        }
        Gateway gateway = gateways.get(frame.has("destUuid") ? frame.get("destUuid").getAsLong() : -1L);
        if (gateway != null) gateway.answer(socket, from, frame, function);
    }

    private void answer(DatagramSocket socket, SocketAddress from, JsonObject frame, String function) throws IOException {
        received.add(function);
        if (frame.has("fd") && frame.get("fd").getAsInt() == 2) {
            acknowledged.add(function + " " + (frame.has("code") ? frame.get("code").getAsInt() : 0));
            return;
        }
        JsonObject payload = frame.has("payload") && frame.get("payload").isJsonObject() ? frame.getAsJsonObject("payload") : new JsonObject();
        boolean tokenOk = token != null && token.equals(str(frame, "token"));
        switch (String.valueOf(function)) {
            case "exchange": {
                token = str(payload, "token");
                int pingInterval = payload.has("ping_interval") ? payload.get("ping_interval").getAsInt() : 30;
                app = from;
                appUuid = frame.get("sourceUuid").getAsLong();
                JsonObject agreed = new JsonObject();
                agreed.addProperty("em", str(payload, "em"));
                agreed.addProperty("ping_interval", pingInterval);
                agreed.addProperty("token", token);
                send(socket, from, reply(frame, 200, agreed));
                reportOnline();
                break;
            }
            case "ping": {
                JsonObject pong = new JsonObject();
                pong.addProperty("timestamp", System.currentTimeMillis());
                send(socket, from, reply(frame, tokenOk ? 200 : 401, pong));
                break;
            }
            case "command": {
                List<long[]> changed = new ArrayList<>();
                boolean done = tokenOk;
                JsonElement commands = payload.get("commands");
                if (done && commands != null && commands.isJsonArray()) {
                    for (JsonElement c : commands.getAsJsonArray()) {
                        long deviceId = c.getAsJsonObject().get("deviceId").getAsLong();
                        JsonElement functions = c.getAsJsonObject().get("functions");
                        if (!devices.containsKey(deviceId) || functions == null || !functions.isJsonArray()) {
                            done = false;
                            continue;
                        }
                        for (JsonElement f : functions.getAsJsonArray()) {
                            int functionId = f.getAsJsonObject().get("id").getAsInt();
                            set(deviceId, functionId, str(f.getAsJsonObject(), "value"));
                            changed.add(new long[]{deviceId, functionId});
                        }
                    }
                } else {
                    done = false;
                }
                send(socket, from, reply(frame, 200, result(done)));
                for (long[] c : changed) report(c[0], (int) c[1]);
                break;
            }
            case "scene_command":
                send(socket, from, reply(frame, 200, result(false)));
                break;
            default:
                send(socket, from, reply(frame, 404, result(false)));
        }
    }

    private void set(long deviceId, int functionId, String value) {
        Map<Integer, JsonObject> functions = devices.computeIfAbsent(deviceId, d -> new ConcurrentHashMap<>());
        JsonObject function = functions.computeIfAbsent(functionId, f -> new JsonObject());
        function.addProperty("value", value);
    }

    private static JsonObject result(boolean done) {
        JsonObject payload = new JsonObject();
        payload.addProperty("result", done ? "1" : "0");
        payload.addProperty("message", done ? "success" : "fail");
        return payload;
    }

    /** function_report of one function of a sub-device, to the app the gateway exchanged with. */
    private void report(long deviceId, int functionId) throws IOException {
        if (app == null) return;
        JsonObject function = new JsonObject();
        function.addProperty("id", functionId);
        function.addProperty("value", value(deviceId, functionId));
        JsonArray functions = new JsonArray();
        functions.add(function);
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", deviceId);
        device.add("functions", functions);
        JsonArray list = new JsonArray();
        list.add(device);
        JsonObject payload = new JsonObject();
        payload.add("devices", list);
        send(sockets.get(0), app, request("function_report", payload));
    }

    /** subset_status: every sub-device and whether it is online. */
    private void reportOnline() throws IOException {
        JsonArray subsets = new JsonArray();
        for (Map.Entry<Long, Boolean> e : online.entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("deviceId", e.getKey());
            s.addProperty("online", e.getValue() ? 1 : 0);
            subsets.add(s);
        }
        JsonObject payload = new JsonObject();
        payload.add("subsets", subsets);
        send(sockets.get(0), app, request("subset_status", payload));
    }

    // ---- frames

    private JsonObject reply(JsonObject to, int code, JsonObject payload) {
        JsonObject frame = head(str(to, "function"), 2);
        frame.addProperty("code", code);
        frame.addProperty("sn", to.has("sn") ? str(to, "sn") : String.valueOf(to.get("messageId")));
        frame.add("sessionId", to.get("sessionId"));
        frame.add("destUuid", to.get("sourceUuid"));
        frame.add("payload", payload);
        return frame;
    }

    private JsonObject request(String function, JsonObject payload) {
        JsonObject frame = head(function, 1);
        long n = frame.get("messageId").getAsLong();
        frame.addProperty("sn", String.valueOf(n));
        frame.addProperty("sessionId", n);
        frame.addProperty("destUuid", appUuid);
        frame.addProperty("token", token);
        frame.add("payload", payload);
        return frame;
    }

    private JsonObject head(String function, int fd) {
        JsonObject frame = new JsonObject();
        frame.addProperty("function", function);
        frame.addProperty("fd", fd);
        frame.addProperty("messageId", messageIds.incrementAndGet());
        frame.addProperty("version", "1.0.0");
        frame.addProperty("sourceUuid", id);
        frame.addProperty("signMethod", "md5");
        frame.addProperty("timestamp", System.currentTimeMillis());
        return frame;
    }

    /** Sends the frame with its sign member (the MD5 of the frame's text before it) as its last member. */
    public static void send(DatagramSocket socket, SocketAddress to, JsonObject frame) throws IOException {
        String unsigned = frame.toString();
        String text = unsigned.substring(0, unsigned.length() - 1) + ",\"sign\":\"" + md5(unsigned) + "\"}";
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(data, data.length, to));
    }

    /** True when the frame ends with its sign member and the sign is the MD5 of the text before it. */
    public static boolean signed(String text) {
        int at = text.lastIndexOf(",\"sign\":\"");
        if (at < 0 || !text.endsWith("\"}")) return false;
        String sign = text.substring(at + 9, text.length() - 2);
        return sign.equals(md5(text.substring(0, at) + "}"));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }
}
