/*
 * Wraps a server reply. It keeps the raw text and the parsed JSON, and turns the reply's "status"
 * field into a response status that subclasses check before they read other fields.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task;

import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse {

    public final String content;
    public final JSONObject jsonObject;
    public final NetworkManager.ResponseStatus status;

    /**
     * Represents an empty response with no body, treated as OK.
     */
    public BaseResponse() {
        content = null;
        jsonObject = null;
        status = NetworkManager.ResponseStatus.OK;
    }

    public BaseResponse(String content) throws IOException, JSONException {
        this.content = content;
        // Content that is not a valid JSON object makes this throw JSONException.
        jsonObject = new JSONObject(content);
        final String statusString = jsonObject.getString("status");
        // The status is upper-cased with a fixed locale before the enum lookup, so "ok" maps to
        // OK. A value that names no enum constant makes valueOf throw IllegalArgumentException.
        status = statusString == null ? NetworkManager.ResponseStatus.ERROR : NetworkManager.ResponseStatus.valueOf(statusString.toUpperCase(Locale.US));

    }

    public String getContent() {
        return content;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    public NetworkManager.ResponseStatus getStatus() {
        return status;
    }
}
