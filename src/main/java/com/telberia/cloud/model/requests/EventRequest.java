package com.telberia.cloud.model.requests;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * One device event as stored (a JSON object string), sent inside an Events request.
 */
@Keep
public class EventRequest {
    private final String json;

    public EventRequest(String json) {
        this.json = json;
    }

    public JsonObject toJsonObject() {
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
