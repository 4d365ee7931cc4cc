/*
 * Tracks screen sharing for one call and connects it to an optional producer that supplies
 * outgoing frames and an optional consumer that shows incoming ones. start and stop only send
 * control commands to the call's native interface. The sending and receiving flags change only
 * through updateSendingStatus and updateReceivingStatus, which start or stop the bound producer or
 * consumer, switch remote share decoding and post a ScreenshareEvent. After teardown, the methods
 * guarded by the teardown flag do nothing, and both listeners have been stopped and unbound.
 */
package net.midanex.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import net.midanex.sdk.event.call.ScreenshareEvent;
import net.midanex.sdk.internal.Preconditions;
import net.midanex.sdk.util.OldLogger;

public class ScreenshareModule {

  private static final OldLogger log = OldLogger.get(OldLogger.Internal.SCREEN_SHARE);

  /**
   * Set only by compare-and-set in the synchronized update methods, so reporting the same status
   * twice does nothing.
   */
  private final AtomicBoolean isSending   = new AtomicBoolean(false);
  private final AtomicBoolean isReceiving = new AtomicBoolean(false);

  /**
   * Weak references mean the module does not keep the producer or consumer reachable, so the
   * caller must hold them; get() returning null means none is bound or it was collected.
   */
  @NonNull private WeakReference<ScreenshareProducer> producerReference = new WeakReference<>(null);
  @NonNull private WeakReference<ScreenshareConsumer> consumerReference = new WeakReference<>(null);

  @NonNull private final Rtcc          rtcc;
  @NonNull private final Call          call;
  @NonNull private final FrameFetcher frameFetcher;

  /**
   * Set by teardown and never reset in this class, so teardown is final.
   */
  private boolean           isTeardown;

  public ScreenshareModule(
    @NonNull final Rtcc rtcc,
    @NonNull final Call call,
    @NonNull final FrameFetcher frameFetcher) {
    this.rtcc = rtcc;
    this.call = call;
    this.frameFetcher = frameFetcher;
  }

  private boolean ensureNotTeardown() {
    if (isTeardown) {
      log.i("ScreenshareModule must not be [teardown]");

      return false;
    }

    return true;
  }

  /**
   * Stops the consumer only if it reports being started, then unbinds it and clears the reference;
   * with no consumer bound, nothing happens.
   */
  private void teardownConsumer() {
    final ScreenshareConsumer consumer = consumerReference.get();
    if (consumer != null) {
      if (consumer.isStarted()) {
        consumer.onStop();
      }

      consumer.onUnbind();
      consumerReference.clear();
    }
  }

  private void teardownProducer() {
    final ScreenshareProducer producer = producerReference.get();
    if (producer != null) {
      if (producer.isStarted()) {
        producer.onStop();
      }

      producer.onUnbind();
      producerReference.clear();
    }
  }

  /**
   * @return true if the call is receiving screen share frames
   */
  public boolean isReceiving() {
    return isReceiving.get();
  }

  /**
   * @return true if the call is sending screen share frames
   */
  public boolean isSending() {
    return isSending.get();
  }

  public void releaseConsumer() {
    log.d("releaseConsumer()");

    teardownConsumer();
  }

  public void releaseProducer() {
    log.d("releaseProducer()");

    teardownProducer();
  }

  @NonNull
  public Rtcc rtcc() {
    return rtcc;
  }

  public void start() {
    log.d("start()");

    if (!ensureNotTeardown()) {
      return;
    }

    if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
      return;
    }

    if (!Preconditions.enforceCallStatus(log, call, Call.Status.ACTIVE)) {
      return;
    }

    // These checks only log; the STARTSHARE control is still sent.
    if (isReceiving.get()) {
      log.i("Call must not be [receiving] screenshare");
    }

    if (isSending.get()) {
      log.i("Call is already [sending] screenshare");
    }

