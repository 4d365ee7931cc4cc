package net.midanex.sdk;

import androidx.annotation.NonNull;

/**
 * Source of the local screen share of a {@link Call}: once bound it pushes its pictures into the
 * given {@link Sink.Screenshare} between {@link #onStart()} and {@link #onStop()}.
 */
public interface ScreenshareProducer {

    boolean isStarted();

    void onBind(@NonNull Call call, @NonNull Sink.Screenshare sink);

    void onStart();

    void onStop();

    void onUnbind();
}
