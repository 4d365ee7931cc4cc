/*
 * Tracks the other party's camera, player, torch, mute, zoom and camera side from the actions it
 * sends in band on the data channel, and hands its location answers to the GpsRequest it holds.
 * start registers the object on the engine bus, after which onDataChannelInBandEvent parses each
 * payload and apply updates the flags, until stop unregisters it. Only the owner that started
 * listening can stop it, so start and stop must be called with the same object. Until an
 * announcement comes, the flags read false, the zoom 0 and the camera side null.
 */
package com.lanmezo.universal.internal.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.common.DataChannelAction;
import com.lanmezo.universal.internal.view.ViewUtils;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.VideoModule;
import net.midanex.sdk.event.Event;
import net.midanex.sdk.event.datachannel.DataChannelInBandEvent;

/**
 * What the SDK knows of the other party's media during a call, kept from the in-band data-channel
 * actions it announces (camera started/held, player, torch, mute, zoom, camera side, location
 * answers). Listens while the call runs (from {@link #start} to {@link #stop}).
 */
public class RemoteState {

    /**
     * Created once with this object and kept across start and stop, so the last location and the
     * requesting flag carry over between listening periods.
     */
    @NonNull
    private final GpsRequest gpsRequest = new GpsRequest();
    @Nullable
    private Object owner;

    private boolean cameraEnabled;
    private boolean cameraPaused;
    private boolean playerEnabled;
    private boolean playerPaused;
    private boolean flashAvailable;
    private boolean flashEnabled;
    private boolean muted;
    private float cameraZoom;
    @Nullable
    private VideoModule.CameraSource cameraSource;

    /** Starts following the remote party's announcements for the call of {@code owner}. */
    public void start(@NonNull Object owner) {
        // A second start while an owner holds the listener is ignored, so the object is not
        // registered on the bus twice and the first owner stays the only one whose stop counts.
        if (this.owner == null) {
            this.owner = owner;
            Rtcc.instance().bus().register(this);
        }
    }

    public void stop(@NonNull Object owner) {
        // Compared by identity: a stop from any other object leaves the listener registered.
        if (this.owner == owner) {
            this.owner = null;
            Rtcc.instance().bus().unregister(this);
        }
    }

    @Event
    public void onDataChannelInBandEvent(@NonNull DataChannelInBandEvent event) {
        // The wrapper is handed to valueOf and its extra is read afterwards as the action's
        // parameter; a payload with no matching action gives null and changes nothing.
        final DataChannelAction.Wrapper wrapper = new DataChannelAction.Wrapper();
        final DataChannelAction action = DataChannelAction.valueOf(event.payload(), wrapper);
        if (action != null) {
            apply(action, wrapper.extra);
        }
    }

    /** Takes one action the remote party announced, with its parameter if it has one. */
    void apply(@NonNull DataChannelAction action, @Nullable String extra) {
        switch (action) {
            case STARTED_CAMERA:
                cameraEnabled = true;
                break;
            // Stopping the camera also clears the hold, so a camera started again later does not
            // read as paused.
            case STOPPED_CAMERA:
                cameraEnabled = false;
                cameraPaused = false;
                break;
            case STARTED_HOLD:
                cameraPaused = true;
                break;
            case STOPPED_HOLD:
                cameraPaused = false;
                break;
            // A new player start resets any pause left by an earlier one.
            case STARTED_PLAYER:
                playerEnabled = true;
                playerPaused = false;
                break;
            case STOPPED_PLAYER:
                playerEnabled = false;
                playerPaused = false;
                break;
            case PAUSED_PLAYER:
                playerPaused = true;
                break;
            case RESUMED_PLAYER:
                playerPaused = false;
                break;
            case TORCH_AVAILABLE:
                flashAvailable = true;
                break;
            // Losing the torch also turns the light off, so the light does not stay on once the
            // torch is reported gone.
            case TORCH_UNAVAILABLE:
                flashAvailable = false;
                flashEnabled = false;
                break;
            case STARTED_LIGHT:
                flashEnabled = true;
                break;
            case STOPPED_LIGHT:
                flashEnabled = false;
                break;
            case STARTED_MUTE:
                muted = true;
                break;
            case STOPPED_MUTE:
                muted = false;
                break;
            case SETTED_CAMERA_FRONT:
                cameraSource = VideoModule.CameraSource.FRONT;
                break;
            case SETTED_CAMERA_REAR:
                cameraSource = VideoModule.CameraSource.BACK;
                break;
            case ZOOMED_CAMERA:
                if (extra != null) {
                    try {
                        // The parameter is trimmed and read as hexadecimal, so "1E" gives 30 and
                        // "64" gives 100 before the percent conversion; a missing parameter also
                        // keeps the previous zoom.
                        cameraZoom = ViewUtils.intPercentToFloatPercent(Integer.parseInt(extra.trim(), 16));
                    } catch (NumberFormatException ignored) {
                        // a malformed zoom keeps the last one
                    }
                }
                break;
            case GEOLOCATION_RESPONSE:
                // GpsRequest.onResponse clears its requesting flag, keeps a fix only when both
                // latitude and longitude are present, and posts a GpsRequest.Event in every case.
                gpsRequest.onResponse(extra);
                break;
            // Any other action leaves the state unchanged.
            default:
                break;
        }
    }

    /**
     * Lets this side set the camera side directly; a later SETTED_CAMERA_FRONT or
     * SETTED_CAMERA_REAR announcement overwrites it.
     */
    public void cameraSource(@Nullable VideoModule.CameraSource cameraSource) {
        this.cameraSource = cameraSource;
    }

    @Nullable
    public VideoModule.CameraSource cameraSource() {
        return cameraSource;
    }

    @NonNull
    public GpsRequest gpsRequest() {
        return gpsRequest;
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public boolean isCameraPaused() {
        return cameraPaused;
    }

    public boolean isPlayerEnabled() {
        return playerEnabled;
    }

    public boolean isPlayerPaused() {
        return playerPaused;
    }

    public boolean isFlashAvailable() {
        return flashAvailable;
    }

    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    public boolean isMuted() {
        return muted;
    }

    public float cameraZoom() {
        return cameraZoom;
    }
}
