// Part of the cloud stand-in (see CloudServer.java): what the device screens and the device pages
// ask about single devices (a device's details, its state, a gateway's details), the sensors a
// room shows (sensor settings), the home page's quick display and the choice of common devices.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import standin.ezviz.EzvizCloud;

/**
 * Reads the "devices" table of DeviceRoutes and keeps:
 * <ul>
 * <li>"sensor_config": by "homeId:roomId:type" (roomId 0 for the whole home), the sensor a room
 * shows for a kind of reading ({deviceId});</li>
 * <li>"fast_display": by "userId:homeId", the user's quick display on the home page
 * ({configList: [{deviceId, fastDisplayDataPointId, sort}]}).</li>
 * </ul>
 * A sensor's kind (SensorConfigBean.type) follows the sign code of its reading: 1 temperature,
 * 2 humidity, 3 illuminance, 4 CO2, 5 CO, 6 PM2.5, 7 PM10, 8 AQI, 9 VOC.
 */
final class DeviceManageRoutes {

    static final String SENSOR_CONFIG = "sensor_config";
    static final String FAST_DISPLAY = "fast_display";
    /** The EZVIZ camera product; the home's cameras are held by the EZVIZ account "home-<homeId>". */
    static final String CAMERA = "aa34f417825c43a3bc308a4002b1d2f9";

    private static final String[] SENSOR_SIGNS = {"temperature", "humidity", "illuminance", "co2", "co", "pm2_5", "pm10", "aqi", "voc"};
    private static final String[] SENSOR_NAMES = {"Temperature", "Humidity", "Illuminance", "CO2", "CO", "PM2.5", "PM10", "AQI", "VOC"};
    /** The weather readings the quick display offers (fastDisplayDataPointId 1 and 2). */
    private static final String[] WEATHER_POINTS = {"Outdoor temperature", "Outdoor humidity"};

