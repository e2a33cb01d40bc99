// Part of the cloud stand-in (see CloudServer.java): a home's scenes as the scene tab, the scene
// editors and the scene log use them: the list by type, create, details, edit, delete, enable or
// disable, the favourite flag and the order; running a scene (its device commands set the devices,
// whose new state goes out over MQTT as DeviceRoutes does for a command; a scene task runs that
// scene) and the log of the runs; what the editors load (the devices a scene can use as a task or a
// condition, the scene pictures, the home's device classes and rooms, a new room).
//
// Three paths SceneRoutes also registers are registered again here (CloudServer registers this
// class after SceneRoutes, so these answer): scenes/commonScenes also runs scene tasks and writes the
// log; scenes/updateScenes also takes the editors' whole scene (commandList, conditionList, the name
// rule) and answers no record, as both of the app's callers of that path (editScene:
// JsonResult<String>, updateScene read as AddSceneResult) accept; custom/scenessort also takes the
// scene tab's order (scenesNo) besides the home page's (homePageNo).
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import standin.cloud.CloudServer.CloudError;

/**
 * Table "scenes" (shared with SceneRoutes, records by scenesId): scenesId, scenesName, scenesType
 * (1 default, 2 automatic, 3 one-key), iconName, homeId, roomId, roomName, state (1 on), isCommon,
 * homePageNo, scenesNo (place in the scene tab), isDelay, delayTime, triggerType, effectTimeType,
 * autoTimeArea, executeCycle, commands (CommandBean-shaped: commandId, deviceId or execScenesId,
 * funcId, funcValue, productId) and conditions (ConditionBean-shaped: conId, conType, conValue,
 * dataType, weatherType, deviceId, productId, funcId, unit).
 * <p>
 * Table "sceneLogs": one record a run (homeId, scenesId, scenesName, scenesType, execTimestamp,
 * execTime in the home's time zone, commands: what each task did). Table "rooms": RoomTypesBean-
 * shaped (roomId, roomName, roomNo, sortId) plus homeId.
 */
final class SceneManageRoutes {

    static final String COMMAND_IS_EMPTY = "1004005003";
    static final String SCENES_NAME_EXISTS = "1004005004";

    /** The cloud's catalogue of scene pictures (names under its square/ and pencil/ folders). */
    static final String[] SCENE_ICONS = {"image1.png", "image2.png", "image3.png", "image4.png",
            "image5.png", "image6.png", "image7.png", "image8.png", "image9.png"};

    private SceneManageRoutes() {
    }

