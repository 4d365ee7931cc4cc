package net.midanex.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * Receives the video start and stop signals and the sink from VideoModule. isStarted() decides
 * whether teardown sends onStopProducer first.
 */
public interface VideoProducer {

    /**
     * Link to video call
     */
    @WorkerThread
    void onBind(@NonNull Call call, @NonNull Sink.Video sink);

    /**
     * Unlink from video call
     */
    @WorkerThread
    void onUnbind();

    /**
     * Video start signal
     */
    @WorkerThread
    void onStartProducer();

    /**
     * Video stop signal
     */
    @WorkerThread
    void onStopProducer();

    /**
     * Video state
     */
    boolean isStarted();
}
