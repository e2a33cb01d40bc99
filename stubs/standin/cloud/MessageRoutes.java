// Part of the cloud stand-in (see CloudServer.java): the message center (messages of the logged-in
// user, read/unread counts, delete; a page listed is read), its settings (news-center switches,
// no-disturb periods, push types), the push alias (DeviceApi message routes, UserApi
// bindAlias/unbindAlias) and the cloud's clock that call pushes are aged by (getServiceTime).
// A message is created by add() when something happens in the cloud (an alarm, a home change, a
// notice); pushParams()/jpushPayload() give the push the cloud sends for it to the user's alias.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.cloud.CloudServer.CloudError;
import standin.cloud.CloudServer.Route;

public final class MessageRoutes {

    /** Message types, as the message center's tabs: alarms, home messages, notices. */
    public static final int ALARM = 0, HOME = 1, NOTICE = 2;

    private static final String MESSAGES = "messages";
    private static final String SETTINGS = "newsCenterSettings";
    private static final String PERIODS = "noDisturbPeriods";
    private static final String PUSH_TYPES = "pushTypeSettings";
    private static final String ALIASES = "pushAliases";

    /** The push types a user can switch; all are on for a new user. */
    private static final String[][] PUSH_TYPE_DEFAULTS = {
            {"1", "Device alarms", "Alarms raised by sensors and devices"},
            {"2", "Home messages", "Changes to your homes, rooms and members"},
            {"3", "Notices", "Scene runs and system notices"},
            {"4", "Intercom calls", "Visitors calling from the door station"},
    };

    private MessageRoutes() {
    }

    static void register(CloudServer cloud) {
        CloudState state = cloud.state;

        cloud.route("GET", "smarthome/api/message/query", call -> query(state, call));
        cloud.route("GET", "smarthome/api/message/checkUnRead", call -> {
            int userId = call.user().id;
            return state.select(MESSAGES, m -> owner(m) == userId && !m.get("read").getAsBoolean()).size();
        });
        cloud.route("POST", "smarthome/api/message/deleteMessage", call -> {
            int userId = call.user().id;
            JsonObject body = call.body();
            if (!body.has("messageType") || body.get("messageType").isJsonNull()) {
                throw new CloudError("-1", "messageType is required");
            }
            int type = body.get("messageType").getAsInt();
            JsonElement ids = body.get("messageIds");
            List<String> delete = new ArrayList<>();
            if (ids == null || ids.isJsonNull()) {
                // no ids: every message of that type
                for (JsonObject m : state.select(MESSAGES, m -> owner(m) == userId && type(m) == type)) {
                    delete.add(m.get("messageId").getAsString());
                }
            } else {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject m = state.table(MESSAGES).get(id.getAsString());
                    if (m == null || owner(m) != userId) throw new CloudError("-1", "message " + id + " not found");
                    delete.add(id.getAsString());
                }
            }
            for (String id : delete) state.table(MESSAGES).remove(id);
            return null;
        });

        cloud.route("GET", "smarthome/api/message/querySetting", call -> settingResult(state, call.user().id));
        cloud.route("POST", "smarthome/api/message/saveSetting", call -> {
            saveSetting(state, call.user().id, call.body());
            return null;
        });
        cloud.route("POST", "smarthome/api/message/deleteDisturb", call -> {
            int userId = call.user().id;
            String id = call.param("noDisturbId");
            JsonObject period = state.table(PERIODS).get(id);
            if (period == null || owner(period) != userId) throw new CloudError("-1", "no-disturb period not found");
            state.table(PERIODS).remove(id);
            return null;
        });

        cloud.route("GET", "smarthome/api/message/queryPushTypeSetting", call -> pushTypes(state, call.user().id));
        cloud.route("POST", "smarthome/api/message/savePushTypeSetting", call -> {
            JsonArray saved = pushTypes(state, call.user().id);
            if (call.json == null || !call.json.isJsonArray()) throw new CloudError("-1", "push types are required");
            synchronized (saved) {
                for (JsonElement e : call.json.getAsJsonArray()) {
                    JsonObject in = e.getAsJsonObject();
                    JsonObject type = null;
                    for (JsonElement t : saved) {
                        if (t.getAsJsonObject().get("settingType").getAsInt() == in.get("settingType").getAsInt()) {
                            type = t.getAsJsonObject();
                        }
                    }
                    if (type == null) throw new CloudError("-1", "unknown push type " + in.get("settingType"));
                    type.addProperty("enable", in.has("enable") && in.get("enable").getAsBoolean());
                }
            }
            return null;
        });

