/*
 * Thin wrappers over one shared Gson instance and JsonParser.
 */
package com.talvedor.sample.app.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

// JSON checks and parsing with Gson.
public class JsonUtils {
    private static final Gson GSON = new Gson();

    /** True when the text is a JSON object or array. */
    public static boolean isJson(String text) {
        if (text == null) {
            return false;
        }
        try {
            JsonElement element = new JsonParser().parse(text);
            // Primitives parse but count as not JSON here, so "42" gives false.
            return element.isJsonObject() || element.isJsonArray();
        } catch (JsonParseException e) {
            return false;
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
