/*
 * Maps an included "provider-customizations" item, which is a name/value pair. name() and value()
 * read through the nullable attributes object, so a caller gets null instead of a
 * NullPointerException when the JSON has no attributes.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.api.JsonApi;
import com.squareup.moshi.Json;

/**
 * A provider setting included in the identity ("provider-customizations"): a name and its value.
 */
public class ProviderCustomization implements JsonApi.Included {

    @Json(name = "id")
    String id;

    @Json(name = "type")
    String type = "provider-customizations";

    @Json(name = "attributes")
    @Nullable
    Attributes attributes;

    public static class Attributes {
        @Json(name = "name")
        @Nullable
        String name;

        @Json(name = "value")
        @Nullable
        String value;
    }

    @Nullable
    public String name() {
        // Null both when attributes is missing and when attributes lacks a "name" key; a caller
        // cannot tell the two apart.
        return attributes != null ? attributes.name : null;
    }

    @Nullable
    public String value() {
        // Same null handling as name(), applied to the "value" key.
        return attributes != null ? attributes.value : null;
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
