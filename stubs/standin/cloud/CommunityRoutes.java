// Part of the cloud stand-in (see CloudServer.java): communities (DeviceApi routes under
// smarthome/api/community/): a home joins the community its house is in (area, building, unit,
// room), its residents are kept and reviewed there, and the community's door stations are listed and
// opened for the homes bound to it.
// Communities, their areas, door stations and announcements are set up by the property management, not by the app:
// addCommunity(), addArea(), addDoorStation() and addAnnouncement() put them in, and review() answers a
// resident's application, as the property management's console would.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.cloud.CloudServer.CloudError;

/**
 * Tables (records shaped like the app's beans):
 * <ul>
 * <li>"communities": communityId, communityName, communityConfigs (CommunityConfigs: configId 1 face
 * picture required, 2 id card required, configValue 0 = not required), areaTypeNameList
 * (AreaTypeBean: the levels, e.g. 1 building, 2 unit, 3 room), supportedFeatures, topAnnouncement,
 * unreadAnnouncementNum;</li>
 * <li>"communityAreas": AreaDetailsInfoBean (areaId, areaName, level) plus communityId and belongTo,
 * the area one level up;</li>
 * <li>"communityResidents": CommunityResidentInfo by personId, plus homeId. A home's binding is its
 * owner's record (inhabitantTypeId 1): its communityAuthStatus 0 under review, 1 bound, 2 rejected.
 * Residents the property registered without an app account have userId 0 and homeId 0 until a
 * home adds them;</li>
 * <li>"communityDoorStations": AccessControlDeviceBean plus communityId and areaId, the area it
 * serves (none: the whole community);</li>
 * <li>"communityDoorOpens": each door a home opened by key: deviceId, lockId, userId, homeId,
 * time.</li>
 * </ul>
 * A home's binding is also kept on its "homes" record as communityInfo (HomeInfoBean).
 */
public final class CommunityRoutes {

    private static final String API = "smarthome/api/community/";
    static final String COMMUNITIES = "communities";
    static final String AREAS = "communityAreas";
    static final String RESIDENTS = "communityResidents";
    static final String DOOR_STATIONS = "communityDoorStations";
    public static final String DOOR_OPENS = "communityDoorOpens";

    // error codes the app handles (BindHouseActivity, HttpStatusCode)
    static final String NEED_CERTIFICATION = "1004016005";
    static final String HOUSE_HAS_HOST = "1004014013";
    static final String COMMUNITY_NOT_EXIST = "1004016001";
    static final String HOME_ALREADY_BOUND = "1004016002";
    static final String HOME_NOT_BOUND = "1004016003";
    static final String RESIDENT_NOT_EXIST = "1004016004";
    static final String AREA_NOT_EXIST = "1004002004";

    static final int CHECKING = 0;
    static final int BOUND = 1;
    static final int REJECTED = 2;
    static final int NOT_APPLIED = -1;

    private CommunityRoutes() {
    }

