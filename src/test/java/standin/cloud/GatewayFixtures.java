// Test fixtures for the cloud stand-in (see CloudServer.java and GatewayRoutes.java): the devices the
// vendor made and that have reported to the cloud before a test adds them (a gateway with its
// child devices and its own configuration, a 3-inch panel with the code it shows). It lives beside
// the stand-in, outside the Android sandbox, and takes and returns plain values only.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class GatewayFixtures {

    private GatewayFixtures() {
    }

    private static CloudState state() {
        return CloudServer.get().state;
    }

    /** A gateway the vendor made (class 1), not bound yet, online or not; returns its device id. */
    public static long madeGateway(String name, String productId, boolean online) {
        JsonObject gateway = made(name, productId, 1, "gateway");
        gateway.addProperty("online", online);
        gateway.addProperty("urlString", "http://127.0.0.1/gateway");
        gateway.addProperty("dataCenterCode", "cn");
        return gateway.get("deviceId").getAsLong();
    }

    /** The id a gateway made elsewhere (a stand-in device) reports under. */
    public static void madeGateway(long deviceId, String name, String productId) {
        JsonObject gateway = made(name, productId, 1, "gateway");
        state().table(GatewayRoutes.REGISTRY).remove(gateway.get("deviceId").getAsString());
        gateway.addProperty("deviceId", deviceId);
        state().table(GatewayRoutes.REGISTRY).put(String.valueOf(deviceId), gateway);
    }

    /** A child device the gateway found (a switch with function 1 "switch"); returns its id. */
    public static long childOf(long gatewayId, String name, String productId) {
        JsonObject child = made(name, productId, 3, "switch");
        state().table(GatewayRoutes.REGISTRY).remove(child.get("deviceId").getAsString());
        child.add("status", JsonParser.parseString("[{\"id\":1,\"signCode\":\"switch\",\"value\":\"0\"}]"));
        subDevices(gatewayId).add(child);
        return child.get("deviceId").getAsLong();
    }

    /** A room of the gateway's own configuration. */
    public static void configRoom(long gatewayId, int configRoomId, String roomName, String areaName) {
        JsonObject room = new JsonObject();
        room.addProperty("configRoomId", configRoomId);
        room.addProperty("roomName", roomName);
        room.addProperty("areaName", areaName);
        config(gatewayId).getAsJsonArray("rooms").add(room);
    }

    /** A device of the gateway's own configuration, in one of its rooms; returns its id. */
    public static long configDevice(long gatewayId, int configRoomId, String name) {
        JsonObject device = made(name, "standin-switch", 3, "switch");
        state().table(GatewayRoutes.REGISTRY).remove(device.get("deviceId").getAsString());
        device.addProperty("configRoomId", configRoomId);
        config(gatewayId).getAsJsonArray("devices").add(device);
        return device.get("deviceId").getAsLong();
    }

    /** A scene of the gateway's own configuration (automation or internal). */
    public static void configScene(long gatewayId, int configRoomId, int scenesId, String name, boolean automation) {
        JsonObject scene = new JsonObject();
        scene.addProperty("configRoomId", configRoomId);
        scene.addProperty("scenesId", scenesId);
        scene.addProperty("scenesName", name);
        config(gatewayId).getAsJsonArray(automation ? "automationScenes" : "internalScenes").add(scene);
    }

    /** A 3-inch panel the vendor made, showing the code "gvs:&lt;code&gt;"; returns its device id. */
    public static long madePanel(String name, String code) {
        JsonObject panel = made(name, GatewayRoutes.THREE_INCH_PANEL, 1, "panel");
        panel.addProperty("codeToken", "gvs:" + code);
        return panel.get("deviceId").getAsLong();
    }

    /** The device (made, not bound) goes online or offline, as it reports to the cloud. */
    public static void setOnline(long deviceId, boolean online) {
        state().table(GatewayRoutes.REGISTRY).get(String.valueOf(deviceId)).addProperty("online", online);
    }

    /** The text of the QR code on the gateway (what the app's scanner reads). */
    public static String qrCode(long deviceId) {
        return GatewayRoutes.gatewayCode(String.valueOf(deviceId));
    }

    /** The device as the home keeps it once bound (a copy), or null. */
    public static JsonObject bound(long deviceId) {
        JsonObject device = state().table("devices").get(String.valueOf(deviceId));
        return device == null ? null : device.deepCopy();
    }

    private static JsonObject made(String name, String productId, int classId, String className) {
        JsonObject device = new JsonObject();
        long deviceId = 20_000_000_000L + state().nextId();
        device.addProperty("deviceId", deviceId);
        device.addProperty("deviceName", name);
        device.addProperty("productId", productId);
        device.addProperty("icon", "product/" + productId + ".png");
        device.addProperty("classId", classId);
        device.addProperty("className", className);
        device.addProperty("online", true);
        state().table(GatewayRoutes.REGISTRY).put(String.valueOf(deviceId), device);
        return device;
    }

    private static JsonArray subDevices(long gatewayId) {
        JsonObject gateway = state().table(GatewayRoutes.REGISTRY).get(String.valueOf(gatewayId));
        if (!gateway.has("subDevices")) gateway.add("subDevices", new JsonArray());
        return gateway.getAsJsonArray("subDevices");
    }

    private static JsonObject config(long gatewayId) {
        JsonObject gateway = state().table(GatewayRoutes.REGISTRY).get(String.valueOf(gatewayId));
        if (!gateway.has("config")) {
            JsonObject config = new JsonObject();
            for (String list : new String[]{"rooms", "devices", "internalScenes", "automationScenes"}) {
                config.add(list, new JsonArray());
            }
            gateway.add("config", config);
        }
        return gateway.getAsJsonObject("config");
    }
}
