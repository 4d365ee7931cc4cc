/*
 * Base class for the ways an app pushes media into a call, with three subclasses: Video for video
 * frames, Screenshare for shared-screen frames, and Progressivex for large images sent over the
 * data channel. Each push first requires a background thread, then uses ensureCanSendMedia (not
 * torn down, Rtcc connected, call active). Video and Screenshare also require the matching call
 * module to be sending and the sizes to pass Preconditions. Each push then returns the result of a
 * Jni send call. teardown only sets a volatile flag, after which ensureCanSendMedia, and every
 * push that reaches it, returns false.
 */
package net.midanex.sdk;

import android.graphics.Bitmap;
import android.os.Looper;

import androidx.annotation.IntDef;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

import net.midanex.sdk.internal.Preconditions;
import net.midanex.sdk.internal.RtccExceptions;
import net.midanex.sdk.util.OldLogger;

public abstract class Sink {

  private static final OldLogger log = OldLogger.get(OldLogger.Internal.SINK);

  /**
   * Source-retained IntDef, so only lint checks these values; at runtime any int passes.
   */
  @Retention(RetentionPolicy.SOURCE) @IntDef(value = {
    ORIENTATION_0, ORIENTATION_90, ORIENTATION_180, ORIENTATION_270
  }) public @interface Orientation {}

  @Retention(RetentionPolicy.SOURCE) @IntDef(value = { FORMAT_RGB, FORMAT_YUV, FORMAT_BGR, FORMAT_I420 })
  public @interface Format {}

  /**
   * Format codes are passed unchanged to the native send calls.
   */
  public static final int FORMAT_RGB = 0x1;
  public static final int FORMAT_YUV = 0x2;
  public static final int FORMAT_BGR = 0x3;
  public static final int FORMAT_I420 = 0x4;
  /**
   * Passed as the stride when a Bitmap is pushed without an explicit layout.
   */
  public static final int STRIDE_UNKNOWN = 0;
  public static final int ORIENTATION_0 = 0;
  public static final int ORIENTATION_90 = 90;
  public static final int ORIENTATION_180 = 180;
  public static final int ORIENTATION_270 = 270;

  @NonNull final Call call;

  @NonNull private final Rtcc rtcc;

  /**
   * volatile so that a teardown on one thread is seen by pushes running on background threads.
   */
  private volatile boolean isTeardown = false;

  private boolean ensureNotTeardown() {
    if (isTeardown) {
      log.i("Sink must not be [teardown]");

      return false;
    }

    return true;
  }

  /**
   * Get a scaling factor given a final pixel count, and a current aspect ratio
   *
   * @return scale factor applied to the original dimensions
   */
  public static double scalingFactor(final int width, final int height, final int maxResolution) {
    // Non-positive dimensions give a factor of 1.0, meaning no scaling.
    if (width <= 0 || height <= 0) return 1.0;

    final double longestDimension = Math.max(width, height);
    final double shortestDimension = Math.min(width, height);
    final double aspectRatio = longestDimension / shortestDimension;

    // eg. maxResolution = 1280*720 = 921600 (hd720)
    // find the scaling factor to get to that size

    final double scaledShortestDimension = Math.sqrt(maxResolution / aspectRatio);
    final double scaledLongestDimension = scaledShortestDimension * aspectRatio;

    final double shortestDimensionScale = scaledShortestDimension / shortestDimension;
    final double longestDimensionScale = scaledLongestDimension / longestDimension;

    // return smallest scale factor
    return Math.min(shortestDimensionScale, longestDimensionScale);
  }

  @NonNull public Call call() {
    return call;
  }

  /**
   * Common method to ensure all sink operations occur on a background thread
   */
  public void ensureBackgroundThread() {
    // myLooper() is null on a thread without a Looper, so such threads pass; only the main thread
    // throws.
    final Looper currentLooper = Looper.myLooper();
    final Looper mainLooper = Looper.getMainLooper();

    if (currentLooper == mainLooper) {
      throw RtccExceptions.newIllegalStateException("[Sink] must be use from a background thread");
    }
  }

  /**
   * Common method to ensure media data can be sent from any sink
   */
  public boolean ensureCanSendMedia() {
    if (!ensureNotTeardown()) {
      return false;
    }

    // Checked directly rather than through the Preconditions helper that checks the call status.
    if (rtcc.status() != Rtcc.Status.CONNECTED) {
      return false;
    }

    return Preconditions.enforceCallStatus(log, call, Call.Status.ACTIVE);
  }

