/*
 * A reply envelope with a text status code, a message and an untyped result that callers convert
 * on demand through JsonUtil. fromString parses a whole reply, and isOk tests for status "200".
 * get converts result to a requested type, and getDecrypt does the same after returning null when
 * result is null.
 */
package com.rensanex.smart.smarthome.http;

import com.google.gson.reflect.TypeToken;
import com.rensanex.smart.smarthome.util.JsonUtil;

public class JsonResult<T> {

    // status code
    public String statusCode;
    // message
    public String message;
    // result
    public T result;

    public int resultType;

    public boolean success;

    public JsonResult(String resultCode, String message, T result) {
        this.statusCode = resultCode;
        this.message = message;
        this.result = result;
    }

    public JsonResult() {

    }

    /**
     * The method declares its own T, which hides the class's T, so the Class argument chooses the
     * return type.
     */
    public <T> T get(Class <T> type) {
        return JsonUtil.fromObject(result, type);
    }

    public <T> T get(TypeToken<T> typeToken) {
        return JsonUtil.fromObject(result, typeToken);
    }

    public <T> T getDecrypt(Class <T> type) {
        if (this.result == null) {
            return null;
        }
        return get(type);
    }

    public <T> T getDecrypt(TypeToken<T> typeToken) {
        if (this.result == null) {
            return null;
        }
        return get(typeToken);
    }

    /**
     * Only the exact text "200" passes, so a null status or any other code, such as "0", returns
     * false.
     */
    public boolean isOk() {
        return "200".equals(statusCode);
    }

    /**
     * String.valueOf turns a null result into the text "null" rather than returning null.
     */
    public String getData() {
        return String.valueOf(result);
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }

    /**
     * Returns null for null input. Otherwise it returns whatever JsonUtil.fromJson produces as a
     * raw JsonResult, whose result is not yet converted to any type.
     */
    public static JsonResult fromString(String message) {
        if (message == null) {
            return null;
        }
        JsonResult instance = JsonUtil.fromJson(message, JsonResult.class);
        return instance;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }
}