    static void register(CloudServer cloud) {
        CloudState state = cloud.state;

        // ---- one device: details, state (the device pages and the device list)

        cloud.route("GET", "smarthome/api/device/getInfo", call ->
                info(state, DeviceRoutes.ownDevice(state, call.user(), call.param("id"))));

        cloud.route("GET", "smarthome/api/devicequery/deviceattr", call ->
                info(state, DeviceRoutes.ownDevice(state, call.user(), call.param("deviceId"))));

        // a camera's page (EZDeviceInfoBean: deviceId, deviceName, status)
        cloud.route("GET", "smarthome/api/device/ezviz/queryDeviceInfo", call ->
                info(state, camera(state, call)));

        // the access token of the home's EZVIZ account, AES-encrypted (hex) with the key the app
        // decrypts with (setting "smarthome.ezviz.tokenKey")
        cloud.route("GET", "smarthome/api/device/ezviz/getToken", call -> {
            String token = EzvizCloud.accessToken("home-" + camera(state, call).get("homeId").getAsString());
            try {
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(System.getProperty("smarthome.ezviz.tokenKey", "")
                        .getBytes(StandardCharsets.UTF_8), "AES"));
                byte[] sealed = cipher.doFinal(token.getBytes(StandardCharsets.UTF_8));
                return new JsonPrimitive(String.format("%0" + 2 * sealed.length + "x", new BigInteger(1, sealed)));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        });

        cloud.route("GET", "smarthome/api/devicequery/getGatewayInfo", call -> {
            JsonObject gateway = DeviceRoutes.ownDevice(state, call.user(), call.param("deviceId"));
            JsonObject info = info(state, gateway);
            long id = gateway.get("deviceId").getAsLong();
            info.addProperty("subsetCount", state.select("devices", d -> d.get("deviceId").getAsLong() != id
                    && gatewayOf(d) == id).size());
            return info;
        });

        // ---- the sensors a room shows, one of each kind

        cloud.route("GET", "smarthome/api/config/getSensorConfig", call -> {
            CloudState.User user = call.user();
            int home = HomeRoutes.currentHomeId(state, call);
            int room = roomOf(call.optParam("roomId"));
            Map<Integer, JsonArray> kinds = new LinkedHashMap<>();
            for (JsonObject d : homeDevices(state, home)) {
                if (room != 0 && DeviceRoutes.intOr(d, "roomId", 0) != room) continue;
                int type = sensorType(d);
                if (type == 0) continue;
                JsonObject chosen = state.table(SENSOR_CONFIG).get(home + ":" + room + ":" + type);
                JsonObject sensor = new JsonObject();
                sensor.addProperty("deviceId", d.get("deviceId").getAsLong());
                sensor.addProperty("deviceName", DeviceRoutes.str(d, "deviceName"));
                sensor.addProperty("deviceIcon", DeviceRoutes.str(d, "icon"));
                sensor.addProperty("roomName", DeviceRoutes.str(d, "roomName"));
                sensor.addProperty("value", reading(d, type));
                sensor.addProperty("unit", "");
                sensor.addProperty("isSelected", chosen != null && chosen.get("deviceId").getAsLong() == d.get("deviceId").getAsLong() ? 1 : 0);
                sensor.addProperty("type", type);
                kinds.computeIfAbsent(type, t -> new JsonArray()).add(sensor);
            }
            JsonArray groups = new JsonArray();
            kinds.entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(e -> {
                JsonObject group = new JsonObject();
                group.addProperty("type", e.getKey());
                group.add("sensorDevices", e.getValue());
                groups.add(group);
            });
            return groups;
        });

        cloud.route("POST", "smarthome/api/config/setSensorConfig", call -> {
            CloudState.User user = call.user();
            JsonObject device = DeviceRoutes.ownDevice(state, user, call.param("deviceId"));
            int type = Integer.parseInt(call.param("type"));
            if (sensorType(device) != type) throw new CloudServer.CloudError("-1", "the device has no reading of this kind");
            JsonObject chosen = new JsonObject();
            chosen.addProperty("deviceId", device.get("deviceId").getAsLong());
            state.table(SENSOR_CONFIG).put(device.get("homeId").getAsInt() + ":" + roomOf(call.optParam("roomId")) + ":" + type, chosen);
            return true;
        });

        // ---- the home page's quick display: weather readings, then one group per kind of sensor

        cloud.route("GET", "smarthome/api/config/getFastDisplayConfig", call -> {
            CloudState.User user = call.user();
            int home = HomeRoutes.currentHomeId(state, call);
            JsonObject saved = state.table(FAST_DISPLAY).get(user.id + ":" + home);
            List<String> chosen = new ArrayList<>();
            for (JsonObject c : DeviceRoutes.objects(saved == null ? new JsonObject() : saved, "configList")) {
                chosen.add(DeviceRoutes.str(c, "deviceId") + ":" + DeviceRoutes.str(c, "fastDisplayDataPointId"));
            }
            JsonArray groups = new JsonArray();
            JsonArray weather = new JsonArray();
            for (int i = 0; i < WEATHER_POINTS.length; i++) {
                JsonObject point = new JsonObject();
                point.addProperty("fastDisplayDataPointId", i + 1);
                point.addProperty("name", WEATHER_POINTS[i]);
                point.addProperty("selected", chosen.contains("null:" + (i + 1)));
                weather.add(point);
            }
            groups.add(group(0, 0, "Weather", weather));
            Map<Integer, JsonArray> kinds = new LinkedHashMap<>();
            for (JsonObject d : homeDevices(state, home)) {
                int type = sensorType(d);
                if (type == 0) continue;
                JsonObject row = new JsonObject();
                row.addProperty("deviceId", d.get("deviceId").getAsLong());
                row.addProperty("fastDisplayDataPointId", 10 + type);
                row.addProperty("name", DeviceRoutes.str(d, "deviceName"));
                row.addProperty("icon", DeviceRoutes.str(d, "icon"));
                row.addProperty("deviceRoomName", DeviceRoutes.str(d, "roomName"));
                row.addProperty("selected", chosen.contains(d.get("deviceId").getAsLong() + ":" + (10 + type)));
                kinds.computeIfAbsent(type, t -> new JsonArray()).add(row);
            }
            kinds.entrySet().stream().sorted(Map.Entry.comparingByKey())
                    .forEach(e -> groups.add(group(e.getKey(), e.getKey(), SENSOR_NAMES[e.getKey() - 1], e.getValue())));
            return groups;
        });

        cloud.route("POST", "smarthome/api/config/setFastDisplayConfig", call -> {
            CloudState.User user = call.user();
            int home = HomeRoutes.currentHomeId(state, call);
            JsonObject saved = new JsonObject();
            JsonElement list = call.body().get("configList");
            saved.add("configList", list != null && list.isJsonArray() ? list : new JsonArray());
            state.table(FAST_DISPLAY).put(user.id + ":" + home, saved);
            return true;
        });

        // ---- the home page's common devices, chosen from all of the home's devices

        cloud.route("POST", "smarthome/api/custom/commonDevices", call -> {
            CloudState.User user = call.user();
            if (call.json != null && call.json.isJsonArray()) {
                for (JsonElement e : call.json.getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    DeviceRoutes.ownDevice(state, user, item.get("deviceId").getAsString())
                            .addProperty("common", item.get("common").getAsInt() == 1);
                }
            }
            return "success";
        });
    }

