/*
 * Serializes and parses the SDK's JSON through one static Gson, which can safely be shared between
 * threads.
 */
package com.zentalia.lpmdpkit.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for the SDK's JSON.
 */
public class GsonCore {

    private static final Gson gson = new Gson();

    public static String toJson(Object value) {
        return gson.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
