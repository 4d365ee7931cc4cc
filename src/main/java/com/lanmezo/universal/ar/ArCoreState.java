/*
 * Lists the AR support states and their JSON names, and reads the current state from the AR
 * component that Universal.ar() returns.
 */
package com.lanmezo.universal.ar;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.lanmezo.universal.Universal;
import com.squareup.moshi.Json;

@Keep
public enum ArCoreState {
    @Json(name = "unknown")
    UNKNOWN,
    @Json(name = "unsupported")
    UNSUPPORTED,
    @Json(name = "install")
    INSTALL,
    @Json(name = "update")
    UPDATE,
    @Json(name = "ready")
    READY;

    /**
     * Asks the AR component on every call rather than caching, so each call reflects that
     * component's state at that moment.
     */
    @NonNull
    public static ArCoreState get() {
        return Universal.ar().getArCoreState();
    }
}
