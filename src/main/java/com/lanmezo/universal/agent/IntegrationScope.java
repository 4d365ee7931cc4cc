package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;

import com.lanmezo.universal.api.JsonApi;
import com.squareup.moshi.Json;

/**
 * An item included in the identity ("integrations"), kept by its id.
 */
public class IntegrationScope implements JsonApi.Included {

    @Json(name = "id")
    String id;

    @Json(name = "type")
    String type = "integrations";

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
