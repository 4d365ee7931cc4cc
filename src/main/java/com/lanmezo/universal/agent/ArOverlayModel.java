package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;

import com.lanmezo.universal.api.JsonApi;
import com.squareup.moshi.Json;

/**
 * An item included in the identity ("ar-overlay-models"), kept by its id.
 */
public class ArOverlayModel implements JsonApi.Included {

    @Json(name = "id")
    String id;

    @Json(name = "type")
    String type = "ar-overlay-models";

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
