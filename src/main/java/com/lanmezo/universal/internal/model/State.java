package com.lanmezo.universal.internal.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.model.Moshi;
import com.lanmezo.universal.model.Session;
import com.squareup.moshi.Json;

import net.midanex.sdk.Call;
import net.midanex.sdk.Rtcc;

/**
 * This side's media state during a call, sent to the peer on the data channel when it asks for it
 * (STATE action): camera, microphone, speaker, screen share and the video player when one plays.
 */
public final class State {

    @Json(name = "role")
    final String role;
    @Json(name = "camera")
    final boolean camera;
    @Json(name = "microphone")
    final boolean microphone;
    @Json(name = "speaker")
    final boolean speaker;
    @Json(name = "screenshare")
    final boolean screenshare;
    @Json(name = "player")
    @Nullable
    final Player player;

    private State(String role, boolean camera, boolean microphone, boolean speaker, boolean screenshare, @Nullable Player player) {
        this.role = role;
        this.camera = camera;
        this.microphone = microphone;
        this.speaker = speaker;
        this.screenshare = screenshare;
        this.player = player;
    }

    /** The state of the engine's current call; all off when there is none. */
    @NonNull
    public static State create(@NonNull Session session) {
        final String role = session.config.role().name().toLowerCase();
        final Call call = Rtcc.instance().call().get();
        if (call == null) {
            return new State(role, false, false, false, false, null);
        }
        return new State(role,
                call.video().isSending(),
                !call.audio().isRecorderMuted(),
                !call.audio().isPlayerMuted(),
                call.screenshare().isSending(),
                null);
    }

    @NonNull
    public String toJson() {
        return Moshi.toJson(State.class, this);
    }

    /** The video player's state: started, paused, and the length of the video in milliseconds. */
    public static final class Player {
        @Json(name = "started")
        final boolean started;
        @Json(name = "paused")
        final boolean paused;
        @Json(name = "duration")
        final long duration;

        public Player(boolean started, boolean paused, long duration) {
            this.started = started;
            this.paused = paused;
            this.duration = duration;
        }
    }
}
