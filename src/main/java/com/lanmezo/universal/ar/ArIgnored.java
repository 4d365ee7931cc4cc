package com.lanmezo.universal.ar;

import androidx.annotation.NonNull;

import com.lanmezo.universal.model.Moshi;
import com.squareup.moshi.Json;

/** Why an AR start asked by the agent was not followed, sent back on the data channel. */
public enum ArIgnored {
    UNKNOWN("unknown"),
    UNSUPPORTED("unsupported"),
    BACKGROUND("background"),
    CAMERA_OFF("camera_off"),
    CAMERA_SOURCE("camera_source");

    private final String reason;

    ArIgnored(String reason) {
        this.reason = reason;
    }

    @NonNull
    public String toJson() {
        return Moshi.toJson(Reason.class, new Reason(reason));
    }

    static final class Reason {
        @Json(name = "reason")
        final String reason;

        Reason(String reason) {
            this.reason = reason;
        }
    }
}
