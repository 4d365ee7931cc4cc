/*
 * Reacts to each finished download item by handing a progress or cleanup runnable to
 * PfCommons.runOnMainThread, using a shared AtomicInteger and a total count. The mode selects the
 * expected item type and which runnable is built. Mode 0 computes the progress fraction itself,
 * while the other modes pass the counter and total on.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.PfCommons;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageInfo;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadProgressConsumer implements Consumer {

  public final int mode;
  public final AtomicInteger counter;
  /**
   * Holds a ProgressCallback in modes 0 and 1 and a SyncServerCallback otherwise; the cast in
   * accept must match the mode or it throws ClassCastException.
   */
  public final Object action;
  public final int total;

  /**
   * Always selects mode 1.
   */
  public DownloadProgressConsumer(ProgressCallback progressCallback, AtomicInteger atomicInteger, int total) {
    this.mode = 1;
    this.action = progressCallback;
    this.counter = atomicInteger;
    this.total = total;
  }

  public DownloadProgressConsumer(AtomicInteger atomicInteger, int total, Object action, int mode) {
    this.mode = mode;
    this.counter = atomicInteger;
    this.total = total;
    this.action = action;
  }

  @Override
  public final void accept(Object obj) {
    String str;
    switch (mode) {
      case 0:
        str = (String) obj;
        // Maps the finished count onto the 0.2..0.9 progress range.
        double incrementAndGet = (((double) this.counter.incrementAndGet()) * 0.7d) / ((double) this.total);
        PfCommons.runOnMainThread(
            new ProgressRunnable(
                (ProgressCallback) this.action,
                incrementAndGet + 0.2d,
                2));
        return;
      case 1:
        DownloadImageInfo.Builder builder = (DownloadImageInfo.Builder) obj;
        PfCommons.runOnMainThread(
            new CounterProgressRunnable(
                (ProgressCallback) this.action,
                this.counter,
                this.total,
                9));
        return;
      default:
        File file = (File) obj;
        PfCommons.runOnMainThread(
            new CacheCleanupTask(
                this.counter,
                this.total,
                (RecommendationHandler.SyncServerCallback) this.action));
        return;
    }
  }
}
