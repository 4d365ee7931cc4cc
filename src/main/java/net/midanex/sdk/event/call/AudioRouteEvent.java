package net.midanex.sdk.event.call;

import androidx.annotation.NonNull;

import net.midanex.sdk.AudioModule;
import net.midanex.sdk.Call;

/**
 * Posted when the sound of a {@link Call} moves to another output.
 */
public final class AudioRouteEvent extends CallEvent {
    @NonNull private final AudioModule.AudioRoute route;

    public AudioRouteEvent(Call call, @NonNull AudioModule.AudioRoute route) {
        super(call);
        this.route = route;
    }

    @NonNull public AudioModule.AudioRoute route() {
        return route;
    }
}