    static void register(CloudServer cloud) {
        CloudState state = cloud.state;
        String api = API;

        // ---- the community page of the current home (it has an owner while the user who bound it
        // still owns the home)
        cloud.route("GET", api + "homepage", call -> {
            JsonObject owner = owner(state, homeId(state, call));
            if (owner == null || owner.get("communityAuthStatus").getAsInt() == REJECTED) return null;
            JsonObject community = community(state, owner.get("communityId").getAsString());
            JsonObject page = new JsonObject();
            page.addProperty("areaId", owner.get("areaId").getAsString());
            page.addProperty("auditStatus", owner.get("communityAuthStatus").getAsInt());
            page.addProperty("communityId", community.get("communityId").getAsString());
            page.addProperty("communityName", community.get("communityName").getAsString());
            JsonObject ownerMember = HomeRoutes.membership(state, owner.get("userId").getAsInt(), owner.get("homeId").getAsString());
            page.addProperty("hasOwnerUser", ownerMember != null && ownerMember.get("roleId").getAsInt() == 1);
            page.addProperty("ownerUserId", owner.get("userId").getAsInt());
            page.addProperty("ownerUserName", owner.get("name").getAsString());
            page.add("supportedFeatures", community.get("supportedFeatures"));
            page.add("topAnnouncement", community.get("topAnnouncement"));
            page.add("unreadAnnouncementNum", community.get("unreadAnnouncementNum"));
            return page;
        });

        // ---- communities and their areas ("info/{communityId}" and "area/{communityId}" are
        // registered for each community by addCommunity)
        cloud.route("GET", api + "getBindCommunityInfo", call -> {
            JsonObject owner = owner(state, homeId(state, call));
            return owner == null ? null : communityInfo(state, community(state, owner.get("communityId").getAsString()), owner);
        });
        // the areas of one level; below the first, those within the area chosen one level up
        cloud.route("GET", api + "area/details", call -> {
            String communityId = community(state, call.param("communityId")).get("communityId").getAsString();
            String level = call.optParam("areaTypeLevel") != null ? call.param("areaTypeLevel") : call.param("areaLevel");
            String belongTo = call.optParam("belongTo");
            List<JsonObject> areas = new ArrayList<>();
            for (JsonObject area : state.select(AREAS, a -> a.get("communityId").getAsString().equals(communityId)
                    && a.get("level").getAsString().equals(level)
                    && (belongTo == null || belongTo.equals(string(a, "belongTo"))))) {
                areas.add(areaBean(area));
            }
            return areas;
        });

        // ---- the home joins, leaves or withdraws from the community
        cloud.route("POST", api + "bind", call -> {
            CloudState.User user = call.user();
            JsonObject member = HomeRoutes.currentMembership(state, call, user);
            if (member.get("roleId").getAsInt() != 1) throw new CloudError(HomeManageRoutes.NO_PERMISSION_HOME, "only the home owner can bind the home");
            int homeId = member.get("homeId").getAsInt();
            JsonObject community = community(state, call.param("communityId"));
            String communityId = community.get("communityId").getAsString();
            JsonObject area = state.table(AREAS).get(call.param("areaId"));
            if (area == null || !area.get("communityId").getAsString().equals(communityId)
                    || area.get("level").getAsInt() != community.getAsJsonArray("areaTypeNameList").size()) {
                throw new CloudError(AREA_NOT_EXIST, "area does not exist");
            }
            synchronized (state.table(RESIDENTS)) {
                JsonObject owner = owner(state, homeId);
                if (owner != null && owner.get("communityAuthStatus").getAsInt() != REJECTED) {
                    throw new CloudError(HOME_ALREADY_BOUND, "the home is already bound to a community");
                }
                String areaId = area.get("areaId").getAsString();
                if (!state.select(RESIDENTS, r -> r.get("inhabitantTypeId").getAsInt() == 1
                        && areaId.equals(string(r, "areaId")) && r.get("homeId").getAsInt() != homeId
                        && r.get("communityAuthStatus").getAsInt() != REJECTED).isEmpty()) {
                    throw new CloudError(HOUSE_HAS_HOST, "the house already has an owner");
                }
                if ((required(community, 1) && !call.files.containsKey("facePicFile"))
                        || (required(community, 2) && isBlank(call.optParam("idCard")))) {
                    throw new CloudError(NEED_CERTIFICATION, "the community requires certification");
                }
                if (owner != null) state.table(RESIDENTS).remove(owner.get("personId").getAsString());
                JsonObject resident = resident(state, call, member, user.id);
                resident.addProperty("inhabitantTypeId", 1);
                resident.addProperty("communityId", communityId);
                resident.addProperty("areaId", areaId);
                resident.addProperty("areaNamePath", areaNamePath(state, area));
                state.table(RESIDENTS).put(resident.get("personId").getAsString(), resident);
            }
            setHomeCommunity(state, homeId, community);
            return "success";
        });
        cloud.route("POST", api + "cancelBind", call -> {
            int homeId = ownerHome(state, call);
            leave(state, homeId, CHECKING, "the home has no application under review");
            return "success";
        });
        cloud.route("POST", api + "unbind", call -> {
            int homeId = ownerHome(state, call);
            leave(state, homeId, BOUND, "the home is not bound to a community");
            return "success";
        });

        // ---- residents of the current home
        // a member's record; before the member applies, one made from the account (not applied)
        cloud.route("GET", api + "resident/homeInfo", call -> {
            CloudState.User user = call.user();
            int homeId = homeId(state, call);
            JsonObject member = homeMember(state, homeId, call.optParam("memberId"), call.optParam("userId"), user.id);
            JsonObject resident = residentOf(state, homeId, member.get("userId").getAsInt());
            if (resident != null) return resident;
            CloudState.User account = state.user(member.get("userId").getAsInt());
            JsonObject draft = new JsonObject();
            draft.addProperty("memberId", member.get("id").getAsInt());
            draft.addProperty("userId", account.id);
            draft.addProperty("roleId", member.get("roleId").getAsInt());
            draft.addProperty("name", string(account.profile, "nickname"));
            draft.addProperty("avatar", string(account.profile, "avatar"));
            draft.addProperty("sex", -1);
            draft.addProperty("phone", account.phone);
            draft.addProperty("email", account.email);
            draft.addProperty("communityAuthStatus", NOT_APPLIED);
            return draft;
        });
        cloud.route("GET", api + "resident/host", call -> owner(state, homeId(state, call)));
        cloud.route("POST", api + "resident/commit", call -> {
            CloudState.User user = call.user();
            int homeId = homeId(state, call);
            JsonObject owner = owner(state, homeId);
            if (owner == null || owner.get("communityAuthStatus").getAsInt() != BOUND) {
                throw new CloudError(HOME_NOT_BOUND, "the home is not bound to a community");
            }
            JsonObject member = homeMember(state, homeId, call.optParam("memberId"), call.optParam("userId"), user.id);
            JsonObject community = community(state, owner.get("communityId").getAsString());
            JsonObject old = residentOf(state, homeId, member.get("userId").getAsInt());
            boolean hasFace = call.files.containsKey("facePicFile") || (old != null && !isBlank(string(old, "facePicture")));
            if ((required(community, 1) && !hasFace) || (required(community, 2) && isBlank(call.optParam("idCard")))) {
                throw new CloudError(NEED_CERTIFICATION, "the community requires certification");
            }
            JsonObject resident = resident(state, call, member, member.get("userId").getAsInt());
            if (old != null) {
                resident.addProperty("personId", old.get("personId").getAsString());
                if (!call.files.containsKey("facePicFile")) resident.add("facePicture", old.get("facePicture"));
            }
            resident.addProperty("inhabitantTypeId", call.optParam("inhabitantTypeId") == null ? 2 : Integer.parseInt(call.param("inhabitantTypeId")));
            resident.addProperty("communityId", owner.get("communityId").getAsString());
            resident.addProperty("areaId", owner.get("areaId").getAsString());
            resident.addProperty("areaNamePath", owner.get("areaNamePath").getAsString());
            state.table(RESIDENTS).put(resident.get("personId").getAsString(), resident);
            return "success";
        });
        cloud.route("POST", api + "resident/cancelCommit", call -> {
            JsonObject resident = residentOfRequest(state, call);
            if (resident.get("communityAuthStatus").getAsInt() != CHECKING) {
                throw new CloudError(RESIDENT_NOT_EXIST, "no application under review");
            }
            state.table(RESIDENTS).remove(resident.get("personId").getAsString());
            return "success";
        });
        cloud.route("POST", api + "resident/unbind", call -> {
            JsonObject resident = residentOfRequest(state, call);
            if (resident.get("communityAuthStatus").getAsInt() != BOUND) {
                throw new CloudError(RESIDENT_NOT_EXIST, "the resident is not bound");
            }
            state.table(RESIDENTS).remove(resident.get("personId").getAsString());
            return "success";
        });

        // a temporary member of the current home (MemberAddActivity): a resident without an app
        // account (userId 0), a tenant, for the property to review as a member's own application
        cloud.route("POST", "smarthome/api/user/addTemporary", call -> {
            JsonObject member = HomeRoutes.currentMembership(state, call, call.user());
            JsonObject owner = boundOwner(state, member.get("homeId").getAsInt());
            JsonObject community = community(state, owner.get("communityId").getAsString());
            if ((required(community, 1) && !call.files.containsKey("facePicFile"))
                    || (required(community, 2) && isBlank(call.optParam("idCard")))) {
                throw new CloudError(NEED_CERTIFICATION, "the community requires certification");
            }
            JsonObject resident = resident(state, call, member, 0);
            resident.remove("memberId");
            resident.remove("roleId");
            resident.addProperty("inhabitantTypeId", 3);
            for (String field : new String[]{"communityId", "areaId", "areaNamePath"}) resident.add(field, owner.get(field));
            state.table(RESIDENTS).put(resident.get("personId").getAsString(), resident);
            return "success";
        });

        // ---- residents of the community that the property registered, added to the home
        cloud.route("GET", api + "member/search", call -> {
            JsonObject owner = boundOwner(state, homeId(state, call));
            String communityId = owner.get("communityId").getAsString();
            String search = call.param("searchStr").trim().toLowerCase();
            JsonObject community = community(state, communityId);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : state.select(RESIDENTS, r -> r.get("communityId").getAsString().equals(communityId)
                    && r.get("homeId").getAsInt() == 0 && r.get("communityAuthStatus").getAsInt() == BOUND)) {
                if (!search.isEmpty() && !(string(r, "name") + "\n" + string(r, "phone") + "\n" + string(r, "email")).toLowerCase().contains(search)) {
                    continue;
                }
                JsonObject result = new JsonObject();
                for (String field : new String[]{"personId", "name", "phone", "email", "avatar"}) result.add(field, r.get(field));
                result.add("communityName", community.get("communityName"));
                found.add(result);
            }
            return found;
        });
        cloud.route("POST", api + "member/addToHome", call -> {
            int homeId = homeId(state, call);
            JsonObject owner = boundOwner(state, homeId);
            JsonObject resident = state.table(RESIDENTS).get(call.param("personId"));
            if (resident == null || resident.get("homeId").getAsInt() != 0
                    || !resident.get("communityId").getAsString().equals(owner.get("communityId").getAsString())) {
                throw new CloudError(RESIDENT_NOT_EXIST, "resident does not exist");
            }
            resident.addProperty("homeId", homeId);
            return "success";
        });
        cloud.route("GET", api + "member/details", call -> homeResident(state, call));
        cloud.route("POST", api + "member/remove", call -> {
            homeResident(state, call).addProperty("homeId", 0);
            return null;
        });

