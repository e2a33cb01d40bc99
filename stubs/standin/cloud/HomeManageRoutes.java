// Part of the cloud stand-in (see CloudServer.java): home management (DeviceApi routes of the
// homemanage screens): creating, editing, deleting and leaving homes (name, place, time zone,
// summer time, weather, background), rooms and the devices in them, the order of device classes,
// the members of a home and their roles, invitation codes, join applications and their records.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.cloud.CloudServer.CloudError;

/**
 * Tables (records shaped like the app's beans; "homes", "members", "rooms" and "devices" are the
 * ones HomeRoutes and DeviceRoutes describe):
 * <ul>
 * <li>"homes": besides HomeRoutes' fields, address, zoneId, isDst, dstStartTime, dstEndTime
 * (month#week#day#HH:mm), backgroundImageUrl;</li>
 * <li>"members": a join application is a member record with inviteStatus 0 (waiting for the
 * owner or an administrator), 2 when it was refused;</li>
 * <li>"rooms": roomId, roomName, homeId, roomNo (place in the home's order) and sortId (the id of
 * that order entry, once the rooms were sorted); a room added on the room list is SceneManageRoutes'
 * room/addRoom;</li>
 * <li>"devices": roomId and roomName are the room a device is in, deviceNo its place in its
 * class;</li>
 * <li>"classSorts": the order of a home's device classes, by homeId:classId: id, addOneClassNo;</li>
 * <li>"inviteCodes": a home's invitation code, by code: homeId, userId (who asked for it),
 * timeStamp (expiry, epoch milliseconds);</li>
 * <li>"inviteRecords": InviteRecordsBean, one per join application: the applicant (userId), how
 * the code came (inviteType 0 scanned, 1 typed), inviteStatus 0 waiting, 1 joined, 2 refused,
 * 3 expired;</li>
 * <li>"homeBackgrounds": pictures uploaded as a home's background, by name: homeId, data
 * (base64).</li>
 * </ul>
 * The home a request is about is its homeId parameter, else (as HomeRoutes) its HOME_ID header or
 * the user's selected home. Owners (role 1) and administrators (2) edit a home; only the owner
 * deletes it, changes roles or hands it over.
 */
final class HomeManageRoutes {

    // error codes the app handles (http/HttpStatusCode)
    static final String HOME_OVER_LIMIT = "1004001001";
    static final String NO_PERMISSION_HOME = "1004001003";
    static final String HOME_NOT_EXIST = "1004001004";
    static final String HOME_NAME_EXISTS = "1004001005";
    static final String NO_PERMISSION_ROOM = "1004003003";
    static final String ROOM_NOT_EXIST = "1004003004";
    static final String ROOM_NAME_EXISTS = "1004003005";
    static final String MEMBER_NOT_EXIST = "1004007001";
    static final String MEMBER_EXISTS = "1004007002";
    static final String LACK_OF_AUTH = "1004007004";
    static final String NO_OWNER = "1004007006";
    static final String CODE_INVALID = "1004008001";
    static final String CODE_EXPIRED = "1004000002";
    static final String ALREADY_APPLIED = "1004008003";
    static final String PARAMETER_ERROR = "-1000000400";

    static final String CLASS_SORTS = "classSorts";
    static final String INVITE_CODES = "inviteCodes";
    static final String INVITE_RECORDS = "inviteRecords";
    static final String BACKGROUNDS = "homeBackgrounds";

    /** Homes a user may belong to (the app's own limit on its home list). */
    static final int HOME_LIMIT = 20;
    /** Longest home or room name (the app's name dialog allows 36 characters). */
    static final int NAME_LIMIT = 36;
    /** How long an invitation code is valid. */
    static final long CODE_VALIDITY_MS = 24L * 60 * 60 * 1000;

    private static final int OWNER = 1;
    private static final int ADMIN = 2;
    private static final int MEMBER = 3;
    private static final int WAITING = 0;
    private static final int JOINED = 1;
    private static final int REFUSED = 2;
    private static final int EXPIRED = 3;

    private static final SecureRandom RANDOM = new SecureRandom();

    private HomeManageRoutes() {
    }

