// Stand-in for the push SDK's payload reader (com.batch.android, served by no registry): reads the
// SDK's JSON entry of a push intent's extras (deeplink "l", big picture "bp").
package com.batch.android;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class BatchPushPayload {

    public static final class ParsingException extends Exception {
        public ParsingException(String message) {
            super(message);
        }
    }

    private final JSONObject data;

    BatchPushPayload(JSONObject data) {
        this.data = data;
    }

    public static BatchPushPayload payloadFromBundle(Bundle bundle) throws ParsingException {
        if (bundle == null) {
            throw new ParsingException("Bundle is null");
        }
        String json = bundle.getString("com.batch");
        if (json == null) {
            throw new ParsingException("Bundle holds no push payload");
        }
        try {
            return new BatchPushPayload(new JSONObject(json));
        } catch (JSONException e) {
            throw new ParsingException("Invalid push payload: " + e.getMessage());
        }
    }

    public boolean hasDeeplink() {
        return data.optString("l", "").length() > 0;
    }

    public String getDeeplink() {
        return hasDeeplink() ? data.optString("l") : null;
    }

    public boolean hasBigPicture() {
        return data.optString("bp", "").length() > 0;
    }

    /**
     * This stub ignores the context and returns the stored "bp" URL unchanged, whereas Batch's own
     * method formats the URL for the device's screen.
     */
    public String getBigPictureURL(Context context) {
        return hasBigPicture() ? data.optString("bp") : null;
    }
}
