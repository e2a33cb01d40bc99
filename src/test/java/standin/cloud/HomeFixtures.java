// Test fixtures for the cloud stand-in (see CloudServer.java): what a test needs to exist in the
// cloud before the app asks for it (an account, homes made on another phone, bound devices,
// scenes, the weather feed). It lives beside the stand-in, outside the Android sandbox, and takes
// and returns plain values only (Gson is loaded apart inside the sandbox).
package standin.cloud;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class HomeFixtures {

    private HomeFixtures() {
    }

    private static CloudState state() {
        return CloudServer.get().state;
    }

    /** A new account with a phone number; its profile is the app's LoginBean.userModel. */
    public static CloudState.User newUser(String phone) {
        CloudState.User user = new CloudState.User();
        user.phone = phone;
        user.areaCode = "86";
        user.password = "secret123";
        state().addUser(user);
        user.profile.addProperty("id", user.id);
        user.profile.addProperty("account", phone);
        user.profile.addProperty("phoneNumber", phone);
        user.profile.addProperty("areaCode", "86");
        return user;
    }

    /** A home of the user (owner), made the user's current home; returns its id. */
    public static int addHome(CloudState.User user, String name) {
        return HomeRoutes.createHome(state(), user, name, "Europe/Berlin").get("homeId").getAsInt();
    }

    /** The id of the user's current home in the cloud, or -1. */
    public static int selectedHome(CloudState.User user) {
        for (JsonObject m : HomeRoutes.memberships(state(), user.id)) {
            if (m.get("isSelected").getAsInt() == 1) return m.get("homeId").getAsInt();
        }
        return -1;
    }

    /** Sets the home's place and the weather the cloud's feed gives for it. */
    public static void setWeather(int homeId, String city, String temp, String humidity, String description) {
        JsonObject home = state().table("homes").get(String.valueOf(homeId));
        home.addProperty("city", city);
        home.addProperty("latitude", "52.52");
        home.addProperty("longitude", "13.40");
        home.addProperty("isShowWeather", 1);
        JsonObject weather = new JsonObject();
        weather.addProperty("city", city);
        weather.addProperty("temp", temp);
        weather.addProperty("humidity", humidity);
        weather.addProperty("weatherDescription", description);
        weather.addProperty("weatherIcon", "01d");
        weather.addProperty("sunrise", 1700000000);
        weather.addProperty("sunset", 1700030000);
        state().table("weather").put(city, weather);
    }

    /**
     * A switch bound in the home (function 1, sign code "switch", with a fast command for it),
     * online, and shown on the home page; returns its device id.
     */
    public static long addSwitch(int homeId, String name, String value) {
        long deviceId = state().nextId();
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", deviceId);
        device.addProperty("deviceName", name);
        device.addProperty("productId", "standin-switch");
        device.addProperty("online", true);
        device.addProperty("gatewayDeviceId", 0);
        device.addProperty("classId", 3);
        device.addProperty("className", "switch");
        device.addProperty("homeId", homeId);
        device.addProperty("common", true);
        device.add("status", JsonParser.parseString("[{\"id\":1,\"signCode\":\"switch\",\"value\":\"" + value + "\"}]"));
        device.add("fastCommands", JsonParser.parseString("[{\"functionId\":1,\"signCode\":\"switch\",\"value\":\""
                + value + "\",\"functionType\":0,\"productId\":\"standin-switch\"}]"));
        state().table("devices").put(String.valueOf(deviceId), device);
        return deviceId;
    }

    /** A gateway bound in the home (class 1), online or not; returns its device id. */
    public static long addGateway(int homeId, String name, boolean online) {
        long deviceId = state().nextId();
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", deviceId);
        device.addProperty("deviceName", name);
        device.addProperty("productId", "standin-gateway");
        device.addProperty("online", online);
        device.addProperty("gatewayDeviceId", deviceId);
        device.addProperty("classId", 1);
        device.addProperty("className", "gateway");
        device.addProperty("homeId", homeId);
        device.addProperty("common", false);
        state().table("devices").put(String.valueOf(deviceId), device);
        return deviceId;
    }

    /** A default scene (type 1, on, usable) on the home page that sets one function of a device. */
    public static int addScene(int homeId, String name, long deviceId, int funcId, String funcValue) {
        int scenesId = state().nextId();
        JsonObject scene = new JsonObject();
        scene.addProperty("scenesId", scenesId);
        scene.addProperty("scenesName", name);
        scene.addProperty("scenesType", 1);
        scene.addProperty("state", 1);
        scene.addProperty("available", 0);
        scene.addProperty("homeId", homeId);
        scene.addProperty("isCommon", 1);
        scene.add("commands", JsonParser.parseString("[{\"deviceId\":" + deviceId + ",\"funcId\":" + funcId
                + ",\"funcValue\":\"" + funcValue + "\",\"scenesId\":" + scenesId + "}]"));
        state().table("scenes").put(String.valueOf(scenesId), scene);
        return scenesId;
    }

    /** The device goes offline (or back online), as its gateway reports. */
    public static void setOnline(long deviceId, boolean online) {
        state().table("devices").get(String.valueOf(deviceId)).addProperty("online", online);
    }

    /** The device is unbound from its home (as from another phone). */
    public static void removeDevice(long deviceId) {
        state().table("devices").remove(String.valueOf(deviceId));
    }

    /** The value the cloud holds for the device's function. */
    public static String value(long deviceId, int functionId) {
        JsonObject device = state().table("devices").get(String.valueOf(deviceId));
        for (JsonObject f : DeviceRoutes.objects(device, "status")) {
            if (f.get("id").getAsInt() == functionId) return f.get("value").getAsString();
        }
        return null;
    }

    /**
     * false: the cloud's home page service is down behind its gateway, which answers the home
     * page's requests (homes, role, weather, gateways, devices, scenes) with 503; true: it is back.
     */
    public static void setHomePageAvailable(boolean available) {
        HomeRoutes.homePageUp = available;
    }
}