    static void register(CloudServer cloud) {
        CloudState state = cloud.state;
        String api = "smarthome/api/";

        // ---- homes

        cloud.route("POST", api + "home/createHome", call -> {
            CloudState.User user = call.user();
            JsonObject body = call.body();
            String name = name(str(body, "homeName"));
            synchronized (state) {
                List<JsonObject> mine = HomeRoutes.memberships(state, user.id);
                if (mine.size() >= HOME_LIMIT) throw new CloudError(HOME_OVER_LIMIT, "home over limit");
                checkHomeName(state, user, name, -1);
                JsonObject current = mine.isEmpty() ? null : selected(mine);
                JsonObject home = HomeRoutes.createHome(state, user, name, str(body, "timeZone"));
                int homeId = home.get("homeId").getAsInt();
                // a new home becomes the current one only for a user who has none
                if (current != null) {
                    HomeRoutes.membership(state, user.id, String.valueOf(homeId)).addProperty("isSelected", 0);
                    current.addProperty("isSelected", 1);
                }
                copy(body, home, "zoneId", "address", "city", "latitude", "longitude");
                setSummerTime(home, body);
                JsonElement rooms = body.get("roomNames");
                if (rooms != null && rooms.isJsonArray()) {
                    for (JsonElement room : rooms.getAsJsonArray()) addRoom(state, homeId, name(room.getAsString()));
                }
                return String.valueOf(homeId);
            }
        });

        cloud.route("GET", api + "home/getHomeInfo", call -> {
            CloudState.User user = call.user();
            JsonObject home = state.table("homes").get(call.param("homeId"));
            if (home == null) throw new CloudError(HOME_NOT_EXIST, "home does not exist");
            return homeInfo(state, home, joined(state, user, home.get("homeId").getAsInt()));
        });

        // homeId and homeName always; the other fields as the screen that saves sends them
        cloud.route("POST", api + "home/updateHome", call -> {
            CloudState.User user = call.user();
            JsonObject body = call.body();
            synchronized (state) {
                JsonObject member = editor(state, call, user, NO_PERMISSION_HOME);
                JsonObject home = state.table("homes").get(member.get("homeId").getAsString());
                if (body.has("homeName") && !body.get("homeName").isJsonNull()) {
                    String name = name(body.get("homeName").getAsString());
                    checkHomeName(state, user, name, home.get("homeId").getAsInt());
                    home.addProperty("homeName", name);
                }
                copy(body, home, "isShowWeather", "timeZone", "zoneId", "address", "city", "latitude", "longitude");
                if (body.has("isDST")) setSummerTime(home, body);
            }
            return null;
        });

        cloud.route("POST", api + "home/setHomeBackground", call -> {
            CloudState.User user = call.user();
            String homeId = unquote(call.param("homeId"));
            String name = call.optParam("backgroundName");
            byte[] file = call.files.get("backgroundFile");
            synchronized (state) {
                JsonObject member = HomeRoutes.membership(state, user.id, homeId);
                if (member == null) throw new CloudError(HomeRoutes.HOME_NOT_JOINED, "user does not join the home");
                if (member.get("roleId").getAsInt() == MEMBER) throw new CloudError(NO_PERMISSION_HOME, "no permission");
                JsonObject home = state.table("homes").get(homeId);
                if (file != null) {
                    // an uploaded picture is kept and the home shows it by its address
                    String stored = "homebg/" + homeId + "/" + state.nextId() + "-" + unquote(String.valueOf(name));
                    JsonObject picture = new JsonObject();
                    picture.addProperty("homeId", Integer.parseInt(homeId));
                    picture.addProperty("data", java.util.Base64.getEncoder().encodeToString(file));
                    state.table(BACKGROUNDS).put(stored, picture);
                    home.addProperty("backgroundImageUrl", stored);
                } else {
                    if (name == null) throw new CloudError(PARAMETER_ERROR, "backgroundName is required");
                    home.add("backgroundImageUrl", null);
                }
                // kept as sent (a JSON string, quotes included), as the home page reads it
                home.addProperty("backgroundName", name);
            }
            return null;
        });

        cloud.route("POST", api + "home/deleteHome", call -> {
            CloudState.User user = call.user();
            synchronized (state) {
                JsonObject home = state.table("homes").get(call.param("homeId"));
                if (home == null) throw new CloudError(HOME_NOT_EXIST, "home does not exist");
                int homeId = home.get("homeId").getAsInt();
                if (joined(state, user, homeId).get("roleId").getAsInt() != OWNER) {
                    throw new CloudError(NO_PERMISSION_HOME, "only the owner deletes a home");
                }
                List<Integer> members = new ArrayList<>();
                for (JsonObject m : inHome(state, "members", homeId)) {
                    members.add(m.get("userId").getAsInt());
                    state.table("members").remove(m.get("id").getAsString());
                }
                for (String table : new String[]{"rooms", "devices", "scenes"}) {
                    for (JsonObject o : inHome(state, table, homeId)) state.table(table).values().remove(o);
                }
                state.table("homes").remove(String.valueOf(homeId));
                for (int userId : members) reselect(state, userId);
            }
            return null;
        });

        // leaves the home the request is about (its HOME_ID header)
        cloud.route("POST", api + "user/quitHome", call -> {
            CloudState.User user = call.user();
            synchronized (state) {
                JsonObject member = HomeRoutes.currentMembership(state, call, user);
                if (member.get("roleId").getAsInt() == OWNER) {
                    throw new CloudError(NO_OWNER, "the owner cannot leave the home");
                }
                state.table("members").remove(member.get("id").getAsString());
                reselect(state, user.id);
            }
            return null;
        });

        cloud.route("GET", api + "user/getadminhome", call -> {
            CloudState.User user = call.user();
            List<JsonObject> homes = new ArrayList<>();
            for (JsonObject member : HomeRoutes.memberships(state, user.id)) {
                JsonObject home = state.table("homes").get(member.get("homeId").getAsString());
                if (home != null && member.get("roleId").getAsInt() != MEMBER) homes.add(homeInfo(state, home, member));
            }
            return homes;
        });

        // ---- rooms

        cloud.route("GET", api + "room/queryRoomList", call -> {
            int homeId = joinedHome(state, call);
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonObject room : rooms(state, homeId)) {
                JsonObject info = roomInfo(room);
                int roomId = room.get("roomId").getAsInt();
                info.addProperty("deviceNum", state.select("devices", d -> intOr(d, "roomId", -1) == roomId).size());
                rooms.add(info);
            }
            return rooms;
        });

