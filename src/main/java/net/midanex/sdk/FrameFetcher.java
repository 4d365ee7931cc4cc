package net.midanex.sdk;

import androidx.annotation.NonNull;

/**
 * Holds the frame caches of a {@link Call} and the two threads that fill them from the engine:
 * remote video frames (one per participant) and screen share frames. The threads start paused and
 * run only between start and stop.
 */
final class FrameFetcher {

    /** Participants whose last video frame is kept. */
    private static final int VIDEO_FRAMES = 8;

    /** Cache of the last video frame of each participant. */
    final FrameCache videoFrameCache = new FrameCache(VIDEO_FRAMES);
    /** Cache of the last screen share frame. */
    final FrameCache screenshareFrameCache = new FrameCache(1);

    @NonNull private final FrameFetcherThread videoThread;
    @NonNull private final FrameFetcherThread screenshareThread;

    FrameFetcher(@NonNull Call call) {
        videoThread = new FrameFetcherThread.VideoFrameFetcherThread(call, videoFrameCache);
        screenshareThread = new FrameFetcherThread.ScreenshareFrameFetcherThread(call, screenshareFrameCache);
        videoThread.start();
        screenshareThread.start();
    }

    void startVideo() {
        videoThread.doResume();
    }

    void stopVideo() {
        videoThread.doPause();
    }

    void startShare() {
        screenshareThread.doResume();
    }

    void stopShare() {
        screenshareThread.doPause();
    }

    void teardown() {
        videoThread.teardown();
        screenshareThread.teardown();
        videoFrameCache.teardown();
        screenshareFrameCache.teardown();
    }
}
