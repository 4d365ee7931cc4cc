package net.midanex.sdk;

import android.graphics.Bitmap;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * A Frame is a {@link Bitmap} wrapper with the id of {@link Participant} who
 * sent it. It also works as a cache entry for {@link FrameCache}.
 */
@Keep
public class Frame {
  @Keep
  public static final int MAIN_SPEAKER_PID = -1;

  /**
   * Boxed Integer so it can be passed straight as the FrameCache key.
   */
  @NonNull public final Integer id; // cache key

  public final int pid;

  @Keep
  @NonNull public Bitmap bitmap;

  public Frame(@NonNull Integer id, @NonNull Bitmap bitmap) {
    this.id = id;
    // pid always equals id; FrameCache maps pid 0x1000 to MAIN_SPEAKER_PID before creating the
    // frame.
    this.pid = id;
    this.bitmap = bitmap;
  }

  /**
   * Wraps a new {@link Bitmap} of the given size into a Frame.
   */
  public static Frame create(Integer id, int width, int height) {
    return new Frame(id, createBitmap(width, height));
  }

  private static Bitmap createBitmap(int width, int height) {
    Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    // Marks the bitmap opaque so drawing can skip alpha blending; the alpha channel of ARGB_8888
    // is ignored.
    b.setHasAlpha(false);
    return b;
  }

  /**
   * Recycles the current bitmap and creates a new one with the given width and height.
   */
  public void resizeBitmap(int width, int height) {
    // The old bitmap is unusable after recycle(); holders of the previous Bitmap reference must
    // not draw it.
    bitmap.recycle();
    bitmap = createBitmap(width, height);
  }

  @Override
  public String toString() {
    return "Frame{" +
            "id=" + id +
            ", pid=" + pid +
            ", bitmap=" + bitmap.getWidth() + "x" + bitmap.getHeight() +
            '}';
  }

}
