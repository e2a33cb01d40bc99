// Part of the cloud stand-in (see CloudServer.java): homes, the user's role in them, the current
// home, its weather, and what the main screen sends on start (language, time zone).
package standin.cloud;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tables (records shaped like the app's beans):
 * <ul>
 * <li>"homes": HomeInfoBean without the per-user and counted fields (homeId, homeName, timeZone,
 * city, longitude, latitude, isShowWeather, backgroundName, createUserName, isDefault, ...);</li>
 * <li>"members": one per user and home, MemberInfoBean-shaped (homeId, userId, roleId 1 owner /
 * 2 admin / 3 member, inviteStatus 1 = joined) plus isSelected, the user's current home;</li>
 * <li>"rooms": RoomInfoBean-shaped (roomId, roomName, sortId) plus homeId;</li>
 * <li>"weather": WeatherBean-shaped, by city: what the cloud's weather feed last gave for it.</li>
 * </ul>
 * The home page's requests (smarthome/api/homepage/...) are about the user's selected home, the one
 * switchHome chose; other requests about a home name it in their HOME_ID header (the app's
 * RequestHeaderInterceptor sends it), else they too are about the selected home.
 */
final class HomeRoutes {

    static final String HOME_NOT_JOINED = "1004001007";

    /**
     * False while the cloud's home page service is down (an outage, for the app's offline
     * behaviour): its gateway then answers the home page's requests with 503.
     */
    static volatile boolean homePageUp = true;
    static final String DEFAULT_HOME_EXISTS = "1004001009";

    static void register(CloudServer cloud) {
        CloudState state = cloud.state;

        cloud.route("GET", "smarthome/api/home/queryHomeList", call -> {
            homePageService();
            CloudState.User user = call.user();
            List<JsonObject> homes = new ArrayList<>();
            for (JsonObject member : memberships(state, user.id)) {
                JsonObject home = state.table("homes").get(member.get("homeId").getAsString());
                if (home != null) homes.add(homeInfo(state, home, member));
            }
            return homes;
        });

        cloud.route("POST", "smarthome/api/homepage/switchHome", call -> {
            CloudState.User user = call.user();
            String homeId = call.param("homeId");
            if (membership(state, user.id, homeId) == null) {
                throw new CloudServer.CloudError(HOME_NOT_JOINED, "user does not join the home");
            }
            for (JsonObject member : memberships(state, user.id)) {
                member.addProperty("isSelected", member.get("homeId").getAsString().equals(homeId) ? 1 : 0);
            }
            return "success";
        });

        cloud.route("POST", "smarthome/api/home/createdefault", call -> {
            CloudState.User user = call.user();
            if (!memberships(state, user.id).isEmpty()) {
                throw new CloudServer.CloudError(DEFAULT_HOME_EXISTS, "default home exists");
            }
            JsonObject home = createHome(state, user, call.param("homeName"), call.optParam("timeZone"));
            home.addProperty("isDefault", 1);
            return homeInfo(state, home, membership(state, user.id, home.get("homeId").getAsString()));
        });

        cloud.route("GET", "smarthome/api/purview/role/get", call -> {
            homePageService();
            CloudState.User user = call.user();
            JsonObject member = currentMembership(state, call, user);
            JsonObject role = new JsonObject();
            role.addProperty("roleId", member.get("roleId").getAsInt());
            role.addProperty("userId", user.id);
            return role;
        });

        cloud.route("POST", "smarthome/api/homepage/getHomeWeather", call -> {
            homePageService();
            CloudState.User user = call.user();
            JsonObject home = state.table("homes").get(String.valueOf(selectedHomeId(state, user)));
            if (isBlank(home, "latitude") || isBlank(home, "longitude")) {
                throw new CloudServer.CloudError("-1", "家庭经纬度不存在");
            }
            JsonObject weather = isBlank(home, "city") ? null : state.table("weather").get(home.get("city").getAsString());
            if (weather == null) {
                throw new CloudServer.CloudError("-1", "no weather data for the home's place");
            }
            return weather;
        });

        // ---- what the main screen sends on every start and resume

        cloud.route("POST", "smarthome/api/config/setUserLanguage", call -> {
            call.user().profile.addProperty("language", call.param("language"));
            return "success";
        });

        cloud.route("POST", "smarthome/api/custom/timeZone", call -> {
            call.user().profile.addProperty("timeZone", call.param("timeZone"));
            return "success";
        });
    }

    static void homePageService() throws CloudServer.CloudError {
        if (!homePageUp) throw new CloudServer.CloudError("503", "Service Unavailable");
    }

    /** Creates a home owned by the user and makes it the user's current home. */
    static JsonObject createHome(CloudState state, CloudState.User user, String name, String timeZone) {
        JsonObject home = new JsonObject();
        int homeId = state.nextId();
        home.addProperty("homeId", homeId);
        home.addProperty("homeName", name);
        home.addProperty("timeZone", timeZone);
        home.addProperty("createUserName", user.profile.has("nickname") && !user.profile.get("nickname").isJsonNull()
                ? user.profile.get("nickname").getAsString() : user.phone != null ? user.phone : user.email);
        home.addProperty("isShowWeather", 0);
        home.addProperty("isDefault", 0);
        state.table("homes").put(String.valueOf(homeId), home);
        for (JsonObject member : memberships(state, user.id)) member.addProperty("isSelected", 0);
        addMember(state, homeId, user.id, 1).addProperty("isSelected", 1);
        return home;
    }

    static JsonObject addMember(CloudState state, int homeId, int userId, int roleId) {
        JsonObject member = new JsonObject();
        int id = state.nextId();
        member.addProperty("id", id);
        member.addProperty("homeId", homeId);
        member.addProperty("userId", userId);
        member.addProperty("roleId", roleId);
        member.addProperty("inviteStatus", 1);
        member.addProperty("isSelected", 0);
        state.table("members").put(String.valueOf(id), member);
        return member;
    }

    /** The user's joined homes' membership records, oldest first. */
    static List<JsonObject> memberships(CloudState state, int userId) {
        return state.select("members", m -> m.get("userId").getAsInt() == userId
                && m.get("inviteStatus").getAsInt() == 1);
    }

    static JsonObject membership(CloudState state, int userId, String homeId) {
        for (JsonObject m : memberships(state, userId)) {
            if (m.get("homeId").getAsString().equals(homeId)) return m;
        }
        return null;
    }

    /** The membership of the home the request is about: its HOME_ID header, else the selected one. */
    static JsonObject currentMembership(CloudState state, CloudServer.Call call, CloudState.User user)
            throws CloudServer.CloudError {
        String homeId = call.header("HOME_ID");
        if (homeId != null) {
            JsonObject member = membership(state, user.id, homeId);
            if (member == null) throw new CloudServer.CloudError(HOME_NOT_JOINED, "user does not join the home");
            return member;
        }
        return selectedMembership(state, user);
    }

    private static JsonObject selectedMembership(CloudState state, CloudState.User user) throws CloudServer.CloudError {
        for (JsonObject m : memberships(state, user.id)) {
            if (m.get("isSelected").getAsInt() == 1) return m;
        }
        throw new CloudServer.CloudError("1004001006", "current home does not exist");
    }

    /** The id of the user's selected home (the home page's home). */
    static int selectedHomeId(CloudState state, CloudState.User user) throws CloudServer.CloudError {
        return selectedMembership(state, user).get("homeId").getAsInt();
    }

    /** The id of the home the request is about. */
    static int currentHomeId(CloudState state, CloudServer.Call call) throws CloudServer.CloudError {
        return currentMembership(state, call, call.user()).get("homeId").getAsInt();
    }

    /** The home as HomeInfoBean, for the given member: the record, counts and isSelected. */
    private static JsonObject homeInfo(CloudState state, JsonObject home, JsonObject member) {
        JsonObject info = home.deepCopy();
        int homeId = home.get("homeId").getAsInt();
        info.addProperty("deviceNum", state.select("devices", d -> d.get("homeId").getAsInt() == homeId).size());
        info.addProperty("roomNum", state.select("rooms", r -> r.get("homeId").getAsInt() == homeId).size());
        info.addProperty("sceneNum", state.select("scenes", s -> s.get("homeId").getAsInt() == homeId).size());
        info.addProperty("memberNum", state.select("members", m -> m.get("homeId").getAsInt() == homeId
                && m.get("inviteStatus").getAsInt() == 1).size());
        info.addProperty("isSelected", member.get("isSelected").getAsInt());
        return info;
    }

    private static boolean isBlank(JsonObject o, String field) {
        return !o.has(field) || o.get(field).isJsonNull() || o.get(field).getAsString().isEmpty();
    }
}
