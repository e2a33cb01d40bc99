// Part of the cloud stand-in (see CloudServer.java): a home's devices, its common devices on the
// home page, device commands (the new state is published over MQTT, as the real cloud does once
// the device reports it) and the gateways' state.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Table "devices": DeviceListInfoBean-shaped records by deviceId (deviceId, deviceName, productId,
 * icon, online, gatewayDeviceId, classId 1 = gateway, className, roomId, roomName, status,
 * functions, fastCommands, functionConfigs) plus homeId, common (shown on the home page),
 * homePageNo (its place there) and deviceNo (its place in the device lists).
 * <p>
 * A device's state is the value of each function in status, functions and fastCommands. Setting
 * one publishes the device's report to the topics MqttServiceConnect subscribes to:
 * smarthome/home/&lt;homeId&gt;/device/status and, for a user's own command,
 * smarthome/user/&lt;userId&gt;/device/result.
 */
final class DeviceRoutes {

    static final String DEVICE_NOT_EXIST = "1004004001";
    static final String NO_PERMISSION_DEVICE = "1004004003";
    static final String DEVICE_OFFLINE = "1004004008";

    static void register(CloudServer cloud) {
        CloudState state = cloud.state;

        cloud.route("GET", "smarthome/api/homepage/getHomePageCommonDevices", call -> {
            HomeRoutes.homePageService();
            int homeId = HomeRoutes.selectedHomeId(state, call.user());
            List<JsonObject> common = state.select("devices", d -> d.get("homeId").getAsInt() == homeId
                    && d.has("common") && d.get("common").getAsBoolean());
            common.sort(Comparator.comparingInt((JsonObject d) -> intOr(d, "homePageNo", Integer.MAX_VALUE))
                    .thenComparingLong(d -> d.get("deviceId").getAsLong()));
            JsonObject page = new JsonObject();
            page.add("records", page(common, call));
            return page;
        });

        // form fields (id, functionId, signCode, value), or a JSON body with deviceId (the door unlock,
        // of a device or of an intercom station)
        cloud.route("POST", "smarthome/api/device/command/control", call -> {
            CloudState.User user = call.user();
            String deviceId = call.optParam("id") != null ? call.optParam("id") : call.param("deviceId");
            if (IntercomRoutes.unlock(state, user.id, deviceId, call.param("functionId"), call.param("value"))) {
                return "success";
            }
            JsonObject device = ownDevice(state, user, deviceId);
            if (!device.get("online").getAsBoolean()) {
                throw new CloudServer.CloudError(DEVICE_OFFLINE, "device offline");
            }
            setFunction(device, Integer.parseInt(call.param("functionId")), call.optParam("signCode"), call.param("value"));
            JsonObject report = report(device);
            Mqtt.publish("smarthome/user/" + user.id + "/device/result", report);
            Mqtt.publish("smarthome/home/" + device.get("homeId").getAsInt() + "/device/status", report);
            return "success";
        });

        // Devices of a class and of a room in the home, with the home's scenes (ScenesModelBean); with
        // addOneClassId=1 the home's gateways (the home page keeps them, with their online state,
        // for the LAN mode).
        cloud.route("GET", "smarthome/api/device/deviceClassList", call -> {
            HomeRoutes.homePageService();
            CloudState.User user = call.user();
            String homeId = call.optParam("homeId");
            int home = homeId == null || homeId.isEmpty() ? HomeRoutes.currentHomeId(state, call)
                    : HomeRoutes.membership(state, user.id, homeId) != null ? Integer.parseInt(homeId) : -1;
            if (home == -1) throw new CloudServer.CloudError(HomeRoutes.HOME_NOT_JOINED, "user does not join the home");
            String classId = call.optParam("classId") != null ? call.optParam("classId") : call.optParam("addOneClassId");
            String roomId = call.optParam("roomId");
            List<JsonObject> devices = state.select("devices", d -> d.get("homeId").getAsInt() == home
                    && (classId == null || d.get("classId").getAsString().equals(classId))
                    && (roomId == null || roomId.equals(str(d, "roomId"))));
            devices.sort(byDeviceNo());
            List<JsonObject> scenes = state.select("scenes", s -> s.get("homeId").getAsInt() == home);
            scenes.sort(SceneManageRoutes.byScenesNo());
            JsonArray scenesModel = new JsonArray();
            for (JsonObject s : scenes) {
                JsonObject scene = s.deepCopy();
                scene.addProperty("available", SceneManageRoutes.available(state, s) ? 0 : 1);
                scene.remove("conditions");
                scenesModel.add(scene);
            }
            JsonObject result = new JsonObject();
            result.addProperty("homeId", home);
            result.add("devList", page(devices, call));
            result.add("scenesModelVOS", scenesModel);
            return result;
        });

        // The home page's order of its common devices (homePageNo), or the device lists' order
        // (deviceNo), after a drag.
        cloud.route("POST", "smarthome/api/custom/devicesort", call -> {
            CloudState.User user = call.user();
            JsonElement list = call.body().get("deviceCustomList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    String place = item.has("deviceNo") ? "deviceNo" : "homePageNo";
                    ownDevice(state, user, item.get("deviceId").getAsString())
                            .addProperty(place, item.get(place).getAsInt());
                }
            }
            return null;
        });
    }

    /** The device lists' order: by deviceNo (as last sorted), then by id. */
    static Comparator<JsonObject> byDeviceNo() {
        return Comparator.comparingInt((JsonObject d) -> intOr(d, "deviceNo", Integer.MAX_VALUE))
                .thenComparingLong(d -> d.get("deviceId").getAsLong());
    }

    /** The device, if it lies in one of the user's homes. */
    static JsonObject ownDevice(CloudState state, CloudState.User user, String deviceId) throws CloudServer.CloudError {
        JsonObject device = state.table("devices").get(deviceId);
        if (device == null) throw new CloudServer.CloudError(DEVICE_NOT_EXIST, "device does not exist");
        if (HomeRoutes.membership(state, user.id, device.get("homeId").getAsString()) == null) {
            throw new CloudServer.CloudError(NO_PERMISSION_DEVICE, "no permission to operate this device");
        }
        return device;
    }

    /**
     * Sets one function of the device (by function id, or by sign code where an entry has no id)
     * in its status, functions and fastCommands.
     */
    static synchronized void setFunction(JsonObject device, int functionId, String signCode, String value) {
        for (String list : new String[]{"status", "functions"}) {
            for (JsonObject f : objects(device, list)) {
                if (intOr(f, "id", -1) == functionId || (!f.has("id") && signCode != null && signCode.equals(str(f, "signCode")))) {
                    f.addProperty("value", value);
                }
            }
        }
        for (JsonObject f : objects(device, "fastCommands")) {
            if (intOr(f, "functionId", -1) == functionId) f.addProperty("value", value);
        }
    }

    /** The device's state report, as MqttResponse: every function's sign code and value. */
    static JsonObject report(JsonObject device) {
        JsonObject report = new JsonObject();
        report.addProperty("serviceId", "001");
        report.addProperty("deviceId", device.get("deviceId").getAsLong());
        report.addProperty("online", device.get("online").getAsBoolean());
        JsonArray states = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (String list : new String[]{"status", "fastCommands"}) {
            for (JsonObject f : objects(device, list)) {
                String sign = str(f, "signCode");
                if (sign == null || seen.contains(sign)) continue;
                seen.add(sign);
                JsonObject s = new JsonObject();
                s.addProperty("signCode", sign);
                s.add("value", f.get("value"));
                states.add(s);
            }
        }
        report.add("deviceStates", states);
        return report;
    }

    /** The sign code of the device's function, from its status or fast commands. */
    static String signCode(JsonObject device, int functionId) {
        for (String list : new String[]{"status", "functions"}) {
            for (JsonObject f : objects(device, list)) if (intOr(f, "id", -1) == functionId) return str(f, "signCode");
        }
        for (JsonObject f : objects(device, "fastCommands")) {
            if (intOr(f, "functionId", -1) == functionId) return str(f, "signCode");
        }
        return null;
    }

    /** One page of records (pageIndex from 1, pageSize); all of them without paging parameters. */
    static JsonArray page(List<JsonObject> all, CloudServer.Call call) {
        int size = call.optParam("pageSize") == null ? Integer.MAX_VALUE : Integer.parseInt(call.optParam("pageSize"));
        int index = call.optParam("pageIndex") == null ? 1 : Integer.parseInt(call.optParam("pageIndex"));
        JsonArray out = new JsonArray();
        long from = (long) (index - 1) * size;
        for (int i = (int) Math.min(from, all.size()); i < all.size() && out.size() < size; i++) out.add(all.get(i).deepCopy());
        return out;
    }

    static List<JsonObject> objects(JsonObject o, String list) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(list) && o.get(list).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(list)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static int intOr(JsonObject o, String field, int otherwise) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : otherwise;
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    /**
     * The cloud's own connection to its MQTT broker (the broker runs on the stand-in's host, port
     * 1883). When no broker is up, reports are dropped with a line on the console, as a cloud with
     * its broker down would.
     */
    static final class Mqtt {
        private static MqttClient client;

        static synchronized void publish(String topic, JsonObject payload) {
            try {
                if (client == null || !client.isConnected()) {
                    String host = URI.create(System.getProperty("smarthome.server", "http://127.0.0.1:18080/")).getHost();
                    if (client != null) client.close();
                    client = null;
                    MqttClient c = new MqttClient("tcp://" + host + ":1883", "standin-cloud", new MemoryPersistence());
                    MqttConnectOptions options = new MqttConnectOptions();
                    options.setCleanSession(true);
                    options.setConnectionTimeout(5);
                    c.connect(options);
                    client = c;
                }
                client.publish(topic, CloudServer.GSON.toJson(payload).getBytes(StandardCharsets.UTF_8), 1, false);
            } catch (MqttException e) {
                System.out.println("[cloud] mqtt publish to " + topic + " failed: " + e);
            }
        }
    }
}