  @NonNull public Rtcc rtcc() {
    return rtcc;
  }

  public Sink(@NonNull final Rtcc rtcc, @NonNull final Call call) {
    this.rtcc = rtcc;
    this.call = call;
  }

  public static OldLogger logger() {
    return log;
  }

  public void teardown() {
    isTeardown = true;
  }

  public static class Video extends Sink {

    /**
     * @deprecated use {@link #MAX_RESOLUTION}
     */
    @Deprecated public static final int MAX_DIMENSION_LOW = 720;
    /**
     * @deprecated use {@link #MAX_RESOLUTION}
     */
    @Deprecated public static final int MAX_DIMENSION_HIGH = 1280;
    /**
     * A total pixel budget (1280x720) rather than limits per side.
     */
    public static final int MAX_RESOLUTION = 1280 * 720; // HD720 == 921600 pixels

    public Video(@NonNull final Rtcc rtcc, @NonNull final Call call) {
      super(rtcc, call);
    }

    /**
     * Re-encodes at falling quality until the output is under 32768 bytes. It tries 80, 70, and so
     * on down to 10, at most eight passes. If quality 10 still exceeds the target, that last,
     * larger encoding is returned.
     */
    private byte[] compressJpeg(final Bitmap bitmap) {
      final int targetSize = 32768; // 32 kb
      int quality = 80;

      int len = Integer.MAX_VALUE;
      final ByteArrayOutputStream boas = new ByteArrayOutputStream();

      while (quality > 5 && len >= targetSize) {
        try {
          // The stream is reset on each pass so that only the latest encoding remains.
          boas.flush();
          boas.reset();
        } catch (final IOException e) {
          Sink.logger().e("[thumbnail] error compressing jpeg");
        }

        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, boas);
        len = boas.size();
        quality -= 10;
      }

      return boas.toByteArray();
    }

    @Deprecated
    public boolean pushBGR(@Nullable final Bitmap bitmap) {
      return push(bitmap);
    }

    /**
     * Push a {@link Bitmap} on the {@link Call}. If the method is invoked when the sink can't be
     * used, it will do nothing.
     *
     * @param bitmap video frame
     */
    public boolean push(@Nullable final Bitmap bitmap) {
      // The thread check and the null check throw before any state check, so a null bitmap throws
      // even when the call cannot send.
      ensureBackgroundThread();

      if (bitmap == null) {
        throw RtccExceptions.newNullPointerException("[bitmap] must not be null");
      }

      if (!ensureCanSendMedia()) {
        return false;
      }

      // Video frames are refused unless the call's video module reports that it is sending.
      if (!call.video().isSending()) {
        logger().e("[Call] is not ready to send video");
        return false;
      }

      if (bitmap.isRecycled()) {
        logger().e("[bitmap] must not be recycled");
        return false;
      }

      final int width = bitmap.getWidth();
      final int height = bitmap.getHeight();
      if (!Preconditions.enforceVideoSize(logger(), width, height)) {
        return false;
      }

      // A Bitmap carries its own layout, so the stride is unknown, the orientation 0 and the
      // format BGR.
      return Jni.nSendVideoBitmap(bitmap, STRIDE_UNKNOWN, ORIENTATION_0, FORMAT_BGR);
    }

    public boolean push(final ByteBuffer data, final int width, final int height, final int stride, @Orientation final int orientation, @Format final int format) {
      ensureBackgroundThread();

      if (data == null) {
        throw RtccExceptions.newNullPointerException("[data] must not be null");
      }

      if (!ensureCanSendMedia()) {
        return false;
      }

      if (!call.video().isSending()) {
        logger().e("[Call] is not ready to send video");
        return false;
      }

      if (!Preconditions.enforceVideoSize(logger(), width, height)) {
        return false;
      }

      // Accepts any value from 0 to 360 inclusive, not only the four ORIENTATION constants.
      if (orientation < 0 || orientation > 360) {
        logger().e(
          "[orientation] must be in range [0 - 360] but is [%d]",
          orientation
        );

        return false;
      }

      return Jni.nSendVideoByteBuffer(data, width, height, stride, orientation, format);
    }