    // isSending does not change here; it changes later through updateSendingStatus.
    call.nativeInterface.control(Call.Control.STARTSHARE, call.id, 0);
  }

  public void stop() {
    log.d("stop()");

    if (!ensureNotTeardown()) {
      return;
    }

    if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
      return;
    }

    if (!Preconditions.enforceCallStatus(log, call, Call.Status.ACTIVE)) {
      return;
    }

    // Only logs; STOPSHARE is sent even when not sending.
    if (!isSending.get()) {
      log.i("Call must be [sending] screenshare");
    }

    call.nativeInterface.control(Call.Control.STOPSHARE, call.id, -1);
  }

  public void teardown() {
    isTeardown = true;

    teardownConsumer();
    teardownProducer();
  }

  public void consumer(@Nullable final ScreenshareConsumer consumer) {
    if (log.d()) {
      log.d("consumer(%s)", String.valueOf(consumer));
    }

    if (!ensureNotTeardown()) {
      return;
    }

    // Binding the same instance again, or null when none is bound, is a no-op, so the consumer is
    // not unbound and rebound.
    if (consumerReference.get() == consumer) {
      return;
    }

    // The old consumer is stopped and unbound before the new one is bound, and passing null just
    // detaches it.
    teardownConsumer();

    if (consumer == null) {
      return;
    }

    consumer.onBind(call);

    // A consumer attached during an active share is started at once and given the last cached
    // frame, so it has an image before the next frame arrives.
    if (isReceiving.get()) {
      consumer.onStart();

      final Frame cachedFrame = call.frameFetcher.screenshareFrameCache.lastFrame();
      if (cachedFrame != null) {
        consumer.onFrame(cachedFrame);
      }
    }

    // The reference is replaced only after the bind and start callbacks have run.
    consumerReference = new WeakReference<>(consumer);
  }

  public void producer(@Nullable final ScreenshareProducer producer) {
    if (log.d()) {
      log.d("producer(%s)", String.valueOf(producer));
    }

    if (!ensureNotTeardown()) {
      return;
    }

    if (producerReference.get() == producer) {
      return;
    }

    teardownProducer();

    if (producer == null) {
      return;
    }

    // The producer gets the call and call.screenshareSink to push frames into.
    producer.onBind(call, call.screenshareSink);

    if (isSending.get()) {
      producer.onStart();
    }

    producerReference = new WeakReference<>(producer);
  }

  @Nullable
  public ScreenshareProducer producer() {
    return producerReference.get();
  }

  @Nullable
  public ScreenshareConsumer consumer() {
    return consumerReference.get();
  }

  public synchronized void updateSendingStatus(final boolean sending) {
    if (isTeardown) {
      return;
    }

    // Succeeds only on a real transition: with isSending false, passing true flips it, while a
    // second true fails and returns without callbacks or an event.
    if (!isSending.compareAndSet(!sending, sending)) {
      // already in this state
      return;
    }

    final ScreenshareProducer producer = producerReference.get();
    if (producer != null) {
      if (sending) {
        producer.onStart();
      } else {
        producer.onStop();
      }
    }

    // The event carries both current flags, not only the one that changed.
    rtcc.bus.post(new ScreenshareEvent(call, isSending.get(), isReceiving.get()));
  }

  public synchronized void updateReceivingStatus(final boolean receiving) {
    if (isTeardown) {
      return;
    }

    if (!isReceiving.compareAndSet(!receiving, receiving)) {
      // already in this state
      return;
    }

    // start and stop remote share decoding
    if (receiving) {
      // Decoding is switched before the consumer is told.
      frameFetcher.startShare();
    } else {
      frameFetcher.stopShare();
    }

    final ScreenshareConsumer consumer = consumerReference.get();
    if (consumer != null) {
      if (receiving) {
        consumer.onStart();
      } else {
        consumer.onStop();
        // The frame cache is torn down only when a consumer is bound at the moment receiving
        // stops.
        call.frameFetcher.screenshareFrameCache.teardown();
      }
    }

    rtcc.bus.post(new ScreenshareEvent(call, isSending.get(), isReceiving.get()));
  }

  public enum Profile {
    /**
     * Each constant stores two dimensions, the larger in high and the smaller in low.
     */
    QVGA(320, 240), VGA(640, 480), HD_720(1280, 720), HD_1080(1920, 1080), UHD(3840, 2160);

    public final int high;
    public final int low;

    Profile(final int high, final int low) {
      this.high = high;
      this.low = low;
    }

    @NonNull
    public Profile next() {
      final Profile[] values = values();
      // Wraps at the end: UHD.next() is QVGA.
      return values[(ordinal() + 1) % values.length];
    }

    @NonNull
    public Profile previous() {
      final Profile[] values = values();
      final int length = values.length;
      // Adding length keeps the operand non-negative: for QVGA (ordinal 0, length 5) it gives (0 +
      // 5 - 1) % 5 = 4, which is UHD.
      return values[(ordinal() + length - 1) % length];
    }
  }
}