    /** A device's details as a device page reads them (WebGetDeviceInfoResult), with its state. */
    /** The camera (EZVIZ product) of the user's home that the call names by "deviceId". */
    private static JsonObject camera(CloudState state, CloudServer.Call call) throws CloudServer.CloudError {
        JsonObject device = DeviceRoutes.ownDevice(state, call.user(), call.param("deviceId"));
        if (!CAMERA.equals(DeviceRoutes.str(device, "productId"))) {
            throw new CloudServer.CloudError(DeviceRoutes.DEVICE_NOT_EXIST, "no camera with this id");
        }
        return device;
    }

    static JsonObject info(CloudState state, JsonObject device) {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"deviceId", "deviceName", "icon", "roomName", "className", "online",
                "gatewayDeviceId", "version", "mac", "productId", "roomId"}) {
            if (device.has(field)) info.add(field, device.get(field));
        }
        info.add("homeId", device.get("homeId"));
        JsonObject gateway = state.table("devices").get(String.valueOf(gatewayOf(device)));
        if (gateway != null) info.add("gatewayDeviceName", gateway.get("deviceName"));
        JsonArray status = new JsonArray();
        for (JsonObject f : DeviceRoutes.objects(device, "status")) status.add(f.deepCopy());
        info.add("status", status);
        return info;
    }

    private static List<JsonObject> homeDevices(CloudState state, int home) {
        List<JsonObject> devices = state.select("devices", d -> d.get("homeId").getAsInt() == home);
        devices.sort(DeviceRoutes.byDeviceNo());
        return devices;
    }

    /** The id of the device's gateway (11 digits once bound), or -1. */
    private static long gatewayOf(JsonObject device) {
        String id = DeviceRoutes.str(device, "gatewayDeviceId");
        return id == null || id.isEmpty() ? -1 : Long.parseLong(id);
    }

    private static int roomOf(String roomId) {
        return roomId == null || roomId.isEmpty() ? 0 : Integer.parseInt(roomId);
    }

    /** The kind of reading the device gives (1 to 9), or 0 when it is no such sensor. */
    static int sensorType(JsonObject device) {
        for (JsonObject f : DeviceRoutes.objects(device, "status")) {
            String sign = String.valueOf(DeviceRoutes.str(f, "signCode")).toLowerCase().replace(".", "_");
            for (int i = 0; i < SENSOR_SIGNS.length; i++) {
                if (sign.equals(SENSOR_SIGNS[i])) return i + 1;
            }
        }
        return 0;
    }

    private static String reading(JsonObject device, int type) {
        for (JsonObject f : DeviceRoutes.objects(device, "status")) {
            String sign = String.valueOf(DeviceRoutes.str(f, "signCode")).toLowerCase().replace(".", "_");
            if (sign.equals(SENSOR_SIGNS[type - 1])) return DeviceRoutes.str(f, "value");
        }
        return "";
    }

    private static JsonObject group(int sort, int type, String name, JsonArray rows) {
        JsonObject group = new JsonObject();
        group.addProperty("sort", sort);
        group.addProperty("type", type);
        group.addProperty("name", name);
        group.add("dataList", rows);
        return group;
    }
}
