/*
 * Gson deserializer that turns a JSON array into a list of SubSetsItemBean, keeping input order
 * and dropping any element it cannot read instead of failing the whole list. Each element is
 * handled on its own inside a try block, so one bad entry only prints a line to standard output.
 * For example [{"deviceId":5,"online":1},{"deviceId":6},"x"] yields one bean (5, 1): the second
 * object lacks online and is skipped without a message, and "x" is printed as ignored.
 */
package com.rensanex.smart.smarthome.business.device_control.bean;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SubsetDeserializer implements JsonDeserializer<List<SubSetsItemBean>> {
    @Override
    public List<SubSetsItemBean> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        List<SubSetsItemBean> subSets = new ArrayList<>();
        // This sits outside the per-element try, so if the top-level value is not an array Gson
        // throws here and no list is returned.
        JsonArray jsonArray = json.getAsJsonArray();

        for (JsonElement element : jsonArray) {
            try {
                if (element.isJsonObject()) {
                    JsonObject jsonObject = element.getAsJsonObject();
                    if (jsonObject.has("deviceId") && jsonObject.has("online")) {
                        long deviceId = jsonObject.get("deviceId").getAsLong();
                        int online = jsonObject.get("online").getAsInt();
                        subSets.add(new SubSetsItemBean(deviceId, online));
                    }
                } else if (element.isJsonPrimitive() || element.isJsonNull() || element.isJsonArray()) {
                    // 处理非 JsonObject 类型的错误数据
                    System.out.println("Ignoring invalid element: " + element);
                }
            } catch (Exception e) {
                // 捕获异常并记录日志
                System.out.println("Error parsing element: " + element + ", error: " + e.getMessage());
            }
        }
        return subSets;
    }
}