    static void register(CloudServer cloud) {
        CloudState state = cloud.state;

        // One page of the current home's scenes of a type (and, when asked, of a state and
        // availability), in the scene tab's order.
        cloud.route("GET", "smarthome/api/scenes/getScenesList", call -> {
            int homeId = HomeRoutes.currentHomeId(state, call);
            String type = call.optParam("scenesType");
            String on = call.optParam("state");
            String usable = call.optParam("available");
            List<JsonObject> scenes = state.select("scenes", s -> s.get("homeId").getAsInt() == homeId
                    && (type == null || type.isEmpty() || s.get("scenesType").getAsString().equals(type))
                    && (on == null || on.isEmpty() || String.valueOf(DeviceRoutes.intOr(s, "state", 1)).equals(on))
                    && (usable == null || usable.isEmpty() || (available(state, s) ? "0" : "1").equals(usable)));
            scenes.sort(byScenesNo());
            JsonArray records = new JsonArray();
            for (JsonElement e : DeviceRoutes.page(scenes, call)) {
                JsonObject s = e.getAsJsonObject();
                s.addProperty("common", DeviceRoutes.intOr(s, "isCommon", 0));
                s.addProperty("available", available(state, s) ? 0 : 1);
                s.remove("conditions");
                if ("0".equals(call.optParam("hasCommand"))) s.remove("commands");
                records.add(s);
            }
            JsonObject page = new JsonObject();
            page.add("records", records);
            return page;
        });

        cloud.route("POST", "smarthome/api/scenes/addScenes", call -> {
            CloudState.User user = call.user();
            JsonObject body = call.body();
            String homeId = DeviceRoutes.str(body, "homeId");
            if (homeId == null || HomeRoutes.membership(state, user.id, homeId) == null) {
                homeId = String.valueOf(HomeRoutes.currentHomeId(state, call));
            }
            int home = Integer.parseInt(homeId);
            String name = DeviceRoutes.str(body, "scenesName");
            if (name == null || name.trim().isEmpty()) throw new CloudError("-1", "scenesName is required");
            checkNameFree(state, home, name, -1);
            List<JsonObject> commands = DeviceRoutes.objects(body, "commandList");
            if (commands.isEmpty()) throw new CloudError(COMMAND_IS_EMPTY, "command is empty");

            int scenesId = state.nextId();
            JsonObject scene = new JsonObject();
            scene.addProperty("scenesId", scenesId);
            scene.addProperty("homeId", home);
            scene.addProperty("state", 1);
            scene.addProperty("isCommon", 0);
            scene.addProperty("effectTimeType", 1);
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getValue().isJsonNull() && !isStructural(e.getKey())) scene.add(e.getKey(), stored(e.getValue()));
            }
            scene.add("commands", commands(state, scenesId, commands));
            scene.add("conditions", conditions(state, DeviceRoutes.objects(body, "conditionList")));
            state.table("scenes").put(String.valueOf(scenesId), scene);
            JsonObject result = new JsonObject();
            result.addProperty("scenesId", scenesId);
            return result;
        });

        // The scene as the editors show it: its fields, conditionList and commandList with what
        // each refers to (deviceInfo, scenesInfo; exist 0 once that device or scene is gone).
        cloud.route("GET", "smarthome/api/scenes/getDetails", call -> {
            JsonObject scene = SceneRoutes.ownScene(state, call.user(), call.param("scenesId"));
            JsonObject detail = scene.deepCopy();
            detail.addProperty("homeId", scene.get("homeId").getAsString());
            detail.remove("commands");
            detail.remove("conditions");
            JsonArray commandList = new JsonArray();
            for (JsonObject c : DeviceRoutes.objects(scene, "commands")) {
                JsonObject command = c.deepCopy();
                if (c.has("execScenesId")) {
                    JsonObject target = state.table("scenes").get(c.get("execScenesId").getAsString());
                    JsonObject info = new JsonObject();
                    info.addProperty("exist", target == null ? 0 : 1);
                    if (target != null) {
                        info.add("scenesName", target.get("scenesName"));
                        info.add("iconName", target.get("iconName"));
                        info.add("roomName", target.get("roomName"));
                    }
                    command.add("scenesInfo", info);
                } else {
                    command.add("deviceInfo", deviceInfo(state, DeviceRoutes.str(c, "deviceId")));
                }
                commandList.add(command);
            }
            JsonArray conditionList = new JsonArray();
            for (JsonObject c : DeviceRoutes.objects(scene, "conditions")) {
                JsonObject condition = c.deepCopy();
                if (c.has("deviceId")) condition.add("deviceInfo", deviceInfo(state, DeviceRoutes.str(c, "deviceId")));
                conditionList.add(condition);
            }
            detail.add("commandList", commandList);
            detail.add("conditionList", conditionList);
            return detail;
        });

        // Sets the fields the body names: a switch ({scenesId, state}) or an editor's whole scene.
        cloud.route("POST", "smarthome/api/scenes/updateScenes", call -> {
            CloudState.User user = call.user();
            JsonObject body = call.body();
            if (DeviceRoutes.str(body, "scenesId") == null) throw new CloudError("-1", "scenesId is required");
            JsonObject scene = SceneRoutes.ownScene(state, user, body.get("scenesId").getAsString());
            int scenesId = scene.get("scenesId").getAsInt();
            String name = DeviceRoutes.str(body, "scenesName");
            if (name != null) checkNameFree(state, scene.get("homeId").getAsInt(), name, scenesId);
            if (body.has("commandList") && body.get("commandList").isJsonArray()) {
                List<JsonObject> commands = DeviceRoutes.objects(body, "commandList");
                if (commands.isEmpty()) throw new CloudError(COMMAND_IS_EMPTY, "command is empty");
                scene.add("commands", commands(state, scenesId, commands));
            }
            if (body.has("conditionList") && body.get("conditionList").isJsonArray()) {
                scene.add("conditions", conditions(state, DeviceRoutes.objects(body, "conditionList")));
            }
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getValue().isJsonNull() && !isStructural(e.getKey())) scene.add(e.getKey(), stored(e.getValue()));
            }
            return null;
        });

        cloud.route("POST", "smarthome/api/scenes/updateStatus", call -> {
            JsonObject scene = SceneRoutes.ownScene(state, call.user(), call.param("scenesId"));
            scene.addProperty("state", Integer.parseInt(call.param("state")));
            return null;
        });

        // The favourite flag (shown on the home page).
        cloud.route("POST", "smarthome/api/custom/scenesshow", call -> {
            JsonObject body = call.body();
            JsonObject scene = SceneRoutes.ownScene(state, call.user(), String.valueOf(DeviceRoutes.str(body, "scenesId")));
            scene.addProperty("isCommon", DeviceRoutes.intOr(body, "isCommon", 0));
            return null;
        });

        cloud.route("POST", "smarthome/api/scenes/deleteScenes", call -> {
            JsonObject scene = SceneRoutes.ownScene(state, call.user(), call.param("scenesId"));
            state.table("scenes").remove(scene.get("scenesId").getAsString());
            return null;
        });

        // The home page's order (homePageNo) or the scene tab's (scenesNo), whichever each item has.
        cloud.route("POST", "smarthome/api/custom/scenessort", call -> {
            CloudState.User user = call.user();
            for (JsonObject item : DeviceRoutes.objects(call.body(), "scenesCustomList")) {
                JsonObject scene = SceneRoutes.ownScene(state, user, String.valueOf(DeviceRoutes.str(item, "scenesId")));
                for (String place : new String[]{"homePageNo", "scenesNo"}) {
                    if (DeviceRoutes.str(item, place) != null) scene.addProperty(place, item.get(place).getAsInt());
                }
            }
            return null;
        });

        // Runs the scene's tasks now and logs the run.
        cloud.route("POST", "smarthome/api/scenes/commonScenes", call -> {
            JsonObject scene = SceneRoutes.ownScene(state, call.user(), call.param("scenesId"));
            if (DeviceRoutes.objects(scene, "commands").isEmpty()) throw new CloudError(COMMAND_IS_EMPTY, "command is empty");
            JsonArray done = new JsonArray();
            run(state, scene, done, 0);
            log(state, scene, done);
            return new JsonObject();
        });

        // The scene log of a home, newest first, one page of runs grouped by day.
        cloud.route("POST", "smarthome/api/scenes/getScenesLog", call -> {
            CloudState.User user = call.user();
            String homeId = call.optParam("homeId");
            int home = homeId != null && HomeRoutes.membership(state, user.id, homeId) != null
                    ? Integer.parseInt(homeId) : HomeRoutes.currentHomeId(state, call);
            List<JsonObject> logs = state.select("sceneLogs", l -> l.get("homeId").getAsInt() == home);
            logs.sort(Comparator.comparingLong((JsonObject l) -> l.get("execTimestamp").getAsLong()).reversed()
                    .thenComparing(Comparator.comparingInt((JsonObject l) -> l.get("logId").getAsInt()).reversed()));
            JsonArray page = DeviceRoutes.page(logs, call);
            Map<String, JsonArray> days = new LinkedHashMap<>();
            for (JsonElement e : page) {
                JsonObject log = e.getAsJsonObject();
                days.computeIfAbsent(log.get("execTime").getAsString().substring(0, 10), d -> new JsonArray()).add(log);
            }
            JsonArray records = new JsonArray();
            for (Map.Entry<String, JsonArray> day : days.entrySet()) {
                JsonObject record = new JsonObject();
                record.addProperty("date", day.getKey());
                record.add("scenes", day.getValue());
                records.add(record);
            }
            int size = call.optParam("pageSize") == null ? Math.max(1, logs.size()) : Integer.parseInt(call.optParam("pageSize"));
            JsonObject result = new JsonObject();
            result.addProperty("current", call.optParam("pageIndex") == null ? 1 : Integer.parseInt(call.optParam("pageIndex")));
            result.addProperty("size", size);
            result.addProperty("total", logs.size());
            result.addProperty("pages", (logs.size() + size - 1) / size);
            result.add("records", records);
            return result;
        });

        cloud.route("POST", "smarthome/api/scenes/clearScenesLog", call -> {
            int home = HomeRoutes.currentHomeId(state, call);
            for (JsonObject log : state.select("sceneLogs", l -> l.get("homeId").getAsInt() == home)) {
                state.table("sceneLogs").remove(log.get("logId").getAsString());
            }
            return null;
        });

        // The devices of the current home a scene can use as tasks (selectCommand) or as
        // conditions (selectCondition): those with functions, of one class when addOneClassId is
        // given, a page at a time.
        for (String side : new String[]{"selectCommand", "selectCondition"}) {
            cloud.route("GET", "smarthome/api/scenes/" + side, call -> {
                int homeId = HomeRoutes.currentHomeId(state, call);
                String classId = call.optParam("addOneClassId");
                String deviceId = call.optParam("deviceId");
                List<JsonObject> devices = state.select("devices", d -> d.get("homeId").getAsInt() == homeId
                        && !functions(d).isEmpty()
                        && (classId == null || classId.isEmpty() || d.get("classId").getAsString().equals(classId))
                        && (deviceId == null || deviceId.isEmpty() || d.get("deviceId").getAsString().equals(deviceId)));
                devices.sort(Comparator.comparingLong(d -> d.get("deviceId").getAsLong()));
                JsonArray out = new JsonArray();
                for (JsonElement e : DeviceRoutes.page(devices, call)) out.add(sceneDevice(e.getAsJsonObject()));
                return out;
            });
        }

        cloud.route("GET", "smarthome/api/config/getScenesIcon", call -> {
            call.user();
            JsonArray icons = new JsonArray();
            for (String name : SCENE_ICONS) {
                JsonObject icon = new JsonObject();
                icon.addProperty("iconName", name);
                icons.add(icon);
            }
            return icons;
        });

        // The home's device classes (of its devices, in the order custom/classsort keeps) and rooms.
        cloud.route("GET", "smarthome/api/device/deviceclasstype", call -> {
            CloudState.User user = call.user();
            String homeId = call.optParam("homeId");
            int home = homeId != null && HomeRoutes.membership(state, user.id, homeId) != null
                    ? Integer.parseInt(homeId) : HomeRoutes.currentHomeId(state, call);
            List<JsonObject> devices = state.select("devices", d -> d.get("homeId").getAsInt() == home);
            Map<Integer, JsonObject> classes = new LinkedHashMap<>();
            for (JsonObject d : devices) {
                int classId = DeviceRoutes.intOr(d, "classId", 0);
                if (classId == 0 || classes.containsKey(classId)) continue;
                JsonObject c = new JsonObject();
                c.addProperty("addOneClassId", classId);
                c.addProperty("addOneClassName", DeviceRoutes.str(d, "className"));
                JsonObject sort = state.table(HomeManageRoutes.CLASS_SORTS).get(home + ":" + classId);
                c.addProperty("addOneClassNo", sort == null ? Integer.MAX_VALUE : sort.get("addOneClassNo").getAsInt());
                c.add("sortId", sort == null ? null : sort.get("id"));
                classes.put(classId, c);
            }
            List<JsonObject> ordered = new ArrayList<>(classes.values());
            ordered.sort(Comparator.comparingInt(c -> c.get("addOneClassNo").getAsInt()));
            JsonArray classList = new JsonArray();
            for (int i = 0; i < ordered.size(); i++) {
                ordered.get(i).addProperty("addOneClassNo", i + 1);
                classList.add(ordered.get(i));
            }
            List<JsonObject> rooms = state.select("rooms", r -> r.get("homeId").getAsInt() == home);
            rooms.sort(Comparator.comparingInt((JsonObject r) -> DeviceRoutes.intOr(r, "roomNo", Integer.MAX_VALUE))
                    .thenComparingInt(r -> r.get("roomId").getAsInt()));
            JsonArray roomList = new JsonArray();
            for (JsonObject r : rooms) {
                JsonObject room = r.deepCopy();
                int roomId = r.get("roomId").getAsInt();
                room.addProperty("deviceNum", (int) devices.stream().filter(d -> DeviceRoutes.intOr(d, "roomId", -1) == roomId).count());
                roomList.add(room);
            }
            JsonObject result = new JsonObject();
            result.add("deviceClassTypes", classList);
            result.add("roomTypes", roomList);
            return result;
        });

        cloud.route("POST", "smarthome/api/room/addRoom", call -> {
            CloudState.User user = call.user();
            String homeId = call.param("homeId");
            if (HomeRoutes.membership(state, user.id, homeId) == null) {
                throw new CloudError(HomeRoutes.HOME_NOT_JOINED, "user does not join the home");
            }
            int home = Integer.parseInt(homeId);
            String name = call.param("roomName");
            List<JsonObject> rooms = state.select("rooms", r -> r.get("homeId").getAsInt() == home);
            for (JsonObject r : rooms) {
                if (name.equals(DeviceRoutes.str(r, "roomName"))) throw new CloudError(HomeManageRoutes.ROOM_NAME_EXISTS, "room name is exist");
            }
            int roomId = state.nextId();
            JsonObject room = new JsonObject();
            room.addProperty("roomId", roomId);
            room.addProperty("roomName", name);
            room.addProperty("homeId", home);
            room.addProperty("roomNo", rooms.size() + 1);
            room.addProperty("sortId", rooms.size() + 1);
            state.table("rooms").put(String.valueOf(roomId), room);
            return null;
        });
    }

    /** Keys of a posted scene that are not stored as they come. */
    private static boolean isStructural(String key) {
        return key.equals("scenesId") || key.equals("homeId") || key.equals("commandList") || key.equals("conditionList")
                || key.equals("commands") || key.equals("conditions") || key.equals("scenesNo") || key.equals("homePageNo");
    }

    /**
     * A posted field as the scene keeps it: the editors send the lists autoTimeArea and
     * executeCycle as JSON array text ("[\"07:30-19:45\"]", "[1,2,3]"); the cloud keeps them, and
     * gives them back, comma-separated ("07:30-19:45", "1,2,3").
     */
    private static JsonElement stored(JsonElement value) {
        if (value.isJsonPrimitive() && value.getAsString().startsWith("[")) {
            try {
                List<String> parts = new ArrayList<>();
                for (JsonElement part : JsonParser.parseString(value.getAsString()).getAsJsonArray()) parts.add(part.getAsString());
                return new JsonPrimitive(String.join(",", parts));
            } catch (RuntimeException notAList) {
                return value;
            }
        }
        return value;
    }

    /** A scene name is used once in a home. */
    private static void checkNameFree(CloudState state, int homeId, String name, int exceptScenesId) throws CloudError {
        if (!state.select("scenes", s -> s.get("homeId").getAsInt() == homeId && s.get("scenesId").getAsInt() != exceptScenesId
                && name.equals(DeviceRoutes.str(s, "scenesName"))).isEmpty()) {
            throw new CloudError(SCENES_NAME_EXISTS, "scenes name is exist");
        }
    }

    /** The posted tasks as the scene keeps them: what each sets, without the display parts. */
    private static JsonArray commands(CloudState state, int scenesId, List<JsonObject> posted) {
        JsonArray out = new JsonArray();
        for (JsonObject p : posted) {
            JsonObject c = new JsonObject();
            c.addProperty("commandId", p.has("commandId") && !p.get("commandId").isJsonNull()
                    ? p.get("commandId").getAsInt() : state.nextId());
            c.addProperty("scenesId", scenesId);
            for (String key : new String[]{"deviceId", "execScenesId", "funcId", "funcValue", "productId", "description"}) {
                if (DeviceRoutes.str(p, key) != null) c.add(key, p.get(key));
            }
            out.add(c);
        }
        return out;
    }

    private static JsonArray conditions(CloudState state, List<JsonObject> posted) {
        JsonArray out = new JsonArray();
        for (JsonObject p : posted) {
            JsonObject c = new JsonObject();
            c.addProperty("conId", p.has("conId") && !p.get("conId").isJsonNull() ? p.get("conId").getAsInt() : state.nextId());
            for (String key : new String[]{"conType", "conValue", "dataType", "weatherType", "deviceId", "productId", "funcId", "unit"}) {
                if (DeviceRoutes.str(p, key) != null) c.add(key, p.get(key));
            }
            out.add(c);
        }
        return out;
    }

    /** The scene tab's order: by scenesNo (as last sorted), then by id. */
    static Comparator<JsonObject> byScenesNo() {
        return Comparator.comparingInt((JsonObject s) -> DeviceRoutes.intOr(s, "scenesNo", Integer.MAX_VALUE))
                .thenComparingInt(s -> s.get("scenesId").getAsInt());
    }

    /** Every device and scene the scene's tasks name still exists. */
    static boolean available(CloudState state, JsonObject scene) {
        for (JsonObject c : DeviceRoutes.objects(scene, "commands")) {
            if (c.has("execScenesId")) {
                if (state.table("scenes").get(c.get("execScenesId").getAsString()) == null) return false;
            } else if (c.has("deviceId") && state.table("devices").get(c.get("deviceId").getAsString()) == null) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject deviceInfo(CloudState state, String deviceId) {
        JsonObject device = deviceId == null ? null : state.table("devices").get(deviceId);
        JsonObject info = new JsonObject();
        info.addProperty("exist", device == null ? 0 : 1);
        if (device != null) {
            info.add("deviceName", device.get("deviceName"));
            info.addProperty("icon", DeviceRoutes.str(device, "icon"));
            info.addProperty("roomName", DeviceRoutes.str(device, "roomName"));
        }
        return info;
    }

    /** The device's functions: its "functions" list, else its "status". */
    private static List<JsonObject> functions(JsonObject device) {
        List<JsonObject> f = DeviceRoutes.objects(device, "functions");
        return f.isEmpty() ? DeviceRoutes.objects(device, "status") : f;
    }

    /** The device as GetSceneDeviceResultBean: each function is usable as a task and a condition. */
    private static JsonObject sceneDevice(JsonObject device) {
        JsonObject out = new JsonObject();
        out.addProperty("deviceId", device.get("deviceId").getAsString());
        out.addProperty("productId", DeviceRoutes.str(device, "productId"));
        out.addProperty("deviceName", DeviceRoutes.str(device, "deviceName"));
        out.addProperty("icon", DeviceRoutes.str(device, "icon"));
        JsonArray functions = new JsonArray();
        for (JsonObject f : functions(device)) {
            JsonObject function = new JsonObject();
            function.addProperty("functionId", DeviceRoutes.intOr(f, "id", 0));
            function.addProperty("signCode", DeviceRoutes.str(f, "signCode"));
            functions.add(function);
        }
        out.add("commands", functions);
        out.add("conditions", functions.deepCopy());
        if (device.has("functionConfigs")) out.add("functionConfigs", device.get("functionConfigs"));
        return out;
    }

    /**
     * Runs the scene's tasks: a device task sets the function of an online device and publishes
     * its state on its home's status topic; a scene task runs that scene (nesting stops at three).
     * What each task did goes to done, as the log shows it.
     */
    private static void run(CloudState state, JsonObject scene, JsonArray done, int depth) {
        for (JsonObject command : DeviceRoutes.objects(scene, "commands")) {
            JsonObject entry = new JsonObject();
            if (command.has("execScenesId")) {
                JsonObject target = state.table("scenes").get(command.get("execScenesId").getAsString());
                entry.addProperty("execType", 2);
                entry.addProperty("result", target != null && depth < 3 ? 1 : 0);
                if (target != null) {
                    entry.add("execScenesName", target.get("scenesName"));
                    entry.add("execScenesIconName", target.get("iconName"));
                    entry.add("execScenesRoomName", target.get("roomName"));
                    if (depth < 3) run(state, target, new JsonArray(), depth + 1);
                }
            } else {
                JsonObject device = state.table("devices").get(String.valueOf(DeviceRoutes.str(command, "deviceId")));
                boolean online = device != null && device.get("online").getAsBoolean();
                entry.addProperty("execType", 1);
                entry.addProperty("result", online ? 1 : 0);
                entry.add("productId", command.get("productId"));
                entry.add("funcId", command.get("funcId"));
                entry.add("funcValue", command.get("funcValue"));
                if (device != null) {
                    entry.add("deviceName", device.get("deviceName"));
                    entry.addProperty("deviceIcon", DeviceRoutes.str(device, "icon"));
                }
                if (online) {
                    int funcId = command.get("funcId").getAsInt();
                    DeviceRoutes.setFunction(device, funcId, DeviceRoutes.signCode(device, funcId), command.get("funcValue").getAsString());
                    DeviceRoutes.Mqtt.publish("smarthome/home/" + device.get("homeId").getAsInt() + "/device/status",
                            DeviceRoutes.report(device));
                }
            }
            done.add(entry);
        }
    }

    /** Adds the run to the home's scene log, its time in the home's time zone. */
    private static void log(CloudState state, JsonObject scene, JsonArray done) {
        JsonObject home = state.table("homes").get(scene.get("homeId").getAsString());
        String zone = home == null ? null : DeviceRoutes.str(home, "timeZone");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(zone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(zone));
        long now = System.currentTimeMillis();
        int logId = state.nextId();
        JsonObject log = new JsonObject();
        log.addProperty("logId", logId);
        log.add("homeId", scene.get("homeId"));
        log.add("scenesId", scene.get("scenesId"));
        log.add("scenesName", scene.get("scenesName"));
        log.add("scenesType", scene.get("scenesType"));
        log.addProperty("execTimestamp", now);
        log.addProperty("execTime", format.format(new Date(now)));
        log.add("commands", done);
        state.table("sceneLogs").put(String.valueOf(logId), log);
    }
}
