/*
 * Reports download progress for looks by calling the callback's progress method with 0 as the
 * first argument and the stored progress value as the second.
 */
package com.renvivel.perfectlib;

public final class LookProgressRunnable implements Runnable {
  public final LookHandler.DownloadLooksCallback callback;
  public final int progress;

  public LookProgressRunnable(LookHandler.DownloadLooksCallback callback, int progress) {
    this.callback = callback;
    this.progress = progress;
  }

  @Override
  public final void run() {
    this.callback.progress(0, this.progress);
  }
}
