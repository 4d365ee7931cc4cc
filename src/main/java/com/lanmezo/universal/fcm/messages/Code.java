package com.lanmezo.universal.fcm.messages;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

/**
 * Push messages about the agent's pin code ("pincode-created", "pincode-resent",
 * "pincode-destroyed"), each naming the pin code by id.
 */
public final class Code {

    private Code() {
    }

    abstract static class Message {
        @Json(name = "id")
        @Nullable
        String id;

        @Nullable
        public String id() {
            return id;
        }
    }

    public static final class Created extends Message {
    }

    public static final class Resent extends Message {
    }

    public static final class Destroyed extends Message {
    }
}
