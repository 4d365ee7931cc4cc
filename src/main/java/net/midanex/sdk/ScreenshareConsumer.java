package net.midanex.sdk;

import androidx.annotation.NonNull;

/**
 * Receives the frames of the screen shared by the remote side of a {@link Call}.
 */
public interface ScreenshareConsumer {

    boolean isStarted();

    void onBind(@NonNull Call call);

    void onFrame(@NonNull Frame frame);

    void onStart();

    void onStop();

    void onUnbind();
}
