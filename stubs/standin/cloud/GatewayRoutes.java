// Part of the cloud stand-in (see CloudServer.java): adding gateways and devices. What the add
// screens list (the product catalogue), a gateway's basic data from its QR code, bind tokens and
// their results, binding a gateway or its child devices to a home, a gateway's own configuration
// (rooms, devices, scenes) synced into the home with its room conflicts, the KNX gateways' default
// configuration, the production system's lookup of a 3-inch panel's code, and the report a device
// sends when it joins with a bind token.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.cloud.CloudServer.CloudError;

/**
 * Tables:
 * <ul>
 * <li>"registry": every device the vendor made that has reported to the cloud, bound or not, by
 * deviceId: deviceId, deviceName, productId, productClassId, icon, classId (1 = gateway),
 * className, online, urlString and dataCenterCode (a gateway's control page and data centre),
 * codeToken (the code a 3-inch panel shows, "gvs:..."), whatever DeviceRoutes keeps of a bound
 * device (status, functions, fastCommands), subDevices (a gateway's child devices, records of the
 * same shape) and config (a gateway's own configuration: rooms {configRoomId, roomName, areaName},
 * devices {configRoomId, deviceId, deviceName, productId, classId, className, icon}, internalScenes
 * and automationScenes {configRoomId, scenesId, scenesName}). Once synced, a config room keeps the
 * home's roomId and a config scene the home's scenesId (homeScenesId).</li>
 * <li>"bindTokens": a bind token by its value: userId, homeId (the home the user was in), type,
 * gatewayId, deviceIds (what the app asked it for) and bound (BindDeviceBean-shaped: what was
 * bound with it so far).</li>
 * <li>"productCatalog": the add screen's device types, AddDeviceListBean-shaped, in order.</li>
 * </ul>
 * A bound device is a "devices" record as DeviceRoutes keeps them (homeId, gatewayDeviceId, roomId,
 * roomName, common false), so the home's device lists show it.
 */
final class GatewayRoutes {

    // error codes the app handles (http/HttpStatusCode)
    static final String UNBOUND_SUBSET_NOT_EXIST = "1004004005";
    static final String GATEWAY_IS_BOUND = "1004004010";
    static final String GATEWAY_NOT_BOUND = "1004004012";
    static final String TOKEN_EXPIRED = "1004004011";
    static final String DEVICE_HAS_BEEN_BOUND = "1004004013";
    static final String CONFIG_NOT_EXIST = "-1004004004";

    static final String REGISTRY = "registry";
    static final String TOKENS = "bindTokens";
    static final String CATALOG = "productCatalog";

    /** The 3-inch panel's product id (the app asks for it by this id). */
    static final String THREE_INCH_PANEL = "a4c49be82f124ffb8c130312d4cf71d5";

    private GatewayRoutes() {
    }

