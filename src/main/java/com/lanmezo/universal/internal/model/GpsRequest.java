package com.lanmezo.universal.internal.model;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.gpslocation.rtcc.model.GeolocationResponse;

import net.midanex.sdk.Rtcc;

/**
 * The host's request for the guest's location: whether one is running and the last location the
 * guest answered with. Each change is posted on the engine's bus as an {@link Event}.
 */
public class GpsRequest {

    /** Posted when a request starts or an answer comes in. */
    public static final class Event {
        @NonNull
        public final GpsRequest request;

        Event(@NonNull GpsRequest request) {
            this.request = request;
        }
    }

    private boolean requesting;
    private boolean requested;
    @Nullable
    private Location location;

    /** A request was sent to the guest. */
    public void onStart() {
        requesting = true;
        requested = true;
        Rtcc.instance().bus().post(new Event(this));
    }

    /** The guest answered (a JSON {@link GeolocationResponse}); a fix replaces the last location. */
    void onResponse(@Nullable String json) {
        requesting = false;
        final GeolocationResponse response = json != null ? GeolocationResponse.Companion.fromJson(json) : null;
        if (response != null && response.getLatitude() != null && response.getLongitude() != null) {
            final Location fix = new Location("remote");
            fix.setLatitude(response.getLatitude());
            fix.setLongitude(response.getLongitude());
            if (response.getAccuracy() != null) {
                fix.setAccuracy(response.getAccuracy().floatValue());
            }
            if (response.getAltitude() != null) {
                fix.setAltitude(response.getAltitude());
            }
            fix.setTime(response.getTimestamp());
            location = fix;
        }
        Rtcc.instance().bus().post(new Event(this));
    }

    public boolean isRequesting() {
        return requesting;
    }

    /** No request was made yet in this call. */
    public boolean isInitialRequest() {
        return !requested;
    }

    @Nullable
    public Location location() {
        return location;
    }
}
