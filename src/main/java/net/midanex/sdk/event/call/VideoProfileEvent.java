package net.midanex.sdk.event.call;

import androidx.annotation.NonNull;

import net.midanex.sdk.Call;
import net.midanex.sdk.VideoModule;

/**
 * Class used to signal changes to the current video profile used for the @{@link Call}.
 */
public final class VideoProfileEvent extends CallEvent {


    @NonNull
    private final VideoModule.Profile profile;


    public VideoProfileEvent(Call call, @NonNull final VideoModule.Profile profile) {
        super(call);
        this.profile = profile;
    }


    public VideoModule.Profile profile() {
        return this.profile;
    }


    @Override
    public String toString() {
        return "VideoProfileEvent{call=" + this.call.id() + ", profile=" + this.profile + '}';
    }

}