    public boolean push(final byte[] data, final int width, final int height, final int stride, @Orientation final int orientation, @Format final int format) {
      ensureBackgroundThread();

      if (data == null) {
        throw RtccExceptions.newNullPointerException("[data] must not be null");
      }

      if (!ensureCanSendMedia()) {
        return false;
      }

      if (!call.video().isSending()) {
        logger().e("[Call] is not ready to send video");
        return false;
      }

      if (!Preconditions.enforceVideoSize(logger(), width, height)) {
        return false;
      }

      if (orientation < 0 || orientation > 360) {
        logger().e(
          "[orientation] must be in range [0 - 360] but is [%d]",
          orientation
        );

        return false;
      }

      return Jni.nSendVideoByteArray(data, width, height, stride, orientation, format);
    }

    /**
     * Push a {@link Bitmap} on the {@link Call}. If the method is invoked when the sink can't be
     * used, it will do nothing.
     *
     * @param thumbnailType thumbnail type
     * @param bitmap        video frame
     */
    public boolean pushThumbnail(final Bitmap bitmap, final String thumbnailType) {
      ensureBackgroundThread();

      if (bitmap == null) {
        throw RtccExceptions.newNullPointerException("[bitmap] must not be null");
      }

      if (!ensureCanSendMedia()) {
        return false;
      }

      if (!call.video().isSending()) {
        logger().e("[Call] is not ready to send video");
        return false;
      }

      // The thumbnail skips the video size check; it is compressed to JPEG and sent with the
      // compressed length.
      final byte[] bytes = compressJpeg(bitmap);

      return Jni.nDCThumbnailSend(bytes, bytes.length, -1, thumbnailType);
    }

    /**
     * Push a {@link Bitmap}'s data on the {@link Call}. If the method is invoked when the sink
     * can't be used, it will do nothing.
     *
     * @param bitmap  video frame
     */
    public boolean push(
      @Nullable final Bitmap bitmap,
      final int x,
      final int y,
      @Format final int format) {
      ensureBackgroundThread();

      if (bitmap == null) {
        throw RtccExceptions.newNullPointerException("[bitmap] must not be null");
      }

      if (!ensureCanSendMedia()) {
        return false;
      }

      if (!call.video().isSending()) {
        logger().e("[Call] is not ready to send video");
        return false;
      }

      if (bitmap.isRecycled()) {
        logger().e("[bitmap] must not be recycled");
        return false;
      }

      // x, y and format go to the native call unchanged, with no further range check.
      if (!Preconditions.enforceVideoSize(logger(), bitmap.getWidth(), bitmap.getHeight())) {
        return false;
      }

      return Jni.nSendVideoBitmap(bitmap, x, y, format);
    }

