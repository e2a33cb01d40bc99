// Part of the cloud stand-in (see CloudServer.java): a home's scenes as the home page uses them:
// its common scenes, running one (the cloud sends the scene's commands to the devices, whose new
// state goes out over MQTT), switching an automation on or off, and their order.
package standin.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Table "scenes": HomeSceneBean.RecordsBean-shaped records by scenesId (scenesId, scenesName,
 * scenesType 1 default / 2 automation / 3 one-key, state 1 on, available 0 usable, iconName,
 * roomName, autoTimeArea, commands: CommandBean-shaped {deviceId, funcId, funcValue}) plus homeId,
 * isCommon (1: on the home page) and homePageNo (its place there).
 */
final class SceneRoutes {

    static final String SCENE_NOT_EXIST = "1004005001";
    static final String COMMAND_IS_EMPTY = "1004005003";

    static void register(CloudServer cloud) {
        CloudState state = cloud.state;

        // hasCommand=0 leaves the commands out.
        cloud.route("GET", "smarthome/api/homepage/getHomePageCommonScenes", call -> {
            HomeRoutes.homePageService();
            int homeId = HomeRoutes.selectedHomeId(state, call.user());
            List<JsonObject> common = state.select("scenes", s -> s.get("homeId").getAsInt() == homeId
                    && DeviceRoutes.intOr(s, "isCommon", 0) == 1);
            common.sort(Comparator.comparingInt((JsonObject s) -> DeviceRoutes.intOr(s, "homePageNo", Integer.MAX_VALUE))
                    .thenComparingInt(s -> s.get("scenesId").getAsInt()));
            JsonObject page = new JsonObject();
            page.add("records", DeviceRoutes.page(common, call));
            if ("0".equals(call.optParam("hasCommand"))) {
                for (JsonElement s : page.getAsJsonArray("records")) s.getAsJsonObject().remove("commands");
            }
            return page;
        });

        // Runs the scene: each command sets a function of a device; each device changed reports
        // its new state on its home's status topic.
        cloud.route("POST", "smarthome/api/scenes/commonScenes", call -> {
            CloudState.User user = call.user();
            JsonObject scene = ownScene(state, user, call.param("scenesId"));
            List<JsonObject> commands = DeviceRoutes.objects(scene, "commands");
            if (commands.isEmpty()) throw new CloudServer.CloudError(COMMAND_IS_EMPTY, "command is empty");
            for (JsonObject command : commands) {
                JsonObject device = state.table("devices").get(command.get("deviceId").getAsString());
                if (device == null || !device.get("online").getAsBoolean()) continue;
                int funcId = command.get("funcId").getAsInt();
                DeviceRoutes.setFunction(device, funcId, DeviceRoutes.signCode(device, funcId), command.get("funcValue").getAsString());
                DeviceRoutes.Mqtt.publish("smarthome/home/" + device.get("homeId").getAsInt() + "/device/status",
                        DeviceRoutes.report(device));
            }
            return new JsonObject();
        });

        // Sets the fields the body names (the home page switches an automation: scenesId, state).
        cloud.route("POST", "smarthome/api/scenes/updateScenes", call -> {
            CloudState.User user = call.user();
            JsonObject body = call.body();
            JsonObject scene = ownScene(state, user, body.get("scenesId").getAsString());
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getKey().equals("scenesId") && !e.getKey().equals("homeId")) scene.add(e.getKey(), e.getValue());
            }
            return scene;
        });

        // The home page's order of its common scenes, after a drag.
        cloud.route("POST", "smarthome/api/custom/scenessort", call -> {
            CloudState.User user = call.user();
            JsonElement list = call.body().get("scenesCustomList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    ownScene(state, user, item.get("scenesId").getAsString())
                            .addProperty("homePageNo", item.get("homePageNo").getAsInt());
                }
            }
            return null;
        });
    }

    /** The scene, if it belongs to one of the user's homes. */
    static JsonObject ownScene(CloudState state, CloudState.User user, String scenesId) throws CloudServer.CloudError {
        JsonObject scene = state.table("scenes").get(scenesId);
        if (scene == null || HomeRoutes.membership(state, user.id, scene.get("homeId").getAsString()) == null) {
            throw new CloudServer.CloudError(SCENE_NOT_EXIST, "scene does not exist");
        }
        return scene;
    }
}