        // ---- door stations of the community the home is bound to
        cloud.route("GET", api + "accessControl/devices", call -> {
            JsonObject owner = boundOwner(state, homeId(state, call));
            JsonArray devices = new JsonArray();
            int withKey = 0;
            for (JsonObject station : stations(state, owner)) {
                JsonObject device = station.deepCopy();
                device.remove("communityId");
                device.remove("areaId");
                devices.add(device);
                if (device.getAsJsonArray("locks").size() > 0) withKey++;
            }
            JsonObject result = new JsonObject();
            result.addProperty("supportKeyDeviceCount", withKey);
            result.add("devices", devices);
            return result;
        });
        cloud.route("POST", api + "accessControl/keyOpen", call -> {
            CloudState.User user = call.user();
            int homeId = homeId(state, call);
            JsonObject owner = boundOwner(state, homeId);
            String deviceId = call.param("deviceId");
            JsonObject station = null;
            for (JsonObject s : stations(state, owner)) {
                if (s.get("deviceId").getAsString().equals(deviceId)) station = s;
            }
            if (station == null) throw new CloudError(DeviceRoutes.DEVICE_NOT_EXIST, "device does not exist");
            if (!station.get("online").getAsBoolean()) throw new CloudError(DeviceRoutes.DEVICE_OFFLINE, "device is offline");
            String lockId = call.param("lockId");
            boolean hasLock = false;
            for (JsonElement lock : station.getAsJsonArray("locks")) {
                hasLock |= lock.getAsJsonObject().get("id").getAsString().equals(lockId);
            }
            if (!hasLock) throw new CloudError("-1", "lock " + lockId + " does not exist");
            JsonObject open = new JsonObject();
            open.addProperty("deviceId", station.get("deviceId").getAsLong());
            open.addProperty("lockId", Integer.parseInt(lockId));
            open.addProperty("userId", user.id);
            open.addProperty("homeId", homeId);
            open.addProperty("time", System.currentTimeMillis());
            state.table(DOOR_OPENS).put(String.valueOf(state.nextId()), open);
            return "success";
        });
    }

    // ---- the property management's console

    /**
     * Sets up a community whose areas have the given levels, top first (e.g. "Building", "Unit",
     * "Room"), and whose configs say whether a face picture (config 1) and an id card (config 2)
     * are required. Returns its record.
     */
    public static JsonObject addCommunity(CloudServer cloud, String name, boolean faceRequired, boolean idCardRequired,
                                          String... levelNames) {
        CloudState state = cloud.state;
        JsonObject community = new JsonObject();
        String id = String.valueOf(state.nextId());
        community.addProperty("communityId", id);
        community.addProperty("communityName", name);
        JsonArray configs = new JsonArray();
        configs.add(config(1, faceRequired));
        configs.add(config(2, idCardRequired));
        community.add("communityConfigs", configs);
        JsonArray levels = new JsonArray();
        for (int i = 0; i < levelNames.length; i++) {
            JsonObject level = new JsonObject();
            level.addProperty("areaTypeName", levelNames[i]);
            level.addProperty("areaTypeLevel", i + 1);
            levels.add(level);
        }
        community.add("areaTypeNameList", levels);
        JsonArray features = new JsonArray();
        JsonObject announcement = new JsonObject();
        announcement.addProperty("feature", "ANNOUNCEMENT");
        announcement.addProperty("name", "Announcements");
        announcement.addProperty("icon", "community/announcement.png");
        features.add(announcement);
        community.add("supportedFeatures", features);
        community.add("topAnnouncement", null);
        community.addProperty("unreadAnnouncementNum", 0);
        state.table(COMMUNITIES).put(id, community);

        // the community a scanned code names, with the current home's binding when it is to it
        cloud.route("GET", API + "info/" + id, call -> {
            JsonObject owner = owner(state, homeId(state, call));
            boolean here = owner != null && owner.get("communityId").getAsString().equals(id);
            return communityInfo(state, community, here ? owner : null);
        });
        cloud.route("GET", API + "area/" + id, call -> {
            JsonObject info = new JsonObject();
            info.addProperty("createArea", 0);
            info.addProperty("level", community.getAsJsonArray("areaTypeNameList").size());
            info.add("areaTypeNameList", community.get("areaTypeNameList"));
            return info;
        });
        return community;
    }

    /** Publishes an announcement of the community: the newest is its top one, and each is unread. */
    public static void addAnnouncement(CloudState state, String communityId, String title) {
        JsonObject community = state.table(COMMUNITIES).get(communityId);
        JsonObject announcement = new JsonObject();
        announcement.addProperty("title", title);
        community.add("topAnnouncement", announcement);
        community.addProperty("unreadAnnouncementNum", community.get("unreadAnnouncementNum").getAsInt() + 1);
    }

    /** Adds an area of the community within parent (null on the first level). Returns its id. */
    public static String addArea(CloudState state, String communityId, String parentId, String name) {
        JsonObject parent = parentId == null ? null : state.table(AREAS).get(parentId);
        JsonObject area = new JsonObject();
        String id = String.valueOf(state.nextId());
        area.addProperty("areaId", id);
        area.addProperty("areaName", name);
        area.addProperty("level", parent == null ? 1 : parent.get("level").getAsInt() + 1);
        area.addProperty("communityId", communityId);
        area.addProperty("belongTo", parentId);
        state.table(AREAS).put(id, area);
        return id;
    }

    /**
     * Installs a door station (deviceTypeId as AccessControlDeviceAdapter reads it, e.g. 7 the
     * community gate, 9 a unit door) serving areaId and every area within it (null: the whole
     * community), called on SIP as sipUserName, with the ids of the locks it opens.
     */
    public static JsonObject addDoorStation(CloudState state, String communityId, String areaId, String name,
                                            int deviceTypeId, boolean online, String sipUserName, int... lockIds) {
        JsonObject station = new JsonObject();
        long deviceId = state.nextId();
        station.addProperty("deviceId", deviceId);
        station.addProperty("deviceName", name);
        station.addProperty("deviceTypeId", deviceTypeId);
        station.addProperty("icon", "");
        station.addProperty("online", online);
        station.addProperty("source", 1);
        JsonObject area = new JsonObject();
        area.addProperty("areaNamePath", areaId == null ? "" : areaNamePath(state, state.table(AREAS).get(areaId)));
        station.add("area", area);
        JsonObject account = new JsonObject();
        account.addProperty("userName", sipUserName);
        station.add("intercomAccount", account);
        JsonArray locks = new JsonArray();
        for (int id : lockIds) {
            JsonObject lock = new JsonObject();
            lock.addProperty("id", id);
            locks.add(lock);
        }
        station.add("locks", locks);
        station.addProperty("communityId", communityId);
        station.addProperty("areaId", areaId);
        state.table(DOOR_STATIONS).put(String.valueOf(deviceId), station);
        return station;
    }

    /** Answers the application of the resident with personId: approved, or rejected for reason. */
    public static void review(CloudState state, String personId, boolean approved, String reason) {
        JsonObject resident = state.table(RESIDENTS).get(personId);
        resident.addProperty("communityAuthStatus", approved ? BOUND : REJECTED);
        resident.addProperty("rejectionReason", approved ? null : reason);
        resident.addProperty("auditTime", System.currentTimeMillis());
    }

    /** The owner's record of the home's binding, or null (e.g. to review it). */
    public static JsonObject owner(CloudState state, int homeId) {
        List<JsonObject> owners = state.select(RESIDENTS, r -> r.get("homeId").getAsInt() == homeId
                && r.get("inhabitantTypeId").getAsInt() == 1);
        return owners.isEmpty() ? null : owners.get(0);
    }

    // ---- helpers

    private static int homeId(CloudState state, CloudServer.Call call) throws CloudError {
        return HomeRoutes.currentHomeId(state, call);
    }

    /** The current home, when the user owns it. */
    private static int ownerHome(CloudState state, CloudServer.Call call) throws CloudError {
        JsonObject member = HomeRoutes.currentMembership(state, call, call.user());
        if (member.get("roleId").getAsInt() != 1) throw new CloudError(HomeManageRoutes.NO_PERMISSION_HOME, "only the home owner can do this");
        return member.get("homeId").getAsInt();
    }

    /** Ends the home's binding in the given status: its residents leave the community. */
    private static void leave(CloudState state, int homeId, int status, String error) throws CloudError {
        Map<String, JsonObject> residents = state.table(RESIDENTS);
        synchronized (residents) {
            JsonObject owner = owner(state, homeId);
            if (owner == null || owner.get("communityAuthStatus").getAsInt() != status) {
                throw new CloudError(HOME_NOT_BOUND, error);
            }
            residents.values().removeIf(r -> r.get("homeId").getAsInt() == homeId && r.get("userId").getAsInt() != 0);
            for (JsonObject r : residents.values()) {
                if (r.get("homeId").getAsInt() == homeId) r.addProperty("homeId", 0);
            }
        }
        setHomeCommunity(state, homeId, null);
    }

    private static JsonObject boundOwner(CloudState state, int homeId) throws CloudError {
        JsonObject owner = owner(state, homeId);
        if (owner == null || owner.get("communityAuthStatus").getAsInt() != BOUND) {
            throw new CloudError(HOME_NOT_BOUND, "the home is not bound to a community");
        }
        return owner;
    }

    private static JsonObject community(CloudState state, String communityId) throws CloudError {
        JsonObject community = communityId == null ? null : state.table(COMMUNITIES).get(communityId);
        if (community == null) throw new CloudError(COMMUNITY_NOT_EXIST, "community does not exist");
        return community;
    }

    /** CommunityInfoDetailsBean: the community, and the home's owner and areas when owner is given. */
    private static JsonObject communityInfo(CloudState state, JsonObject community, JsonObject owner) {
        JsonObject info = new JsonObject();
        info.add("communityId", community.get("communityId"));
        info.add("communityName", community.get("communityName"));
        info.addProperty("hasOwnerUser", owner != null);
        JsonArray areas = new JsonArray();
        if (owner != null) {
            JsonObject ownerUser = new JsonObject();
            CloudState.User user = state.user(owner.get("userId").getAsInt());
            ownerUser.addProperty("userId", owner.get("userId").getAsInt());
            ownerUser.add("name", owner.get("name"));
            ownerUser.addProperty("account", user == null ? "" : string(user.profile, "account"));
            ownerUser.add("avatar", owner.get("avatar"));
            ownerUser.addProperty("source", 0);
            ownerUser.add("communityAuthStatus", owner.get("communityAuthStatus"));
            info.add("ownerUser", ownerUser);
            for (JsonObject a = state.table(AREAS).get(owner.get("areaId").getAsString()); a != null;
                 a = a.get("belongTo").isJsonNull() ? null : state.table(AREAS).get(a.get("belongTo").getAsString())) {
                areas.add(areaBean(a));
            }
        }
        info.add("associatedAreas", areas);
        info.add("communityConfigs", community.get("communityConfigs"));
        return info;
    }

    /** Keeps the home's community on its "homes" record (HomeInfoBean.communityInfo). */
    private static void setHomeCommunity(CloudState state, int homeId, JsonObject community) {
        JsonObject home = state.table("homes").get(String.valueOf(homeId));
        if (home == null) return;
        if (community == null) {
            home.remove("communityInfo");
        } else {
            home.add("communityInfo", communityInfo(state, community, null));
        }
    }

    /** A resident record from the request's fields for the member (userId of the account). */
    private static JsonObject resident(CloudState state, CloudServer.Call call, JsonObject member, int userId)
            throws CloudError {
        JsonObject resident = new JsonObject();
        String personId = String.valueOf(state.nextId());
        resident.addProperty("personId", personId);
        resident.addProperty("memberId", member.get("id").getAsInt());
        resident.addProperty("userId", userId);
        resident.addProperty("homeId", member.get("homeId").getAsInt());
        resident.addProperty("roleId", member.get("roleId").getAsInt());
        resident.addProperty("name", call.param("name"));
        CloudState.User account = state.user(userId);
        resident.addProperty("avatar", account == null ? "" : string(account.profile, "avatar"));
        resident.addProperty("sex", call.optParam("sex") == null ? -1 : Integer.parseInt(call.param("sex")));
        resident.addProperty("phone", call.optParam("phone"));
        resident.addProperty("email", call.optParam("email"));
        resident.addProperty("idCard", call.optParam("idCard"));
        resident.addProperty("facePicture", call.files.containsKey("facePicFile") ? "community/face/" + personId + ".jpg" : "");
        resident.addProperty("communityAuthStatus", CHECKING);
        resident.addProperty("joinTime", System.currentTimeMillis());
        resident.addProperty("auditTime", 0L);
        return resident;
    }

    /** The membership in the home with memberId, else of userId, else the caller's own. */
    private static JsonObject homeMember(CloudState state, int homeId, String memberId, String userId, int self)
            throws CloudError {
        List<JsonObject> members = state.select("members", m -> m.get("homeId").getAsInt() == homeId
                && m.get("inviteStatus").getAsInt() == 1);
        for (JsonObject m : members) {
            if (m.get("id").getAsString().equals(memberId)) return m;
        }
        String user = userId != null ? userId : memberId != null ? null : String.valueOf(self);
        for (JsonObject m : members) {
            if (m.get("userId").getAsString().equals(user)) return m;
        }
        throw new CloudError("1004007003", "user is not a member of the home");
    }

    private static JsonObject residentOf(CloudState state, int homeId, int userId) {
        List<JsonObject> found = state.select(RESIDENTS, r -> r.get("homeId").getAsInt() == homeId
                && r.get("userId").getAsInt() == userId);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The resident named by the JSON body's memberId / userId in the current home. */
    private static JsonObject residentOfRequest(CloudState state, CloudServer.Call call) throws CloudError {
        int homeId = homeId(state, call);
        JsonObject member = homeMember(state, homeId, call.optParam("memberId"), call.optParam("userId"), call.user().id);
        JsonObject resident = residentOf(state, homeId, member.get("userId").getAsInt());
        if (resident == null) throw new CloudError(RESIDENT_NOT_EXIST, "resident does not exist");
        return resident;
    }

    /** The resident with the request's personId among the current home's. */
    private static JsonObject homeResident(CloudState state, CloudServer.Call call) throws CloudError {
        int homeId = homeId(state, call);
        JsonObject resident = state.table(RESIDENTS).get(call.param("personId"));
        if (resident == null || resident.get("homeId").getAsInt() != homeId) {
            throw new CloudError(RESIDENT_NOT_EXIST, "resident does not exist");
        }
        return resident;
    }

    /** The community's door stations serving the owner's house: community-wide or on its area chain. */
    private static List<JsonObject> stations(CloudState state, JsonObject owner) {
        List<String> chain = new ArrayList<>();
        for (JsonObject a = state.table(AREAS).get(owner.get("areaId").getAsString()); a != null;
             a = a.get("belongTo").isJsonNull() ? null : state.table(AREAS).get(a.get("belongTo").getAsString())) {
            chain.add(a.get("areaId").getAsString());
        }
        String communityId = owner.get("communityId").getAsString();
        return state.select(DOOR_STATIONS, s -> s.get("communityId").getAsString().equals(communityId)
                && (s.get("areaId").isJsonNull() || chain.contains(s.get("areaId").getAsString())));
    }

    /** "Building 1/Unit 2/Room 301": the area's names from the top level down. */
    private static String areaNamePath(CloudState state, JsonObject area) {
        String path = area.get("areaName").getAsString();
        for (JsonObject a = area; !a.get("belongTo").isJsonNull(); ) {
            a = state.table(AREAS).get(a.get("belongTo").getAsString());
            path = a.get("areaName").getAsString() + "/" + path;
        }
        return path;
    }

    private static JsonObject areaBean(JsonObject area) {
        JsonObject bean = new JsonObject();
        bean.add("areaId", area.get("areaId"));
        bean.add("areaName", area.get("areaName"));
        bean.add("level", area.get("level"));
        return bean;
    }

    private static JsonObject config(int id, boolean required) {
        JsonObject config = new JsonObject();
        config.addProperty("configId", id);
        config.addProperty("configValue", required ? 1 : 0);
        return config;
    }

    private static boolean required(JsonObject community, int configId) {
        for (JsonElement c : community.getAsJsonArray("communityConfigs")) {
            JsonObject config = c.getAsJsonObject();
            if (config.get("configId").getAsInt() == configId) return config.get("configValue").getAsInt() != 0;
        }
        return false;
    }

    private static String string(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
