/*
 * Runs a background loop that repeatedly pulls a frame from native code, passing the shared
 * FrameCache, and hands it to the matching consumer, with one subclass per stream kind. Each
 * subclass starts itself in its constructor but blocks on the private lock until doResume sets
 * isRunning and notifies. doPause only clears the flag, so the loop waits again after the current
 * fetch. teardown sets a flag and interrupts, which ends run whether it is waiting or fetching.
 * The video variant picks the participant from the frame's pid and evicts cached frames for
 * participants not sending video.
 */
package net.midanex.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.midanex.sdk.util.OldLogger;

/**
 * This thread is responsible for calling native code, invoking one of the supported jni methods
 * to get a frame - either screenshare or participant's video frame. After that, the thread
 * forwards the Frame to the appropriate consumer - participant's video consumer or
 * screenshare consumer.
 */
public abstract class FrameFetcherThread extends Thread {

  /**
   * Milliseconds to sleep after a null fetch, so an empty native source is not polled in a tight
   * loop.
   */
  private static final int SLEEP_TIMEOUT = 50;
  private static final OldLogger log = OldLogger.get(OldLogger.Internal.ENGINE);

  @NonNull final Call call;
  @NonNull final FrameCache cache;
  /**
   * Written by doPause, doResume and teardown on other threads and read by run; volatile so the
   * loop sees changes without taking the lock.
   */
  volatile boolean isRunning;

  private final Object lock = new Object();

  public FrameFetcherThread(@NonNull String name, @NonNull Call call, @NonNull FrameCache cache) {
    super(name);
    this.call = call;
    this.cache = cache;
    this.isRunning = false;
  }

  public static OldLogger getLogger() {
    return log;
  }

  public void doPause() {
    log.d("doPause(" + getName() + ")");
    if (!isRunning) {
      return;
    }
    isRunning = false;
  }

  public void doResume() {
    log.d("doResume(" + getName() + ")");
    if (isRunning) {
      return;
    }
    // The flag is set before notifying under the lock, so the loop either sees true inside the
    // lock and skips waiting, or is already waiting and gets woken.
    isRunning = true;
    synchronized (lock) {
      lock.notify();
    }
  }

  public abstract void fetchAndDispatch() throws InterruptedException;

  private volatile boolean teardown;

  @Override
  public void run() {

    while(!Thread.currentThread().isInterrupted()) {

      if (teardown) {
        break;
      }

      if (!isRunning) {
        try {
          synchronized (lock) {
            // The flag is checked again inside the lock because doResume may run between the outer
            // check and acquiring the lock; without this the notify could be missed.
            if (!isRunning) lock.wait();
          }
        } catch (InterruptedException e) {
          log.i(getName() + " interrupted [paused]");
          break;
        }
      }

      try {
        // A fetch still runs if the wait ended without a resume; the subclasses check isRunning
        // after fetching and drop the frame in that case.
        fetchAndDispatch();
      } catch (InterruptedException e) {
        log.i(getName() + " interrupted [active]");
        // An interrupt during the fetch or its sleep ends the thread, unlike a null frame, which
        // just loops.
        return;
      }
    }
  }

  public void teardown() {
    log.d("teardown(" + getName() + ")");
    // isRunning and teardown are set before interrupting, so a loop that misses the interrupt
    // still exits at its next teardown check.
    isRunning = false;
    this.teardown = true;
    interrupt();
  }

  public static class VideoFrameFetcherThread extends FrameFetcherThread {

    public VideoFrameFetcherThread(@NonNull Call call, @NonNull FrameCache cache) {
      super("VideoFrameFetcherThread", call, cache);
      log.d("new VideoFrameFetcherThread()");
      this.setPriority(Thread.NORM_PRIORITY);
      // The thread is live as soon as it is constructed, but it does nothing until doResume is
      // called.
      this.start();
    }

    @Override
    public void fetchAndDispatch() throws InterruptedException {

      // The fetch comes before the pause check, so a frame obtained while pausing is discarded
      // rather than dispatched.
      @Nullable Frame frame = Jni.nCallGetVideoFrame(cache);

      if (!isRunning) {
        log.i("Video fetcher Thread is [paused]");
        return;
      }

      if (frame == null) {
        log.i("Fetched video frame is [null]");
        Thread.sleep(SLEEP_TIMEOUT);
        return;
      }

      @Nullable Participant participant;
      if (call.isConference()) {
        // MAIN_SPEAKER_PID (-1) routes to the active speaker; FrameCache.acquire stores pid 0x1000
        // under that same key.
        participant =
            frame.pid == Frame.MAIN_SPEAKER_PID
                ? call.conference().activeSpeaker()
                : call.conference().participant(frame.pid);
      } else {
        participant = call.participant();
      }

      if (participant == null) {
        log.w("Fetched video frame but [Participant " + frame.id + "] is null");
        return;
      }

      @Nullable VideoConsumer consumer = participant.videoConsumer();
      if (consumer == null) {
        if (log.i()) {
          log.i("Fetched video frame but [VideoConsumer of participant " + frame.id + "] is null");
        }
        return;
      }

      if (!participant.isSendingVideo()) {
        log.w("Fetched video frame but [Participant " + frame.id + "] " +
                           "is not sending video -> dropping frame");

        // Remove frame from cache
        cache.remove(frame.id);
        return;
      }

      if (!consumer.isStarted()) {
        log.w("Fetched video frame but [" + getClass().getName() + "@" + Integer.toHexString(hashCode())
                           + " of participant " + frame.id + "] " +
                           "is not started");
        return;
      }

      consumer.onFrame(frame);
    }
  }

  /**
   * Similar to {@link VideoFrameFetcherThread}, for screenshare frames.
   */
  public static class ScreenshareFrameFetcherThread extends FrameFetcherThread {

    public ScreenshareFrameFetcherThread(@NonNull Call call, @NonNull FrameCache cache) {
      super("ScreenshareFrameFetcherThread", call, cache);
      log.d("new ScreenshareFrameFetcherThread()");
      // Lower priority than the video fetcher, which runs at NORM_PRIORITY.
      this.setPriority(Thread.MIN_PRIORITY);
      this.start();
    }

    @Override
    public void fetchAndDispatch() throws InterruptedException {

      @Nullable Frame frame = Jni.nCallGetShareFrame(cache);

      if (!isRunning) {
        log.i("Screenshare fetcher Thread is [paused]");
        return;
      }

      if (frame == null) {
        log.i("Fetched screenshare frame is [null]");
        Thread.sleep(SLEEP_TIMEOUT);
        return;
      }

      @Nullable ScreenshareConsumer consumer = call.screenshare().consumer();
      if (consumer == null) {
        log.i("Fetched screenshare frame but [ScreenshareConsumer] is null");
        return;
      }

      if (!consumer.isStarted()) {
        log.w("Fetched screenshare frame but [ScreenshareConsumer] " + "is not started");
        return;
      }

      consumer.onFrame(frame);
    }
  }
}