    static void register(CloudServer cloud) {
        CloudState state = cloud.state;
        String bind = "smarthome/api/device/bind/";
        String config = "smarthome/api/device/gateway/config/";
        if (state.table(CATALOG).isEmpty()) catalog(state);

        // ---- what can be added

        cloud.route("GET", "smarthome/api/config/getAddDeviceConfig", call -> {
            call.user();
            return new ArrayList<>(state.table(CATALOG).values());
        });

        // the gateways of the home the request is about (KnxListBean: deviceId, deviceName)
        cloud.route("GET", "smarthome/api/device/getGatewayList", call -> {
            int homeId = HomeRoutes.currentHomeId(state, call);
            List<JsonObject> gateways = state.select("devices", d -> d.get("homeId").getAsInt() == homeId
                    && "1".equals(DeviceRoutes.str(d, "classId")));
            gateways.sort(Comparator.comparingLong(d -> d.get("deviceId").getAsLong()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : gateways) out.add(basic(g, false));
            return out;
        });

        // ---- a gateway found by its QR code, and devices by id

        cloud.route("POST", bind + "deviceInfo", call -> {
            call.user();
            JsonObject gateway = made(state, call.param("deviceId"));
            JsonObject info = basic(gateway, true);
            info.addProperty("urlString", DeviceRoutes.str(gateway, "urlString"));
            info.addProperty("dataCenterCode", DeviceRoutes.str(gateway, "dataCenterCode"));
            return info;
        });

        cloud.route("GET", "device-service/deviceInfo/deviceBasicInfo", call -> {
            call.user();
            List<JsonObject> out = new ArrayList<>();
            for (String id : ids(call.param("deviceIds"))) {
                JsonObject device = state.table(REGISTRY).get(id);
                if (device != null) out.add(basic(device, false));
            }
            return out;
        });

        // the production system: what a 3-inch panel's code stands for (a gateway QR code's text)
        cloud.route("GET", "produce-management/api/codeinfo/getInfo", call -> {
            String code = call.param("codeToken");
            List<JsonObject> panels = state.select(REGISTRY, d -> code.equals(DeviceRoutes.str(d, "codeToken")));
            if (panels.isEmpty()) throw new CloudError(DeviceRoutes.DEVICE_NOT_EXIST, "code does not exist");
            JsonObject info = new JsonObject();
            info.addProperty("codeInfo", gatewayCode(panels.get(0).get("deviceId").getAsString()));
            return info;
        });

        // ---- bind tokens and their results

        cloud.route("GET", bind + "generateBindToken", call -> token(state, call));
        cloud.route("GET", "device-service/device/init/generateBindToken", call -> token(state, call));

        cloud.route("GET", bind + "getBindResult", call -> {
            JsonObject token = token(state, call.user(), call.param("token"));
            return token.getAsJsonArray("bound");
        });

        // ---- binding

        cloud.route("POST", bind + "bindGateway", call -> {
            CloudState.User user = call.user();
            JsonObject body = call.body();
            JsonObject token = token(state, user, str(body, "token"));
            String homeId = str(body, "homeId");
            if (HomeRoutes.membership(state, user.id, homeId) == null) {
                throw new CloudError(HomeManageRoutes.NO_PERMISSION_HOME, "no permission to operate this home");
            }
            synchronized (state) {
                JsonObject gateway = made(state, str(body, "deviceId"));
                if (state.table("devices").containsKey(gateway.get("deviceId").getAsString())) {
                    throw new CloudError(GATEWAY_IS_BOUND, "gateway is bound");
                }
                if (!online(gateway)) throw new CloudError(DeviceRoutes.DEVICE_OFFLINE, "device offline");
                JsonObject device = bindDevice(state, gateway, Integer.parseInt(homeId), gateway.get("deviceId").getAsLong());
                token.getAsJsonArray("bound").add(basic(device, true));
            }
            return "success";
        });

        // child devices of a bound gateway: as a JSON body (gatewayDeviceId, subDeviceIds, token)
        // or as parameters (deviceId, subDeviceIds "a,b", token)
        cloud.route("POST", bind + "bindSubset", call -> {
            CloudState.User user = call.user();
            JsonObject body = call.body();
            String gatewayId;
            List<String> subIds = new ArrayList<>();
            if (body.has("gatewayDeviceId")) {
                gatewayId = str(body, "gatewayDeviceId");
                for (JsonElement e : body.getAsJsonArray("subDeviceIds")) subIds.add(e.getAsString());
            } else {
                gatewayId = call.param("deviceId");
                subIds.addAll(ids(call.param("subDeviceIds")));
            }
            JsonObject token = token(state, user, body.has("token") ? str(body, "token") : call.param("token"));
            synchronized (state) {
                JsonObject gateway = boundGateway(state, user, gatewayId);
                List<JsonObject> children = new ArrayList<>();
                for (String id : subIds) children.add(child(state, gateway, id));
                if (!online(gateway)) throw new CloudError(DeviceRoutes.DEVICE_OFFLINE, "device offline");
                for (JsonObject c : children) {
                    JsonObject device = bindDevice(state, c, gateway.get("homeId").getAsInt(), gateway.get("deviceId").getAsLong());
                    token.getAsJsonArray("bound").add(basic(device, true));
                }
            }
            return "success";
        });

        // devices found by their own code, each bound on its own (the outcome is the token's result)
        cloud.route("POST", bind + "bindSingle", call -> {
            CloudState.User user = call.user();
            JsonObject token = token(state, user, call.param("token"));
            synchronized (state) {
                List<JsonObject> devices = new ArrayList<>();
                for (String id : ids(call.param("deviceIds"))) {
                    JsonObject device = made(state, id);
                    if (state.table("devices").containsKey(id)) throw new CloudError(DEVICE_HAS_BEEN_BOUND, "device has been bound");
                    devices.add(device);
                }
                for (JsonObject d : devices) {
                    token.getAsJsonArray("bound").add(basic(bindDevice(state, d, token.get("homeId").getAsInt(), 0), true));
                }
            }
            return null;
        });

        // the device side: a device that was handed a bind token (over the LAN) reports it
        cloud.route("POST", "device-service/device/bind/report", call -> {
            JsonObject body = call.body();
            synchronized (state) {
                JsonObject token = state.table(TOKENS).get(str(body, "token"));
                if (token == null) throw new CloudError(TOKEN_EXPIRED, "token is expired");
                JsonObject device = made(state, str(body, "deviceId"));
                if (state.table("devices").containsKey(device.get("deviceId").getAsString())) {
                    throw new CloudError(GATEWAY_IS_BOUND, "gateway is bound");
                }
                JsonObject bound = bindDevice(state, device, token.get("homeId").getAsInt(), device.get("deviceId").getAsLong());
                token.getAsJsonArray("bound").add(basic(bound, true));
            }
            return "success";
        });

        // unbound child devices of the gateway (of one product, when productId or productClass
        // names one)
        cloud.route("GET", bind + "getUnboundSubset", call -> {
            CloudState.User user = call.user();
            JsonObject gateway = boundGateway(state, user, call.param("deviceId"));
            String product = call.optParam("productId") != null ? call.optParam("productId") : call.optParam("productClass");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : DeviceRoutes.objects(state.table(REGISTRY).get(gateway.get("deviceId").getAsString()), "subDevices")) {
                if (state.table("devices").containsKey(c.get("deviceId").getAsString())) continue;
                if (product != null && !product.isEmpty() && !"0".equals(product)
                        && !product.equals(DeviceRoutes.str(c, "productId")) && !product.equals(DeviceRoutes.str(c, "productClassId"))) {
                    continue;
                }
                out.add(basic(c, false));
            }
            return out;
        });

        // ---- a gateway's own configuration

        cloud.route("GET", config + "getGatewayDefaultConfig", call -> {
            CloudState.User user = call.user();
            JsonObject gateway = boundGateway(state, user, call.param("deviceId"));
            JsonObject cfg = config(state, gateway);
            int homeId = gateway.get("homeId").getAsInt();
            JsonObject sync = new JsonObject();
            sync.addProperty("gatewayDeviceId", gateway.get("deviceId").getAsLong());
            JsonArray rooms = new JsonArray();
            for (JsonObject r : DeviceRoutes.objects(cfg, "rooms")) {
                JsonObject room = new JsonObject();
                room.addProperty("configRoomId", r.get("configRoomId").getAsInt());
                room.addProperty("roomName", DeviceRoutes.str(r, "roomName"));
                JsonObject home = homeRoom(state, r);
                room.addProperty("roomId", home == null ? 0 : home.get("roomId").getAsInt());
                room.addProperty("loaded", home == null ? 0 : 1);
                rooms.add(room);
            }
            sync.add("rooms", rooms);
            JsonArray devices = new JsonArray();
            for (JsonObject d : DeviceRoutes.objects(cfg, "devices")) {
                JsonObject device = new JsonObject();
                device.addProperty("configRoomId", d.get("configRoomId").getAsInt());
                device.addProperty("deviceId", d.get("deviceId").getAsLong());
                device.addProperty("deviceName", DeviceRoutes.str(d, "deviceName"));
                device.addProperty("roomName", configRoomName(cfg, d));
                JsonObject bound = state.table("devices").get(d.get("deviceId").getAsString());
                device.addProperty("loaded", bound != null && bound.get("homeId").getAsInt() == homeId ? 1 : 0);
                devices.add(device);
            }
            sync.add("devices", devices);
            sync.add("internalScenes", scenes(state, cfg, "internalScenes"));
            sync.add("automationScenes", scenes(state, cfg, "automationScenes"));
            return sync;
        });

        // the chosen rooms whose names the home already has (each with the home's room id)
        cloud.route("POST", config + "checkGatewayConfigConflict", call -> {
            int homeId = HomeRoutes.currentHomeId(state, call);
            JsonArray conflicts = new JsonArray();
            JsonElement list = call.body().get("roomList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject room = e.getAsJsonObject();
                    if (DeviceRoutes.intOr(room, "loaded", 0) == 1) continue;
                    JsonObject same = roomNamed(state, homeId, DeviceRoutes.str(room, "roomName"));
                    if (same == null) continue;
                    JsonObject conflict = room.deepCopy();
                    conflict.addProperty("roomId", same.get("roomId").getAsInt());
                    conflicts.add(conflict);
                }
            }
            JsonObject result = new JsonObject();
            result.add("conflictRooms", conflicts);
            return result;
        });

