/*
 * Maps one included "languages" item of a JSON:API document with Moshi. The language code sits
 * under attributes, and type starts as "languages" when an instance is built in code.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.api.JsonApi;
import com.squareup.moshi.Json;

/**
 * A guest language included in the identity ("languages").
 */
public class Language implements JsonApi.Included {

    @Json(name = "id")
    String id;

    @Json(name = "type")
    String type = "languages";

    @Json(name = "attributes")
    @Nullable
    Attributes attributes;

    /**
     * Nested object read from "attributes"; code stays null when the key is missing, and
     * attributes itself is null when the whole object is absent.
     */
    public static class Attributes {
        @Json(name = "code")
        @Nullable
        String code;
    }

    @NonNull
    @Override
    public String type() {
        return type;
    }

    @NonNull
    @Override
    public String id() {
        return id;
    }
}
