/*
 * Builds JSON bodies that list device events. An instance holds EventRequest objects and its
 * toJson wraps their JSON objects under deviceEvents; the two static helpers take events already
 * encoded as JSON strings and wrap them under deviceEvents or lifeCyclesSmartphone.
 */
package com.telberia.cloud.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telberia.cloud.model.StudioRequest;
import com.telberia.cloud.model.requests.EventRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class Events extends StudioRequest {
    @Keep
    private List<EventRequest> deviceEvents;

    public Events(List<EventRequest> deviceEvents) {
        this.deviceEvents = deviceEvents;
    }

    public static String smartphoneEventsToString(@NonNull List<String> deviceEvents) {
        JSONObject json = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for(String event: deviceEvents) {
                // A string that is not a JSON object throws here, which skips the put below, so
                // one bad event turns the whole result into {}.
                array.put(new JSONObject(event));
            }
            json.put("lifeCyclesSmartphone", array);
        } catch (JSONException ignored) { }
        return json.toString();
    }

    public static String toString(@NonNull List<String> deviceEvents) {
        JSONObject json = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for(String event: deviceEvents) {
                array.put(new JSONObject(event));
            }
            json.put("deviceEvents", array);
        } catch (JSONException ignored) { }
        return json.toString();
    }

    public List<EventRequest> getDeviceEvents() {
        return deviceEvents;
    }

    @Override
    public String toJson() {
        JsonObject json = new JsonObject();
        JsonArray array = new JsonArray();
        // Replaces the reflective serialization inherited from StudioRequest with each event's own
        // toJsonObject output; an empty list yields {"deviceEvents":[]}.
        for(EventRequest event: deviceEvents) {
            array.add(event.toJsonObject());
        }
        json.add("deviceEvents", array);
        return json.toString();
    }
}
