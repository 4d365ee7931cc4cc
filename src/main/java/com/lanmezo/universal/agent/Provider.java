package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.api.JsonApi;
import com.squareup.moshi.Json;

/**
 * The agent's provider included in the identity ("providers"): the engine application and host
 * its calls use, the chat transcript and dead-party settings and the annotations page.
 */
public class Provider implements JsonApi.Included {

    @Json(name = "id")
    String id;

    @Json(name = "type")
    String type = "providers";

    @Json(name = "attributes")
    @Nullable
    Attributes attributes;

    public static class Attributes {
        @Json(name = "rtcc-app-id")
        @Nullable
        String appId;

        @Json(name = "rtcc-hap")
        @Nullable
        String hap;

        @Json(name = "chat-transcript")
        @Nullable
        Boolean chatTranscript;

        @Json(name = "rtcc-dead-party")
        @Nullable
        Integer deadPartyTimeout;

        @Json(name = "annotations-url")
        @Nullable
        String annotationsUrl;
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
