/*
 * When run, reports one fixed event to a SyncServerCallback: step 0 reports a missing license
 * through onFailure, and every other step reports a fixed progress fraction from 0.0 to 1.0.
 */
package com.renvivel.perfectlib;

public final class LicenseProgressTask implements Runnable {
  public final int step;
  public final RecommendationHandler.SyncServerCallback callback;

  public LicenseProgressTask(RecommendationHandler.SyncServerCallback callback, int step) {
    this.step = step;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // Steps 1 and 4 both report 1.0, and any step above 7 or below 0 reports 0.4. Steps 6 and 7
    // are the floating-point results of decimal sums such as 0.1 + 0.2, so they equal 0.3 and 0.6
    // only approximately.
    switch (step) {
      case 0: {
        callback.onFailure(new UnsupportedOperationException("Doesn't have a valid license."));
        return;
      }
      case 1: {
        callback.progress(1.0);
        return;
      }
      case 2: {
        callback.progress(0.0);
        return;
      }
      case 3: {
        callback.progress(0.1);
        return;
      }
      case 4: {
        callback.progress(1.0);
        return;
      }
      case 5: {
        callback.progress(0.2);
        return;
      }
      case 6: {
        callback.progress(0.30000000000000004);
        return;
      }
      case 7: {
        callback.progress(0.6000000000000001);
        return;
      }
      default: {
        callback.progress(0.4);
      }
    }
  }
}