        cloud.route("POST", api + "room/updateRoom", call -> {
            CloudState.User user = call.user();
            synchronized (state) {
                JsonObject room = editableRoom(state, user, call.param("roomId"));
                int roomId = room.get("roomId").getAsInt();
                String name = name(call.param("roomName"));
                checkRoomName(state, room.get("homeId").getAsInt(), name, roomId);
                room.addProperty("roomName", name);
                for (JsonObject d : state.select("devices", d -> intOr(d, "roomId", -1) == roomId)) {
                    d.addProperty("roomName", name);
                }
            }
            return null;
        });

        cloud.route("POST", api + "room/deleteRoom", call -> {
            CloudState.User user = call.user();
            synchronized (state) {
                JsonObject room = editableRoom(state, user, call.param("roomId"));
                int roomId = room.get("roomId").getAsInt();
                for (JsonObject d : state.select("devices", d -> intOr(d, "roomId", -1) == roomId)) outOfRoom(d);
                state.table("rooms").remove(String.valueOf(roomId));
            }
            return null;
        });

        cloud.route("POST", api + "custom/roomsort", call -> {
            CloudState.User user = call.user();
            synchronized (state) {
                for (JsonObject entry : list(call.body(), "roomCustomList")) {
                    JsonObject room = editableRoom(state, user, entry.get("roomId").getAsString());
                    room.addProperty("roomNo", entry.get("roomNo").getAsInt());
                    if (!room.has("sortId") || room.get("sortId").isJsonNull()) room.addProperty("sortId", state.nextId());
                }
            }
            return null;
        });

        cloud.route("GET", api + "room/getRoomDetail", call -> {
            CloudState.User user = call.user();
            JsonObject room = room(state, call.param("roomId"));
            joined(state, user, room.get("homeId").getAsInt());
            int roomId = room.get("roomId").getAsInt();
            JsonObject info = roomInfo(room);
            JsonArray devices = new JsonArray();
            for (JsonObject d : homeDevices(state, room.get("homeId").getAsInt())) {
                if (intOr(d, "roomId", -1) == roomId) devices.add(roomDevice(d));
            }
            info.addProperty("deviceNum", devices.size());
            info.add("deviceList", devices);
            return info;
        });

        // the home's devices that are not in the room (in another room or in none)
        cloud.route("GET", api + "room/getFreeDevList", call -> {
            int homeId = joinedHome(state, call);
            int roomId = Integer.parseInt(call.param("roomId"));
            List<JsonObject> free = new ArrayList<>();
            for (JsonObject d : homeDevices(state, homeId)) {
                if (intOr(d, "roomId", -1) != roomId) free.add(roomDevice(d));
            }
            return free;
        });

        cloud.route("POST", api + "room/updateDevPosition", call -> {
            CloudState.User user = call.user();
            synchronized (state) {
                JsonObject room = editableRoom(state, user, call.param("roomId"));
                JsonObject device = homeDevice(state, room, call.param("id"));
                device.addProperty("roomId", room.get("roomId").getAsInt());
                device.addProperty("roomName", room.get("roomName").getAsString());
            }
            return null;
        });

        cloud.route("POST", api + "room/removeRoomDev", call -> {
            CloudState.User user = call.user();
            synchronized (state) {
                JsonObject room = editableRoom(state, user, call.param("roomId"));
                JsonObject device = homeDevice(state, room, call.param("id"));
                if (intOr(device, "roomId", -1) == room.get("roomId").getAsInt()) outOfRoom(device);
            }
            return null;
        });

