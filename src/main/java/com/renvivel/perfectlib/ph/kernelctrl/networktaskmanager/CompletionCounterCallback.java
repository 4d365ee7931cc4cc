/*
 * Each time an inner file future completes, adds one to the task's finished-file count on its
 * progress tracker. When the task keeps all parts, it also reports the recomputed progress.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.guava.DefaultFutureCallback;

import java.io.File;

final class CompletionCounterCallback extends DefaultFutureCallback<File> {
  public final DownloadMakeupHandle task;

  public CompletionCounterCallback(DownloadMakeupHandle task) {
    super();
    this.task = task;
  }

  @Override
  public final void onComplete() {
    DownloadMakeupHandle.ProgressTracker progressTracker = task.progressTracker;
    progressTracker.innerFilesDone.incrementAndGet();
    if (task.keepAllParts) {
      task.notifyProgress(progressTracker.computeProgress());
    }
  }
}
