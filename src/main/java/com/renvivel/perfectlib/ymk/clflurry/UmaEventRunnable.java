/*
 * Delivers one recorded event on CountlyReporter's executor, and params and event must be set
 * before run. It waits for the reporter to finish initializing, checks again whether reporting is
 * disabled, adds the SDK version and passes the event to UmaGlobals.recordEvent. It then flushes
 * when the test configuration or the debug flag asks for it.
 */
package com.renvivel.perfectlib.ymk.clflurry;

import android.util.Pair;

import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DebugFlags;
import com.renvivel.perfectlib.ymk.kernelctrl.BaseConfigHelper;
import com.renvivel.perfectlib.ymk.kernelctrl.TestConfigHelper;
import com.renvivel.uma.UmaGlobals;

import java.util.concurrent.ConcurrentHashMap;

final class UmaEventRunnable implements Runnable {

  public ConcurrentHashMap params;
  public BaseEvent event;

  @Override
  public final void run() {

    // Blocks this executor thread until initialization has finished, so events queued early are
    // held rather than lost; the disabled check is repeated because it reflects the state after
    // initialization.
    MoreFutures.getUnchecked(CountlyReporter.initFuture);
    if (CountlyReporter.isDisabled()) {
      return;
    }

    params.put("sdk_version", "5.27.2.111031404");

    Log.println(3, "CLFlurryAgentHelper",
        "recordEvent (UMA) name=" + event.getNameWithPrefix()
            + ", Parameters is " + params
            + ", Count: " + event.getCount());

    UmaGlobals.recordEvent(event.getNameWithPrefix(), params, event.getCount());

    final BaseConfigHelper helper = TestConfigHelper.getInstance();
    final Pair config = TestConfigHelper.ALWAYS_FLUSH_COUNTLY;
    final String key = (String) config.first;
    // The default comes from the second value of the ALWAYS_FLUSH_COUNTLY pair; parseBoolean gives
    // true only for "true" in any case, and any other text gives false.
    boolean flush = Boolean.parseBoolean((String) config.second);
    // A value from the test configuration overrides the default.
    if (helper.hasConfig()) {
      final String value = (String) helper.configMap.get(key);
      if (value != null) {
        try {
          flush = Boolean.parseBoolean(value);
        } catch (Exception e) {
          Log.e("BaseConfigHelper", "parsing error", e);
        }
      }
    }
    if (flush || DebugFlags.instance.flushCountly) {
      UmaGlobals.flush();
    }
  }

  public UmaEventRunnable() {
  }
}
