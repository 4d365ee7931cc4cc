/*
 * Countly flush listener that ignores per-result callbacks and only writes a debug log line when a
 * flush finishes.
 */
package com.renvivel.perfectlib.ymk.clflurry;

import com.renvivel.common.utility.Log;
import com.renvivel.uma.countly.CountlyConfig;

class LogFlushListener implements CountlyConfig.FlushListener {

  @Override
  public final void onResult(String s, int i) {
  }

  @Override
  public final void onFlushDone() {
    Log.println(3, "CLFlurryAgentHelper", "onFlushDone");
  }

  public LogFlushListener() {
  }
}
