package com.lanmezo.universal.fcm;

import androidx.annotation.Nullable;

/**
 * Posted when the push token of the device changes.
 */
public final class FcmTokenUpdateEvent {
    @Nullable private final String token;

    public FcmTokenUpdateEvent(@Nullable String token) {
        this.token = token;
    }

    @Nullable
    public String token() {
        return token;
    }
}
