/*
 * Maps an included "products" item. Its attributes carry the product's hash value, and its
 * relationships carry a JSON:API linkage to the usecase it calls. Both groups stay null when the
 * JSON omits them.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.api.JsonApi;
import com.squareup.moshi.Json;

/**
 * A guest product included in the identity ("products"): its hash and the usecase it calls.
 */
public class Product implements JsonApi.Included {

    @Json(name = "id")
    String id;

    @Json(name = "type")
    String type = "products";

    @Json(name = "attributes")
    @Nullable
    Attributes attributes;

    @Json(name = "relationships")
    @Nullable
    Relationships relationships;

    public static class Attributes {
        @Json(name = "hash-value")
        @Nullable
        String hashValue;
    }

    /**
     * Only filled from JSON. Unlike Pincode.Relationships, it has no constructor that builds the
     * linkage from a Usecase.
     */
    public static class Relationships {
        @Json(name = "usecase")
        @Nullable
        JsonApi.Wrapper<JsonApi.Linkage> usecase;
    }

    @NonNull
    @Override
    public String type() {
        return type;
    }

    @NonNull
    @Override
    public String id() {
        // Returns whatever was read from "id", with no fallback.
        return id;
    }
}
