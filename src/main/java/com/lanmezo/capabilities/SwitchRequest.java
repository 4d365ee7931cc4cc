/*
 * Handles switch requests that arrive as JSON strings, answers them through DataChannelAction and
 * remembers the id of the last accepted one. accept replies with SWITCH_ACCEPT only when the
 * request's uid matches the caller's, and then stores the request id. isSameId checks a later
 * message's requestId against the stored id, and clear forgets it. deny replies with SWITCH_CANCEL
 * and leaves the stored id alone.
 */
package com.lanmezo.capabilities;

import android.text.TextUtils;

import com.lanmezo.common.DataChannelAction;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchRequest {
    private static SwitchRequest instance = null;
    /**
     * Set only by accept and reset by clear; while it is null, isSameId returns false.
     */
    String requestId;

    public static SwitchRequest getInstance() {
        if (instance == null) {
            synchronized (SwitchRequest.class) {
                if (instance == null) {
                    instance = new SwitchRequest();
                }
            }
        }
        return instance;
    }

    public void clear() {
        this.requestId = null;
    }

    public boolean isSameId(String json) {
        String id = null;
        try {
            // A parse error leaves id null, so a malformed message never matches.
            id = new JSONObject(json).optString("requestId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestId != null &&  requestId.equals(id);
    }

    public static String extractUid(String switchRequest) {
        String uid = null;
        try {
            uid = new JSONObject(switchRequest).optString("uid");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Null when the string is not valid JSON, and an empty string when it has no uid key,
        // since optString defaults to "".
        return uid;
    }

    public void accept(String uid, String switchRequest) {
        String myUid = null;
        String requestId = null;
        try {
            JSONObject jsonSwitchRequest = new JSONObject(switchRequest);
            requestId = jsonSwitchRequest.optString("id");
            myUid = jsonSwitchRequest.optString("uid");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A parse failure leaves myUid null, which isEmpty treats as empty, so nothing is sent.
        // Example: {"id":"r1","uid":"u7"} with uid "u7" stores "r1" and sends {"requestId":"r1"}.
        if (!TextUtils.isEmpty(myUid) && myUid.equals(uid)) {
            try {
                // Assigns the field, not the local of the same name, before the reply is sent.
                this.requestId = requestId;
                JSONObject json = new JSONObject();
                json.put("requestId", requestId);
                DataChannelAction.SWITCH_ACCEPT.send(json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void deny(String switchRequest) {
        String requestId = null;
        try {
            JSONObject jsonSwitchRequest = new JSONObject(switchRequest);
            requestId = jsonSwitchRequest.optString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike accept, there is no uid check, so any request with a non-empty id gets a cancel.
        if (!TextUtils.isEmpty(requestId)) {
            try {
                JSONObject json = new JSONObject();
                json.put("requestId", requestId);
                DataChannelAction.SWITCH_CANCEL.send(json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
