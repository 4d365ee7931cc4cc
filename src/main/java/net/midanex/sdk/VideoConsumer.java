package net.midanex.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receives the decoded video frames of one remote {@link Participant} once bound to it
 * (see {@link Participant#videoConsumer(VideoConsumer)}).
 */
public interface VideoConsumer {

    boolean isStarted();

    void onBind(@NonNull Call call, @NonNull Participant participant);

    void onFrame(@NonNull Frame frame);

    void onStart();

    void onStop();

    void onUnbind();

    @Nullable
    Participant participant();
}