        // syncs the chosen rooms, devices and scenes into the gateway's home; a room in conflict
        // joins the home's room of that name (conflictType 1) or is made beside it (2)
        cloud.route("POST", config + "loadConfig", call -> {
            CloudState.User user = call.user();
            JsonObject body = call.body();
            synchronized (state) {
                JsonObject gateway = boundGateway(state, user, str(body, "gatewayDeviceId"));
                JsonObject cfg = config(state, gateway);
                int homeId = gateway.get("homeId").getAsInt();
                Map<Integer, Integer> merge = new HashMap<>();
                if (DeviceRoutes.intOr(body, "conflictType", 0) == 1) {
                    for (JsonObject c : DeviceRoutes.objects(body, "configConflictRooms")) {
                        merge.put(c.get("configRoomId").getAsInt(), c.get("roomId").getAsInt());
                    }
                }
                if (body.has("rooms") && body.get("rooms").isJsonArray()) {
                    for (JsonElement e : body.getAsJsonArray("rooms")) {
                        JsonObject r = configRoom(cfg, e.getAsInt());
                        if (r == null || homeRoom(state, r) != null) continue;
                        Integer roomId = merge.get(e.getAsInt());
                        r.addProperty("roomId", roomId != null ? roomId : addRoom(state, homeId, DeviceRoutes.str(r, "roomName")));
                    }
                }
                for (JsonObject d : DeviceRoutes.objects(body, "devices")) {
                    JsonObject cd = configDevice(cfg, d.get("deviceId").getAsString());
                    if (cd == null || state.table("devices").containsKey(cd.get("deviceId").getAsString())) continue;
                    JsonObject device = bindDevice(state, cd, homeId, gateway.get("deviceId").getAsLong());
                    inRoom(state, device, configRoom(cfg, cd.get("configRoomId").getAsInt()));
                }
                for (JsonObject s : DeviceRoutes.objects(body, "scenes")) {
                    JsonObject cs = configScene(cfg, s.get("scenesId").getAsInt());
                    if (cs == null || homeScene(state, cs) != null) continue;
                    addScene(state, homeId, cfg, cs);
                }
            }
            return null;
        });