        // the cloud's clock against the phone's: the app adds the answer to its own clock to age a
        // call push, so it is the offset of the cloud's time from the ts the phone sent
        cloud.route("GET", "smarthome/api/config/getServiceTime", call ->
                String.valueOf(System.currentTimeMillis() - Long.parseLong(call.param("ts"))));

        // the push alias of the user's phone (the app binds its user id)
        cloud.route("POST", "mpc/api/alias/bindAlias", call -> {
            CloudState.User user = call.user();
            String alias = call.param("alias");
            if (alias.isEmpty()) throw new CloudError("-1", "alias is required");
            JsonObject record = new JsonObject();
            record.addProperty("userId", user.id);
            record.addProperty("alias", alias);
            state.table(ALIASES).put(String.valueOf(user.id), record);
            return null;
        });
        Route unbind = call -> {
            CloudState.User user = call.user();
            String alias = call.param("alias");
            JsonObject record = state.table(ALIASES).get(String.valueOf(user.id));
            if (record != null && alias.equals(record.get("alias").getAsString())) {
                state.table(ALIASES).remove(String.valueOf(user.id));
            }
            return null;
        };
        cloud.route("POST", "mpc/api/alias/unbindAlias", unbind);
        cloud.route("POST", "mpc/api/alias/deleteJpushAlias", unbind);
    }

    // ---- messages

    /**
     * Stores a new unread message of the user, as the cloud does when an alarm, a home change or a
     * notice happens, and returns its id. func and tag say what it is about (they travel in the
     * push's params); trigger, when not null, is the JSON of the link shown after the text
     * (messageTriggerText, messageTriggerType, messageTriggerIdBean). Tests run in another class
     * loader than this stand-in, so only JDK types cross.
     */
    public static int add(CloudState state, int userId, int messageType, int func, int tag,
                          String title, String text, String trigger) {
        JsonObject m = new JsonObject();
        int id = state.nextId();
        m.addProperty("messageId", id);
        m.addProperty("userId", userId);
        m.addProperty("messageType", messageType);
        m.addProperty("func", func);
        m.addProperty("tag", tag);
        m.addProperty("messageTitle", title);
        m.addProperty("messageText", text);
        if (trigger != null) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(trigger).getAsJsonObject().entrySet()) {
                m.add(e.getKey(), e.getValue());
            }
        }
        m.addProperty("icon", "");
        m.addProperty("created", System.currentTimeMillis());
        m.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        m.addProperty("read", false);
        state.table(MESSAGES).put(String.valueOf(id), m);
        return id;
    }

    /** The params the cloud's pushes carry for a stored message (JPush n_extras, Firebase data). */
    public static String pushParams(CloudState state, int messageId) {
        JsonObject message = state.table(MESSAGES).get(String.valueOf(messageId));
        JsonObject params = new JsonObject();
        params.addProperty("type", "1");
        params.addProperty("func", message.get("func").getAsString());
        params.addProperty("tag", message.get("tag").getAsString());
        params.addProperty("timestamp", message.get("created").getAsString());
        params.addProperty("userId", message.get("userId").getAsString());
        return params.toString();
    }

    /** The JPush message the cloud sends for a stored message: title, text and params. */
    public static String jpushPayload(CloudState state, int messageId) {
        JsonObject message = state.table(MESSAGES).get(String.valueOf(messageId));
        JsonObject extras = new JsonObject();
        extras.addProperty("params", pushParams(state, messageId));
        JsonObject push = new JsonObject();
        push.addProperty("n_title", message.get("messageTitle").getAsString());
        push.addProperty("n_content", message.get("messageText").getAsString());
        push.add("n_extras", extras);
        return push.toString();
    }

    /** One page of one message type, newest first, grouped by day; the page is read from now on. */
    private static Object query(CloudState state, CloudServer.Call call) throws CloudError {
        int userId = call.user().id;
        int type = Integer.parseInt(call.param("messageType"));
        int pageIndex = Integer.parseInt(call.param("pageIndex"));
        int pageSize = Integer.parseInt(call.param("pageSize"));
        if (pageIndex < 1 || pageSize < 1) throw new CloudError("-1", "bad page");

        List<JsonObject> all = state.select(MESSAGES, m -> owner(m) == userId && type(m) == type);
        all.sort(Comparator.comparingLong((JsonObject m) -> m.get("created").getAsLong())
                .thenComparingInt(m -> m.get("messageId").getAsInt()).reversed());
        int from = Math.min(all.size(), (pageIndex - 1) * pageSize);
        List<JsonObject> page = all.subList(from, Math.min(all.size(), from + pageSize));

        Map<String, JsonObject> days = new LinkedHashMap<>();
        Calendar c = Calendar.getInstance();
        for (JsonObject m : page) {
            c.setTimeInMillis(m.get("created").getAsLong());
            String key = c.get(Calendar.YEAR) + "-" + c.get(Calendar.DAY_OF_YEAR);
            JsonObject day = days.get(key);
            if (day == null) {
                day = new JsonObject();
                day.addProperty("day", String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
                day.addProperty("month", String.valueOf(c.get(Calendar.MONTH) + 1));
                day.add("messageDetails", new JsonArray());
                days.put(key, day);
            }
            JsonObject detail = new JsonObject();
            for (String f : new String[]{"messageId", "messageTitle", "messageText", "messageTriggerText",
                    "messageTriggerType", "messageTriggerIdBean", "icon", "createTime"}) {
                detail.add(f, m.has(f) ? m.get(f) : JsonNull.INSTANCE);
            }
            day.getAsJsonArray("messageDetails").add(detail);
            m.addProperty("read", true);
        }

        JsonObject result = new JsonObject();
        result.addProperty("unReadAlarmCount", unread(state, userId, ALARM));
        result.addProperty("unReadHomeCount", unread(state, userId, HOME));
        result.addProperty("unReadNoticeCount", unread(state, userId, NOTICE));
        JsonArray centers = new JsonArray();
        days.values().forEach(centers::add);
        result.add("messageCenters", centers);
        return result;
    }

    private static int unread(CloudState state, int userId, int type) {
        return state.select(MESSAGES, m -> owner(m) == userId && type(m) == type && !m.get("read").getAsBoolean()).size();
    }

    private static int owner(JsonObject record) {
        return record.get("userId").getAsInt();
    }

    private static int type(JsonObject message) {
        return message.get("messageType").getAsInt();
    }

    // ---- news-center settings

    private static JsonObject settings(CloudState state, int userId) {
        synchronized (state.table(SETTINGS)) {
            return state.table(SETTINGS).computeIfAbsent(String.valueOf(userId), k -> {
                JsonObject s = new JsonObject();
                s.addProperty("id", state.nextId());
                s.addProperty("userId", userId);
                s.addProperty("alarmSettings", 1);
                s.addProperty("disturbSettings", 0);
                s.addProperty("homeSettings", 1);
                s.addProperty("noticeSettings", 1);
                s.addProperty("messageSettings", 1);
                s.addProperty("messagePhoneSettings", 0);
                s.addProperty("messagePhone", "");
                return s;
            });
        }
    }

    /** One saved news-center setting of the user, e.g. "homeSettings" (for waiting on a save). */
    public static String setting(CloudState state, int userId, String field) {
        JsonObject s = settings(state, userId);
        synchronized (s) {
            return s.get(field).getAsString();
        }
    }

    private static JsonObject settingResult(CloudState state, int userId) {
        JsonObject result = settings(state, userId).deepCopy();
        result.remove("userId");
        JsonArray periods = new JsonArray();
        for (JsonObject p : state.select(PERIODS, p -> owner(p) == userId)) periods.add(p.deepCopy());
        result.add("noDisturbSetings", periods);
        result.add("userDevices", userDevices(state, userId));
        return result;
    }

    /** The user's homes (tables "members", "homes") with their devices (table "devices"). */
    private static JsonArray userDevices(CloudState state, int userId) {
        JsonArray out = new JsonArray();
        for (JsonObject member : state.select("members", m -> m.get("userId").getAsInt() == userId
                && m.get("inviteStatus").getAsInt() == 1)) {
            String homeId = member.get("homeId").getAsString();
            JsonObject home = state.table("homes").get(homeId);
            if (home == null) continue;
            JsonObject entry = new JsonObject();
            entry.add("homeName", home.get("homeName"));
            JsonArray devices = new JsonArray();
            for (JsonObject d : state.select("devices", d -> homeId.equals(d.get("homeId").getAsString()))) {
                JsonObject detail = new JsonObject();
                detail.addProperty("deviceId", d.get("deviceId").getAsString());
                detail.add("deviceName", d.get("deviceName"));
                devices.add(detail);
            }
            entry.add("deviceDetails", devices);
            out.add(entry);
        }
        return out;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonPrimitive() ? o.get(name).getAsString() : null;
    }

    /** Sets the switches the body carries; a noDisturbSetings entry adds or edits one period. */
    private static void saveSetting(CloudState state, int userId, JsonObject body) throws CloudError {
        JsonObject s = settings(state, userId);
        synchronized (s) {
            for (String f : new String[]{"alarmSettings", "disturbSettings", "homeSettings", "noticeSettings",
                    "messageSettings", "messagePhoneSettings"}) {
                if (body.has(f) && !body.get(f).isJsonNull()) {
                    int v = body.get(f).getAsInt();
                    if (v != 0 && v != 1) throw new CloudError("-1", f + " must be 0 or 1");
                    s.addProperty(f, v);
                }
            }
            if (body.has("messagePhone") && !body.get("messagePhone").isJsonNull()) {
                s.addProperty("messagePhone", body.get("messagePhone").getAsString());
            }
        }
        if (body.has("noDisturbSetings") && body.get("noDisturbSetings").isJsonObject()) {
            JsonObject in = body.getAsJsonObject("noDisturbSetings");
            String area = str(in, "autoTimeArea");
            String cycle = str(in, "executeCycle");
            if (area == null || !area.matches("\\d{1,2}:\\d{2}-\\d{1,2}:\\d{2}")) {
                throw new CloudError("-1", "autoTimeArea must be H:MM-H:MM");
            }
            if (cycle == null || !cycle.matches("[1-7](,[1-7])*")) throw new CloudError("-1", "executeCycle is required");
            JsonObject period;
            String id = str(in, "noDisturbId");
            if (id != null) {
                period = state.table(PERIODS).get(id);
                if (period == null || owner(period) != userId) throw new CloudError("-1", "no-disturb period not found");
            } else {
                period = new JsonObject();
                id = String.valueOf(state.nextId());
                period.addProperty("noDisturbId", Integer.parseInt(id));
                period.addProperty("userId", userId);
            }
            period.addProperty("autoTimeArea", area);
            period.addProperty("executeCycle", cycle);
            period.addProperty("deviceSelect", in.has("deviceSelect") && !in.get("deviceSelect").isJsonNull()
                    ? in.get("deviceSelect").getAsInt() : 0);
            period.add("deviceIds", in.has("deviceIds") && in.get("deviceIds").isJsonArray()
                    ? in.get("deviceIds") : new JsonArray());
            state.table(PERIODS).put(id, period);
        }
    }

    // ---- push types

    private static JsonArray pushTypes(CloudState state, int userId) {
        synchronized (state.table(PUSH_TYPES)) {
            JsonObject holder = state.table(PUSH_TYPES).computeIfAbsent(String.valueOf(userId), k -> {
                JsonArray types = new JsonArray();
                for (String[] d : PUSH_TYPE_DEFAULTS) {
                    JsonObject t = new JsonObject();
                    t.addProperty("settingType", Integer.parseInt(d[0]));
                    t.addProperty("settingTypeName", d[1]);
                    t.addProperty("desc", d[2]);
                    t.addProperty("icon", "");
                    t.addProperty("enable", true);
                    types.add(t);
                }
                JsonObject h = new JsonObject();
                h.add("types", types);
                return h;
            });
            return holder.getAsJsonArray("types");
        }
    }
}