    /**
     * Push a frame's data on the {@link Call}. If the method is invoked when the sink can't be
     * used, it will do nothing.
     *
     * @deprecated use {@link #push(byte[], int, int, int, int, int)}
     */
    @Deprecated
    public boolean push(
      final byte[] data,
      @Size final int width,
      @Size final int height,
      @IntRange final int rotation) {
      // Forwards with STRIDE_UNKNOWN and FORMAT_BGR, so rotation goes through the 0 to 360 check
      // of the full overload.
      return push(
        data,
        width,
        height,
        STRIDE_UNKNOWN,
        rotation,
        FORMAT_BGR
      );
    }
  }

  public static class Screenshare extends Sink {

    /**
     * @deprecated use {@link #MAX_RESOLUTION}
     */
    @Deprecated public static final int MAX_DIMENSION_LOW = 1080;
    /**
     * @deprecated use {@link #MAX_RESOLUTION}
     */
    @Deprecated public static final int MAX_DIMENSION_HIGH = 1920;
    /**
     * A total pixel budget (1920x1080) rather than limits per side.
     */
    public static final int MAX_RESOLUTION = 1920 * 1080; // HD1080 == 2073600 pixels

    public Screenshare(@NonNull final Rtcc rtcc, @NonNull final Call call) {
      super(rtcc, call);
    }

    public boolean push(@Nullable final Bitmap bitmap) {
      ensureBackgroundThread();

      // Unlike Video, state is checked before null, so a null bitmap returns false instead of
      // throwing while the call cannot send.
      if (!ensureCanSendMedia()) {
        return false;
      }

      if (bitmap == null) {
        throw RtccExceptions.newNullPointerException("[bitmap] must not be null");
      }

      // Gated on call.screenshare().isSending() instead of the video module's flag.
      if (!call.screenshare().isSending()) {
        logger().e("[Call] is not ready to send screenshare");
        return false;
      }

      if (bitmap.isRecycled()) {
        logger().e("[bitmap] must not be recycled");
        return false;
      }

      // Share sizes are checked by enforceShareSize, which is separate from the video size rule.
      if (!Preconditions.enforceShareSize(logger(), bitmap.getWidth(), bitmap.getHeight())) {
        return false;
      }

      return Jni.nSendShareBitmap(bitmap, STRIDE_UNKNOWN, ORIENTATION_0, FORMAT_BGR);
    }

    public boolean push(
      @Nullable final ByteBuffer data,
      int width,
      int height,
      int strideBytes,
      @Orientation int orientation,
      @Format int format) {
      ensureBackgroundThread();

      if (!ensureCanSendMedia()) {
        return false;
      }

      if (data == null) {
        throw RtccExceptions.newNullPointerException("[bitmap] must not be null");
      }

      if (!call.screenshare().isSending()) {
        logger().e("[Call] is not ready to send screenshare");
        return false;
      }

      // Unlike the Video overloads, this path has no orientation range check.
      if (!Preconditions.enforceShareSize(logger(), width, height)) {
        return false;
      }

      return Jni.nSendShareByteBuffer(data, width, height, strideBytes, orientation, format);
    }

    public boolean push(
      @Nullable final byte[] data,
      int width,
      int height,
      int strideBytes,
      @Orientation int orientation,
      @Format int format) {
      ensureBackgroundThread();

      if (!ensureCanSendMedia()) {
        return false;
      }

      if (data == null) {
        throw RtccExceptions.newNullPointerException("[bitmap] must not be null");
      }

      if (!call.screenshare().isSending()) {
        logger().e("[Call] is not ready to send screenshare");
        return false;
      }

      if (!Preconditions.enforceShareSize(logger(), width, height)) {
        return false;
      }

      return Jni.nSendShareByteArray(data, width, height, strideBytes, orientation, format);
    }

    public boolean push(
      @Nullable final Bitmap bitmap,
      final int x,
      final int y,
      @Format final int format) {
      ensureBackgroundThread();

      if (!ensureCanSendMedia()) {
        return false;
      }

      if (bitmap == null) {
        throw RtccExceptions.newNullPointerException("[bitmap] must not be null");
      }

      if (!call.screenshare().isSending()) {
        logger().e("[Call] is not ready to send screenshare");
        return false;
      }

      if (bitmap.isRecycled()) {
        logger().e("[bitmap] must not be recycled");
        return false;
      }

      if (!Preconditions.enforceShareSize(logger(), bitmap.getWidth(), bitmap.getHeight())) {
        return false;
      }

      return Jni.nSendShareBitmap(bitmap, x, y, format);
    }
  }

  /**
   * Helpful to send large images via the data-channel.
   */
  public static class Progressivex extends Sink {

    public Progressivex(@NonNull final Rtcc rtcc, @NonNull final Call call) {
      super(rtcc, call);
    }

    /**
     * Only the thread, state, null and recycled checks apply; there is no sending flag or size
     * check.
     */
    public boolean push(@Nullable final Bitmap bitmap) {
      ensureBackgroundThread();

      if (!ensureCanSendMedia()) {
        return false;
      }

      if (bitmap == null) {
        throw RtccExceptions.newNullPointerException("[bitmap] must not be null");
      }

      if (bitmap.isRecycled()) {
        logger().e("[bitmap] must not be recycled");
        return false;
      }

      // The buffer is sized with getByteCount so that copyPixelsToBuffer fits the whole bitmap;
      // allocate creates a heap buffer, so array() has a backing array to pass on.
      final ByteBuffer bytes = ByteBuffer.allocate(bitmap.getByteCount());

      bitmap.copyPixelsToBuffer(bytes);
      // rewind resets the position that the copy advanced.
      bytes.rewind();

      // The row stride is passed as width * 4 bytes.
      return Jni.nDCShareSend(bytes.array(), bitmap.getWidth(), bitmap.getHeight(),
                              bitmap.getWidth() * 4, FORMAT_BGR, -1
      );
    }

    /**
     * stop and stopDecoder skip every thread and state check and call Jni directly.
     */
    public void stop() {
      Jni.nDCShareSendStop(-1);
    }

    public void stopDecoder() {
      Jni.nDCShareDecoderStop();
    }
  }
}