        // ---- KNX gateways: their whole default configuration, loaded at once or shown

        cloud.route("POST", config + "batchLoadConfig", call -> {
            CloudState.User user = call.user();
            synchronized (state) {
                for (String id : ids(call.param("deviceIds"))) {
                    JsonObject gateway = boundGateway(state, user, id);
                    JsonObject cfg = config(state, gateway);
                    int homeId = gateway.get("homeId").getAsInt();
                    for (JsonObject r : DeviceRoutes.objects(cfg, "rooms")) {
                        if (homeRoom(state, r) != null) continue;
                        JsonObject same = roomNamed(state, homeId, DeviceRoutes.str(r, "roomName"));
                        r.addProperty("roomId", same != null ? same.get("roomId").getAsInt()
                                : addRoom(state, homeId, DeviceRoutes.str(r, "roomName")));
                    }
                    for (JsonObject cd : DeviceRoutes.objects(cfg, "devices")) {
                        if (state.table("devices").containsKey(cd.get("deviceId").getAsString())) continue;
                        JsonObject device = bindDevice(state, cd, homeId, gateway.get("deviceId").getAsLong());
                        inRoom(state, device, configRoom(cfg, cd.get("configRoomId").getAsInt()));
                    }
                    for (String list : new String[]{"internalScenes", "automationScenes"}) {
                        for (JsonObject cs : DeviceRoutes.objects(cfg, list)) {
                            if (homeScene(state, cs) == null) addScene(state, homeId, cfg, cs);
                        }
                    }
                }
            }
            return null;
        });

