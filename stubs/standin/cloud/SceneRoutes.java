// Part of the cloud stand-in (see CloudServer.java): a home's scenes as the home page lists them (its
// common scenes, each with whether it can still run, as the scene tab has it). Running, switching
// and sorting scenes are SceneManageRoutes'.
package standin.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Table "scenes": HomeSceneBean.RecordsBean-shaped records by scenesId (scenesId, scenesName,
 * scenesType 1 default / 2 automation / 3 one-key, state 1 on, available 0 usable, iconName,
 * roomName, autoTimeArea, commands: CommandBean-shaped {deviceId, funcId, funcValue}) plus homeId,
 * isCommon (1: on the home page) and homePageNo (its place there).
 */
final class SceneRoutes {

    static final String SCENE_NOT_EXIST = "1004005001";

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
            for (JsonElement e : page.getAsJsonArray("records")) {
                JsonObject s = e.getAsJsonObject();
                s.addProperty("available", SceneManageRoutes.available(state, s) ? 0 : 1);
                if ("0".equals(call.optParam("hasCommand"))) s.remove("commands");
            }
            return page;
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