        // ---- device classes of the home (its HOME_ID header) and their order

        cloud.route("GET", api + "device/deviceGroupClass", call -> {
            int homeId = HomeRoutes.currentHomeId(state, call);
            Map<Integer, JsonObject> classes = new LinkedHashMap<>();
            List<JsonObject> devices = homeDevices(state, homeId);
            devices.sort(Comparator.comparingInt((JsonObject d) -> intOr(d, "deviceNo", Integer.MAX_VALUE))
                    .thenComparingLong(d -> d.get("deviceId").getAsLong()));
            for (JsonObject d : devices) {
                int classId = d.get("classId").getAsInt();
                JsonObject group = classes.computeIfAbsent(classId, id -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("addOneClassId", id);
                    g.addProperty("addOneClassName", DeviceRoutes.str(d, "className"));
                    JsonObject sort = state.table(CLASS_SORTS).get(homeId + ":" + id);
                    g.add("sortId", sort == null ? null : sort.get("id"));
                    g.add("deviceDetailVOList", new JsonArray());
                    return g;
                });
                JsonObject item = new JsonObject();
                item.add("deviceId", d.get("deviceId"));
                item.add("deviceName", d.get("deviceName"));
                item.add("roomName", d.get("roomName"));
                item.addProperty("homeId", homeId);
                item.addProperty("classId", classId);
                item.add("roomId", d.get("roomId"));
                group.getAsJsonArray("deviceDetailVOList").add(item);
            }
            List<JsonObject> groups = new ArrayList<>(classes.values());
            groups.sort(Comparator.comparingInt(g -> {
                JsonObject sort = state.table(CLASS_SORTS).get(homeId + ":" + g.get("addOneClassId").getAsInt());
                return sort == null ? Integer.MAX_VALUE : sort.get("addOneClassNo").getAsInt();
            }));
            return groups;
        });

        cloud.route("POST", api + "custom/classsort", call -> {
            CloudState.User user = call.user();
            int homeId = HomeRoutes.currentMembership(state, call, user).get("homeId").getAsInt();
            synchronized (state) {
                for (JsonObject entry : list(call.body(), "classCustomList")) {
                    String key = homeId + ":" + entry.get("addOneClassId").getAsInt();
                    JsonObject sort = state.table(CLASS_SORTS).get(key);
                    if (sort == null) {
                        sort = new JsonObject();
                        sort.addProperty("id", state.nextId());
                        state.table(CLASS_SORTS).put(key, sort);
                    }
                    sort.addProperty("addOneClassNo", entry.get("addOneClassNo").getAsInt());
                }
            }
            return null;
        });

        // ---- members

        cloud.route("GET", api + "user/list", call -> {
            int homeId = joinedHome(state, call);
            List<JsonObject> members = inHome(state, "members", homeId);
            members.sort(Comparator.comparingInt((JsonObject m) -> m.get("inviteStatus").getAsInt() == JOINED ? 0 : 1)
                    .thenComparingInt(m -> m.get("roleId").getAsInt())
                    .thenComparingInt(m -> m.get("id").getAsInt()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : members) out.add(memberInfo(state, m));
            return out;
        });

        // the owner or an administrator lets a join application in (inviteStatus 1) or refuses it (2)
        cloud.route("POST", api + "user/process", call -> {
            CloudState.User user = call.user();
            int status = Integer.parseInt(call.param("inviteStatus"));
            if (status != JOINED && status != REFUSED) throw new CloudError(PARAMETER_ERROR, "inviteStatus is 1 or 2");
            synchronized (state) {
                int homeId = editor(state, call, user, NO_PERMISSION_HOME).get("homeId").getAsInt();
                JsonObject applicant = member(state, homeId, call.param("userId"));
                if (applicant.get("inviteStatus").getAsInt() != WAITING) {
                    throw new CloudError(MEMBER_EXISTS, "the application was answered already");
                }
                if (status == JOINED && HomeRoutes.memberships(state, applicant.get("userId").getAsInt()).size() >= HOME_LIMIT) {
                    throw new CloudError(HOME_OVER_LIMIT, "home over limit");
                }
                applicant.addProperty("inviteStatus", status);
                for (JsonObject record : state.select(INVITE_RECORDS, r -> r.get("homeId").getAsInt() == homeId
                        && r.get("userId").getAsInt() == applicant.get("userId").getAsInt()
                        && r.get("inviteStatus").getAsInt() == WAITING)) {
                    record.addProperty("inviteStatus", status);
                }
                if (status == JOINED) reselect(state, applicant.get("userId").getAsInt());
            }
            return String.valueOf(call.param("userId"));
        });

        // the owner makes a member an administrator (2) or a plain member (3)
        cloud.route("POST", api + "purview/role/save", call -> {
            CloudState.User user = call.user();
            int roleId = Integer.parseInt(call.param("roleId"));
            if (roleId != ADMIN && roleId != MEMBER) throw new CloudError(PARAMETER_ERROR, "roleId is 2 or 3");
            synchronized (state) {
                int homeId = owner(state, call, user);
                JsonObject member = member(state, homeId, call.param("userId"));
                if (member.get("userId").getAsInt() == user.id) throw new CloudError(LACK_OF_AUTH, "own role");
                member.addProperty("roleId", roleId);
            }
            return null;
        });

        // the owner removes anyone else; an administrator removes plain members
        cloud.route("POST", api + "user/delete", call -> {
            CloudState.User user = call.user();
            synchronized (state) {
                JsonObject me = editor(state, call, user, LACK_OF_AUTH);
                JsonObject member = member(state, me.get("homeId").getAsInt(), call.param("userId"));
                if (member.get("userId").getAsInt() == user.id
                        || (me.get("roleId").getAsInt() == ADMIN && member.get("roleId").getAsInt() != MEMBER)) {
                    throw new CloudError(LACK_OF_AUTH, "no permission to remove this member");
                }
                state.table("members").remove(member.get("id").getAsString());
                reselect(state, member.get("userId").getAsInt());
            }
            return null;
        });

        // the owner hands the home over to a member and stays on as an administrator
        cloud.route("POST", api + "user/transferhome", call -> {
            CloudState.User user = call.user();
            synchronized (state) {
                int homeId = owner(state, call, user);
                JsonObject member = member(state, homeId, call.param("userId"));
                if (member.get("inviteStatus").getAsInt() != JOINED || member.get("userId").getAsInt() == user.id) {
                    throw new CloudError(MEMBER_NOT_EXIST, "not a member of the home");
                }
                member.addProperty("roleId", OWNER);
                HomeRoutes.membership(state, user.id, String.valueOf(homeId)).addProperty("roleId", ADMIN);
                CloudState.User newOwner = state.user(member.get("userId").getAsInt());
                state.table("homes").get(String.valueOf(homeId)).addProperty("createUserName", displayName(newOwner));
            }
            return null;
        });

        // ---- invitations: a code for the home (its HOME_ID header), valid for a day

        cloud.route("GET", api + "invite/getcode", call -> {
            CloudState.User user = call.user();
            synchronized (state) {
                int homeId = editor(state, call, user, NO_PERMISSION_HOME).get("homeId").getAsInt();
                long now = System.currentTimeMillis();
                for (Map.Entry<String, JsonObject> e : entries(state, INVITE_CODES)) {
                    JsonObject c = e.getValue();
                    if (c.get("homeId").getAsInt() == homeId && c.get("timeStamp").getAsLong() > now) {
                        return codeInfo(e.getKey(), c);
                    }
                }
                String code;
                do {
                    code = String.format("%08d", RANDOM.nextInt(100_000_000));
                } while (state.table(INVITE_CODES).containsKey(code));
                JsonObject c = new JsonObject();
                c.addProperty("homeId", homeId);
                c.addProperty("userId", user.id);
                c.addProperty("timeStamp", now + CODE_VALIDITY_MS);
                state.table(INVITE_CODES).put(code, c);
                return codeInfo(code, c);
            }
        });

        cloud.route("GET", api + "invite/codeHome", call -> {
            call.user();
            JsonObject home = state.table("homes").get(codeHome(state, call.param("code")));
            JsonObject info = home.deepCopy();
            info.addProperty("memberNum", joinedCount(state, home.get("homeId").getAsInt()));
            return info;
        });

        // an application to join: waits for the owner or an administrator (user/process)
        cloud.route("POST", api + "invite/joinhome", call -> {
            CloudState.User user = call.user();
            String code = call.param("code").trim();
            synchronized (state) {
                String homeId = codeHome(state, code);
                int home = Integer.parseInt(homeId);
                JsonObject member = null;
                for (JsonObject m : inHome(state, "members", home)) {
                    if (m.get("userId").getAsInt() == user.id) member = m;
                }
                if (member != null && member.get("inviteStatus").getAsInt() == JOINED) {
                    throw new CloudError(MEMBER_EXISTS, "already a member of the home");
                }
                if (member != null && member.get("inviteStatus").getAsInt() == WAITING) {
                    throw new CloudError(ALREADY_APPLIED, "already applied");
                }
                if (HomeRoutes.memberships(state, user.id).size() >= HOME_LIMIT) {
                    throw new CloudError(HOME_OVER_LIMIT, "home over limit");
                }
                if (member == null) member = HomeRoutes.addMember(state, home, user.id, MEMBER);
                member.addProperty("roleId", MEMBER);
                member.addProperty("inviteStatus", WAITING);
                member.addProperty("isSelected", 0);

                JsonObject record = new JsonObject();
                int id = state.nextId();
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                record.addProperty("id", id);
                record.addProperty("homeId", home);
                record.addProperty("userId", user.id);
                record.addProperty("inviteType", Integer.parseInt(call.optParam("inviteType") == null ? "1" : call.optParam("inviteType")));
                record.addProperty("inviteStatus", WAITING);
                record.addProperty("inviteMessage", displayName(user));
                record.addProperty("createTime", now);
                record.addProperty("inviteDate", now);
                record.addProperty("inviteDateStr", now);
                record.addProperty("inviteEndDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date(state.table(INVITE_CODES).get(code).get("timeStamp").getAsLong())));
                state.table(INVITE_RECORDS).put(String.valueOf(id), record);
            }
            return null;
        });

        cloud.route("GET", api + "invite/records", call -> {
            int homeId = joinedHome(state, call);
            long now = System.currentTimeMillis();
            List<JsonObject> records = state.select(INVITE_RECORDS, r -> r.get("homeId").getAsInt() == homeId);
            records.sort(Comparator.comparingInt((JsonObject r) -> r.get("id").getAsInt()).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : records) {
                JsonObject copy = r.deepCopy();
                // a waiting application whose code ran out shows as expired
                if (copy.get("inviteStatus").getAsInt() == WAITING && expired(copy, now)) copy.addProperty("inviteStatus", EXPIRED);
                out.add(copy);
            }
            return out;
        });
    }

    // ---------------------------------------------------------------- homes and members

    /** The user's joined membership of the home; HOME_NOT_JOINED otherwise. */
    private static JsonObject joined(CloudState state, CloudState.User user, int homeId) throws CloudError {
        JsonObject member = HomeRoutes.membership(state, user.id, String.valueOf(homeId));
        if (member == null) throw new CloudError(HomeRoutes.HOME_NOT_JOINED, "user does not join the home");
        return member;
    }

    /** The home of the request's homeId parameter (else its HOME_ID header), which the user has joined. */
    private static int joinedHome(CloudState state, CloudServer.Call call) throws CloudError {
        return membershipOf(state, call, call.user()).get("homeId").getAsInt();
    }

    private static JsonObject membershipOf(CloudState state, CloudServer.Call call, CloudState.User user) throws CloudError {
        String homeId = call.optParam("homeId");
        if (homeId == null || homeId.isEmpty()) return HomeRoutes.currentMembership(state, call, user);
        if (!state.table("homes").containsKey(homeId)) throw new CloudError(HOME_NOT_EXIST, "home does not exist");
        return joined(state, user, Integer.parseInt(homeId));
    }

    /** The membership of an owner or administrator of the request's home; the given code otherwise. */
    private static JsonObject editor(CloudState state, CloudServer.Call call, CloudState.User user, String code)
            throws CloudError {
        JsonObject member = membershipOf(state, call, user);
        if (member.get("roleId").getAsInt() == MEMBER) throw new CloudError(code, "no permission");
        return member;
    }

    /** The request's home, of which the user is the owner. */
    private static int owner(CloudState state, CloudServer.Call call, CloudState.User user) throws CloudError {
        JsonObject member = membershipOf(state, call, user);
        if (member.get("roleId").getAsInt() != OWNER) throw new CloudError(LACK_OF_AUTH, "only the owner");
        return member.get("homeId").getAsInt();
    }

    /** A member record (joined or applying) of the home. */
    private static JsonObject member(CloudState state, int homeId, String userId) throws CloudError {
        for (JsonObject m : inHome(state, "members", homeId)) {
            if (m.get("userId").getAsString().equals(userId)) return m;
        }
        throw new CloudError(MEMBER_NOT_EXIST, "member does not exist");
    }

    /** The home as HomeInfoBean for a member: the record, its counts and isSelected. */
    private static JsonObject homeInfo(CloudState state, JsonObject home, JsonObject member) {
        JsonObject info = home.deepCopy();
        int homeId = home.get("homeId").getAsInt();
        info.addProperty("deviceNum", inHome(state, "devices", homeId).size());
        info.addProperty("roomNum", inHome(state, "rooms", homeId).size());
        info.addProperty("sceneNum", inHome(state, "scenes", homeId).size());
        info.addProperty("memberNum", joinedCount(state, homeId));
        info.addProperty("isSelected", member.get("isSelected").getAsInt());
        return info;
    }

    private static int joinedCount(CloudState state, int homeId) {
        return state.select("members", m -> m.get("homeId").getAsInt() == homeId
                && m.get("inviteStatus").getAsInt() == JOINED).size();
    }

    /** A member as MemberInfoBean: role, invite status and the account's public profile. */
    private static JsonObject memberInfo(CloudState state, JsonObject member) {
        CloudState.User user = state.user(member.get("userId").getAsInt());
        JsonObject info = new JsonObject();
        info.add("userId", member.get("userId"));
        info.add("roleId", member.get("roleId"));
        info.add("inviteStatus", member.get("inviteStatus"));
        JsonObject profile = new JsonObject();
        if (user != null) {
            info.add("nickName", user.profile.get("nickname"));
            info.add("account", user.profile.get("account"));
            profile.add("nickname", user.profile.get("nickname"));
            profile.add("account", user.profile.get("account"));
            profile.add("avatar", user.profile.get("avatar"));
            profile.addProperty("email", user.email);
            profile.addProperty("phoneNumber", user.phone);
        }
        info.add("userInfo", profile);
        return info;
    }

    static String displayName(CloudState.User user) {
        JsonElement nickname = user.profile.get("nickname");
        if (nickname != null && !nickname.isJsonNull() && !nickname.getAsString().isEmpty()) return nickname.getAsString();
        return user.phone != null ? user.phone : user.email;
    }

    /** The user's selected membership, or the oldest one. */
    private static JsonObject selected(List<JsonObject> memberships) {
        for (JsonObject m : memberships) if (m.get("isSelected").getAsInt() == 1) return m;
        return memberships.get(0);
    }

    /** After a user left a home: the oldest of the user's homes becomes current if none is. */
    private static void reselect(CloudState state, int userId) {
        List<JsonObject> mine = HomeRoutes.memberships(state, userId);
        if (!mine.isEmpty()) selected(mine).addProperty("isSelected", 1);
    }

    private static void checkHomeName(CloudState state, CloudState.User user, String name, int except) throws CloudError {
        for (JsonObject m : HomeRoutes.memberships(state, user.id)) {
            JsonObject home = state.table("homes").get(m.get("homeId").getAsString());
            if (home != null && home.get("homeId").getAsInt() != except && name.equals(DeviceRoutes.str(home, "homeName"))) {
                throw new CloudError(HOME_NAME_EXISTS, "home name exists");
            }
        }
    }

    /** isDST 1 keeps the rule's start and end (month#week#day#HH:mm); 0 clears them. */
    private static void setSummerTime(JsonObject home, JsonObject body) throws CloudError {
        int on = body.has("isDST") ? body.get("isDST").getAsInt() : 0;
        String start = str(body, "dstStartTime");
        String end = str(body, "dstEndTime");
        if (on == 1 && (!rule(start) || !rule(end))) throw new CloudError(PARAMETER_ERROR, "summer time rule");
        home.addProperty("isDst", on);
        home.addProperty("dstStartTime", on == 1 ? start : null);
        home.addProperty("dstEndTime", on == 1 ? end : null);
    }

    private static boolean rule(String s) {
        return s != null && s.matches("(1[0-2]|[1-9])#[1-5]#[1-7]#([01]\\d|2[0-3]):[0-5]\\d");
    }

    // ---------------------------------------------------------------- rooms and devices

    private static JsonObject addRoom(CloudState state, int homeId, String name) {
        JsonObject room = new JsonObject();
        int roomId = state.nextId();
        room.addProperty("roomId", roomId);
        room.addProperty("roomName", name);
        room.addProperty("homeId", homeId);
        room.add("sortId", null);
        room.addProperty("roomNo", inHome(state, "rooms", homeId).size() + 1);
        state.table("rooms").put(String.valueOf(roomId), room);
        return room;
    }

    /** The home's rooms in its order (sorted ones first, then by when they were added). */
    private static List<JsonObject> rooms(CloudState state, int homeId) {
        List<JsonObject> rooms = inHome(state, "rooms", homeId);
        rooms.sort(Comparator.comparingInt((JsonObject r) -> intOr(r, "roomNo", Integer.MAX_VALUE))
                .thenComparingInt(r -> r.get("roomId").getAsInt()));
        return rooms;
    }

    private static JsonObject room(CloudState state, String roomId) throws CloudError {
        JsonObject room = state.table("rooms").get(roomId);
        if (room == null) throw new CloudError(ROOM_NOT_EXIST, "room does not exist");
        return room;
    }

    /** A room of a home the user edits. */
    private static JsonObject editableRoom(CloudState state, CloudState.User user, String roomId) throws CloudError {
        JsonObject room = room(state, roomId);
        if (joined(state, user, room.get("homeId").getAsInt()).get("roleId").getAsInt() == MEMBER) {
            throw new CloudError(NO_PERMISSION_ROOM, "no permission");
        }
        return room;
    }

    private static void checkRoomName(CloudState state, int homeId, String name, int except) throws CloudError {
        for (JsonObject r : inHome(state, "rooms", homeId)) {
            if (r.get("roomId").getAsInt() != except && name.equals(r.get("roomName").getAsString())) {
                throw new CloudError(ROOM_NAME_EXISTS, "room name exists");
            }
        }
    }

    private static JsonObject roomInfo(JsonObject room) {
        JsonObject info = new JsonObject();
        info.add("roomId", room.get("roomId"));
        info.add("roomName", room.get("roomName"));
        info.add("sortId", room.get("sortId"));
        return info;
    }

    private static List<JsonObject> homeDevices(CloudState state, int homeId) {
        List<JsonObject> devices = inHome(state, "devices", homeId);
        devices.sort(Comparator.comparingLong(d -> d.get("deviceId").getAsLong()));
        return devices;
    }

    /** A device of the room's home. */
    private static JsonObject homeDevice(CloudState state, JsonObject room, String deviceId) throws CloudError {
        JsonObject device = state.table("devices").get(deviceId);
        if (device == null || device.get("homeId").getAsInt() != room.get("homeId").getAsInt()) {
            throw new CloudError(DeviceRoutes.DEVICE_NOT_EXIST, "device does not exist");
        }
        return device;
    }

    /** A device as RoomDeviceBean (deviceId as a string). */
    private static JsonObject roomDevice(JsonObject d) {
        JsonObject out = new JsonObject();
        out.addProperty("deviceId", d.get("deviceId").getAsString());
        out.add("deviceName", d.get("deviceName"));
        out.add("icon", d.get("icon"));
        out.add("roomName", d.get("roomName"));
        return out;
    }

    private static void outOfRoom(JsonObject device) {
        device.add("roomId", null);
        device.add("roomName", null);
    }

    // ---------------------------------------------------------------- invitations

    private static JsonObject codeInfo(String code, JsonObject c) {
        JsonObject info = new JsonObject();
        info.addProperty("code", code);
        info.addProperty("timeStamp", c.get("timeStamp").getAsLong());
        return info;
    }

    /** The id of the home a valid code invites to. */
    private static String codeHome(CloudState state, String code) throws CloudError {
        JsonObject c = state.table(INVITE_CODES).get(code.trim());
        if (c == null || !state.table("homes").containsKey(c.get("homeId").getAsString())) {
            throw new CloudError(CODE_INVALID, "invitation code invalid");
        }
        if (c.get("timeStamp").getAsLong() < System.currentTimeMillis()) throw new CloudError(CODE_EXPIRED, "code expired");
        return c.get("homeId").getAsString();
    }

    private static boolean expired(JsonObject record, long now) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(record.get("inviteEndDate").getAsString()).getTime() < now;
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- helpers

    private static List<JsonObject> inHome(CloudState state, String table, int homeId) {
        return state.select(table, o -> o.has("homeId") && !o.get("homeId").isJsonNull() && o.get("homeId").getAsInt() == homeId);
    }

    private static List<Map.Entry<String, JsonObject>> entries(CloudState state, String table) {
        Map<String, JsonObject> rows = state.table(table);
        synchronized (rows) {
            return new ArrayList<>(rows.entrySet());
        }
    }

    /** A name as the app's dialogs allow it: not blank, at most NAME_LIMIT characters. */
    private static String name(String name) throws CloudError {
        if (name == null || name.trim().isEmpty() || name.length() > NAME_LIMIT) {
            throw new CloudError(PARAMETER_ERROR, "name must have 1 to " + NAME_LIMIT + " characters");
        }
        return name;
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String f : fields) if (from.has(f)) to.add(f, from.get(f));
    }

    private static List<JsonObject> list(JsonObject body, String field) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = body.get(field);
        if (e != null && e.isJsonArray()) for (JsonElement item : e.getAsJsonArray()) out.add(item.getAsJsonObject());
        return out;
    }

    private static String str(JsonObject o, String field) {
        return DeviceRoutes.str(o, field);
    }

    private static int intOr(JsonObject o, String field, int otherwise) {
        return DeviceRoutes.intOr(o, field, otherwise);
    }

    /** A multipart value the app sends as JSON: "12" stays 12, "\"image1\"" becomes image1. */
    private static String unquote(String value) {
        return value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"") ? value.substring(1, value.length() - 1) : value;
    }
}