        deviceConfig(cloud, state, config);

        // GateWayConfigBean: per gateway its rooms (roomName, areaName) with their devices
        cloud.route("GET", config + "getDoubleGatewayDefaultConfig", call -> {
            CloudState.User user = call.user();
            List<JsonObject> out = new ArrayList<>();
            for (String id : ids(call.param("deviceIds"))) {
                JsonObject gateway = boundGateway(state, user, id);
                JsonObject cfg = config(state, gateway);
                JsonObject bean = new JsonObject();
                bean.addProperty("deviceId", id);
                JsonArray rooms = new JsonArray();
                for (JsonObject r : DeviceRoutes.objects(cfg, "rooms")) {
                    JsonObject room = new JsonObject();
                    room.addProperty("roomName", DeviceRoutes.str(r, "roomName"));
                    room.addProperty("areaName", DeviceRoutes.str(r, "areaName"));
                    JsonArray devices = new JsonArray();
                    for (JsonObject d : DeviceRoutes.objects(cfg, "devices")) {
                        if (d.get("configRoomId").getAsInt() != r.get("configRoomId").getAsInt()) continue;
                        JsonObject device = new JsonObject();
                        device.addProperty("deviceName", DeviceRoutes.str(d, "deviceName"));
                        devices.add(device);
                    }
                    room.add("devices", devices);
                    rooms.add(room);
                }
                bean.add("rooms", rooms);
                out.add(bean);
            }
            return out;
        });
    }

    /**
     * A gateway pointed at a server and data centre (the second bind screen): the cloud hands the
     * gateway its urlString and dataCenterCode, which it then keeps; the request's session (table
     * "deviceConfigs": deviceId, urlString, dataCenterCode) tells the app it was taken.
     */
    private static void deviceConfig(CloudServer cloud, CloudState state, String config) {
        cloud.route("POST", config + "deviceConfig", call -> {
            call.user();
            JsonObject body = call.body();
            synchronized (state) {
                JsonObject gateway = made(state, str(body, "deviceId"));
                if (!online(gateway)) throw new CloudError(DeviceRoutes.DEVICE_OFFLINE, "device offline");
                JsonObject session = new JsonObject();
                session.addProperty("deviceId", gateway.get("deviceId").getAsString());
                session.addProperty("urlString", str(body, "urlString"));
                session.addProperty("dataCenterCode", str(body, "dataCenterCode"));
                gateway.addProperty("urlString", str(body, "urlString"));
                gateway.addProperty("dataCenterCode", str(body, "dataCenterCode"));
                String sessionId = UUID.randomUUID().toString().replace("-", "");
                state.table("deviceConfigs").put(sessionId, session);
                return sessionId;
            }
        });
        cloud.route("GET", config + "deviceConfigResult", call -> {
            call.user();
            String sessionId = call.optParam("sessionId");
            JsonObject session = sessionId == null ? null : state.table("deviceConfigs").get(sessionId);
            return session != null && call.param("deviceId").equals(str(session, "deviceId"));
        });
    }

    // ---------------------------------------------------------------- made and bound devices

    /** A device the vendor made (bound or not). */
    private static JsonObject made(CloudState state, String deviceId) throws CloudError {
        JsonObject device = deviceId == null ? null : state.table(REGISTRY).get(deviceId);
        if (device == null) throw new CloudError(DeviceRoutes.DEVICE_NOT_EXIST, "device does not exist");
        return device;
    }

    private static boolean online(JsonObject device) {
        return !device.has("online") || device.get("online").getAsBoolean();
    }

    /** The gateway, bound in one of the user's homes. */
    private static JsonObject boundGateway(CloudState state, CloudState.User user, String deviceId) throws CloudError {
        JsonObject gateway = state.table("devices").get(String.valueOf(deviceId));
        if (gateway == null) {
            made(state, deviceId);
            throw new CloudError(GATEWAY_NOT_BOUND, "gateway is not bound");
        }
        return DeviceRoutes.ownDevice(state, user, deviceId);
    }

    /** An unbound child device of the gateway. */
    private static JsonObject child(CloudState state, JsonObject gateway, String deviceId) throws CloudError {
        for (JsonObject c : DeviceRoutes.objects(state.table(REGISTRY).get(gateway.get("deviceId").getAsString()), "subDevices")) {
            if (!c.get("deviceId").getAsString().equals(deviceId)) continue;
            if (state.table("devices").containsKey(deviceId)) throw new CloudError(DEVICE_HAS_BEEN_BOUND, "device has been bound");
            return c;
        }
        throw new CloudError(UNBOUND_SUBSET_NOT_EXIST, "unbound subset does not exist");
    }

    /** Binds a made device into the home (under the gateway, 0 for none) as DeviceRoutes keeps devices. */
    private static JsonObject bindDevice(CloudState state, JsonObject made, int homeId, long gatewayId) {
        JsonObject device = new JsonObject();
        for (Map.Entry<String, JsonElement> e : made.entrySet()) {
            switch (e.getKey()) {
                case "subDevices": case "config": case "codeToken": case "configRoomId":
                    break;
                default:
                    device.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        device.addProperty("online", online(made));
        if (!device.has("classId")) device.addProperty("classId", 0);
        device.addProperty("gatewayDeviceId", gatewayId);
        device.addProperty("homeId", homeId);
        device.addProperty("common", false);
        state.table("devices").put(made.get("deviceId").getAsString(), device);
        return device;
    }

    /** deviceId, deviceName and icon (as a string id, or as the number the bean takes). */
    private static JsonObject basic(JsonObject device, boolean longId) {
        JsonObject out = new JsonObject();
        if (longId) out.addProperty("deviceId", device.get("deviceId").getAsLong());
        else out.addProperty("deviceId", device.get("deviceId").getAsString());
        out.addProperty("deviceName", DeviceRoutes.str(device, "deviceName"));
        out.addProperty("icon", DeviceRoutes.str(device, "icon"));
        return out;
    }

    /** The text of a gateway's QR code: base64 of IndoorStationBean (business 1, never expires). */
    static String gatewayCode(String deviceId) {
        String json = "{\"businessId\":1,\"expireTime\":-1,\"payload\":{\"devices\":[{\"deviceId\":\"" + deviceId + "\"}]}}";
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- tokens

    private static String token(CloudState state, CloudServer.Call call) throws CloudError {
        CloudState.User user = call.user();
        JsonObject token = new JsonObject();
        String value = UUID.randomUUID().toString().replace("-", "");
        token.addProperty("token", value);
        token.addProperty("userId", user.id);
        token.addProperty("homeId", HomeRoutes.currentHomeId(state, call));
        token.addProperty("type", call.optParam("type"));
        token.addProperty("gatewayId", call.optParam("gatewayId"));
        token.addProperty("deviceIds", call.optParam("deviceIds"));
        token.add("bound", new JsonArray());
        state.table(TOKENS).put(value, token);
        return value;
    }

    private static JsonObject token(CloudState state, CloudState.User user, String value) throws CloudError {
        JsonObject token = value == null ? null : state.table(TOKENS).get(value);
        if (token == null || token.get("userId").getAsInt() != user.id) throw new CloudError(TOKEN_EXPIRED, "token is expired");
        return token;
    }

    // ---------------------------------------------------------------- a gateway's configuration

    private static JsonObject config(CloudState state, JsonObject gateway) throws CloudError {
        JsonObject made = state.table(REGISTRY).get(gateway.get("deviceId").getAsString());
        if (made == null || !made.has("config")) throw new CloudError(CONFIG_NOT_EXIST, "the device config does not exist");
        return made.getAsJsonObject("config");
    }

    private static JsonObject configRoom(JsonObject cfg, int configRoomId) {
        for (JsonObject r : DeviceRoutes.objects(cfg, "rooms")) {
            if (r.get("configRoomId").getAsInt() == configRoomId) return r;
        }
        return null;
    }

    private static String configRoomName(JsonObject cfg, JsonObject item) {
        JsonObject room = configRoom(cfg, item.get("configRoomId").getAsInt());
        return room == null ? null : DeviceRoutes.str(room, "roomName");
    }

    private static JsonObject configDevice(JsonObject cfg, String deviceId) {
        for (JsonObject d : DeviceRoutes.objects(cfg, "devices")) {
            if (d.get("deviceId").getAsString().equals(deviceId)) return d;
        }
        return null;
    }

    private static JsonObject configScene(JsonObject cfg, int scenesId) {
        for (String list : new String[]{"internalScenes", "automationScenes"}) {
            for (JsonObject s : DeviceRoutes.objects(cfg, list)) {
                if (s.get("scenesId").getAsInt() == scenesId) return s;
            }
        }
        return null;
    }

    /** The home's room a config room was synced to, if it is still there. */
    private static JsonObject homeRoom(CloudState state, JsonObject configRoom) {
        return configRoom.has("roomId") ? state.table("rooms").get(configRoom.get("roomId").getAsString()) : null;
    }

    private static JsonObject homeScene(CloudState state, JsonObject configScene) {
        return configScene.has("homeScenesId") ? state.table("scenes").get(configScene.get("homeScenesId").getAsString()) : null;
    }

    private static JsonArray scenes(CloudState state, JsonObject cfg, String list) {
        JsonArray out = new JsonArray();
        for (JsonObject s : DeviceRoutes.objects(cfg, list)) {
            JsonObject scene = new JsonObject();
            scene.addProperty("configRoomId", s.get("configRoomId").getAsInt());
            scene.addProperty("scenesId", s.get("scenesId").getAsInt());
            scene.addProperty("scenesName", DeviceRoutes.str(s, "scenesName"));
            scene.addProperty("roomName", configRoomName(cfg, s));
            scene.addProperty("loaded", homeScene(state, s) == null ? 0 : 1);
            out.add(scene);
        }
        return out;
    }

    private static JsonObject roomNamed(CloudState state, int homeId, String name) {
        for (JsonObject r : state.select("rooms", r -> r.get("homeId").getAsInt() == homeId)) {
            if (r.get("roomName").getAsString().equals(name)) return r;
        }
        return null;
    }

    /** A new room of the home, at the end of its order (as HomeManageRoutes adds them); its id. */
    private static int addRoom(CloudState state, int homeId, String name) {
        JsonObject room = new JsonObject();
        int roomId = state.nextId();
        room.addProperty("roomId", roomId);
        room.addProperty("roomName", name);
        room.addProperty("homeId", homeId);
        room.add("sortId", null);
        room.addProperty("roomNo", state.select("rooms", r -> r.get("homeId").getAsInt() == homeId).size() + 1);
        state.table("rooms").put(String.valueOf(roomId), room);
        return roomId;
    }

    private static void inRoom(CloudState state, JsonObject device, JsonObject configRoom) {
        JsonObject room = configRoom == null ? null : homeRoom(state, configRoom);
        if (room == null) return;
        device.addProperty("roomId", room.get("roomId").getAsInt());
        device.addProperty("roomName", room.get("roomName").getAsString());
    }

    /** The gateway's scene as a scene of the home: a default scene, or an automation. */
    private static void addScene(CloudState state, int homeId, JsonObject cfg, JsonObject configScene) {
        JsonObject scene = new JsonObject();
        int scenesId = state.nextId();
        scene.addProperty("scenesId", scenesId);
        scene.addProperty("scenesName", DeviceRoutes.str(configScene, "scenesName"));
        scene.addProperty("scenesType", DeviceRoutes.objects(cfg, "automationScenes").contains(configScene) ? 2 : 1);
        scene.addProperty("state", 1);
        scene.addProperty("available", 0);
        scene.addProperty("homeId", homeId);
        scene.addProperty("isCommon", 0);
        JsonObject room = configRoom(cfg, configScene.get("configRoomId").getAsInt());
        JsonObject homeRoom = room == null ? null : homeRoom(state, room);
        if (homeRoom != null) {
            scene.addProperty("roomId", homeRoom.get("roomId").getAsInt());
            scene.addProperty("roomName", homeRoom.get("roomName").getAsString());
        }
        scene.add("commands", new JsonArray());
        state.table("scenes").put(String.valueOf(scenesId), scene);
        configScene.addProperty("homeScenesId", scenesId);
    }

    // ---------------------------------------------------------------- helpers

    private static List<String> ids(String joined) {
        List<String> out = new ArrayList<>();
        for (String id : joined.split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    private static String str(JsonObject o, String field) {
        return DeviceRoutes.str(o, field);
    }

    /** The device types the add screen offers (the vendor's catalogue). */
    private static void catalog(CloudState state) {
        String[][] classes = {
                {"Gateways", "Multi-line gateway", "1", "1", "standin-gateway"},
                {"Gateways", "3-inch panel", "1", "1", THREE_INCH_PANEL},
                {"Lighting", "Switch", "2", "3", "standin-switch"},
                {"Lighting", "Dimmer", "2", "4", "standin-dimmer"},
                {"Sensors", "Door sensor", "2", "5", "standin-door"},
                {"Intercom", "Indoor station", "3", "20", "standin-indoor"}};
        Map<String, JsonObject> groups = state.table(CATALOG);
        for (String[] c : classes) {
            JsonObject group = groups.computeIfAbsent(c[0], name -> {
                JsonObject g = new JsonObject();
                g.addProperty("addOneClassName", name);
                g.add("classList", new JsonArray());
                return g;
            });
            JsonObject item = new JsonObject();
            item.addProperty("className", c[1]);
            item.addProperty("addMode", Integer.parseInt(c[2]));
            item.addProperty("productClassId", Integer.parseInt(c[3]));
            item.addProperty("icon", "product/" + c[4] + ".png");
            item.addProperty("productId", c[4]);
            group.getAsJsonArray("classList").add(item);
        }
    }
}
