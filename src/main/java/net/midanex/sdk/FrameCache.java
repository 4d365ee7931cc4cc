package net.midanex.sdk;

import android.util.LruCache;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import net.midanex.sdk.util.OldLogger;

/**
 * LruCache size is counted in entries, since sizeOf is not overridden.
 */
@Keep
public class FrameCache extends LruCache<Integer, Frame> {

  private static final OldLogger log = OldLogger.get(OldLogger.Internal.CACHE);

  @Nullable
  private Integer lastKey;

  @Override
  public void entryRemoved(boolean evicted, Integer key, Frame oldValue, Frame newValue) {
    super.entryRemoved(evicted, key, oldValue, newValue);
    if (newValue != null) {
      if (log.d()) {
        log.d("%s replaced by %s", String.valueOf(oldValue), String.valueOf(newValue));
      }
    } else if (log.d()) {
      log.d("%s removed", String.valueOf(oldValue));
    }
    // With put() on an existing key, a Frame put back under its own key would be recycled here.
    oldValue.bitmap.recycle();
  }

  public FrameCache(int size) {
    super(size);
  }

  private synchronized String dump() {
    return toString() + " size: " + size();
  }

  /**
   * Acquires a {@link Frame} for the given pid with the given width and height, reusing the
   * cached one when present and resizing its bitmap if needed.
   */
  @Keep
  public synchronized Frame acquire(int pid, int width, int height) {
    // pid 0x1000 is stored under the main speaker key
    int key = pid == 0x1000 ? -1 : pid;
    // Recorded even if the frame is then created anew, so lastFrame() returns the most recently
    // acquired frame.
    lastKey = key;
    Frame frame = get(key);
    if (frame == null) {
      frame = Frame.create(key, width, height);
      log.d(frame + " created");
      put(key, frame);
    } else if (frame.bitmap.getWidth() != width || frame.bitmap.getHeight() != height) {
      // The Frame instance and its cache entry are kept; only the bitmap is replaced.
      frame.resizeBitmap(width, height);
      log.d(frame + " resized");
    }

    return frame;
  }

  @Nullable
  public Frame lastFrame() {
    Integer lastKey = this.lastKey;
    // Reads lastKey once into a local so a concurrent teardown() cannot null it between the check
    // and the get.
    return lastKey != null ? get(lastKey) : null;
  }

  public synchronized void teardown() {
    log.d("teardown()");
    // Evicting every entry recycles all cached bitmaps through entryRemoved.
    evictAll();
    lastKey = null;
    log.d(this.dump());
  }
}
