package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;

import com.lanmezo.universal.api.JsonApi;
import com.squareup.moshi.Json;

/**
 * The consent an agent is asked to accept, included in the identity ("agent-consents"); accepting
 * it sends its id back (Identity.acceptConsent).
 */
public class Consent implements JsonApi.Included {

    @Json(name = "id")
    String id;

    @Json(name = "type")
    String type = "agent-consents";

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
