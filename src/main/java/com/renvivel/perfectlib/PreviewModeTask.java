/*
 * Runs as an RxJava Action at one of two points of a preview-mode switch. Kind 0 stores the flag
 * under ENABLE_PREVIEW_MODE and then sets NetworkManager.uriDomain from the TESTBED_DOMAIN or
 * PRODUCTION_DOMAIN preference, both while holding NetworkTaskManager.domainLock. Any other kind
 * only logs the end of setPreviewMode with the flag.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.PreferenceStore;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.NetworkTaskManager;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.PreferenceHelper;
import io.reactivex.functions.Action;

public final class PreviewModeTask implements Action {
  public final int kind;
  public final boolean enabled;

  public PreviewModeTask(boolean enabled, int kind) {
    this.kind = kind;
    this.enabled = enabled;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        Log.println(3, "PerfectLib", "clear tutorial finish");
        Log.println(3, "SDKInitHandler", "[updateDomain] start");
        // Stores the preview-mode flag and switches the network domain to match it.
        synchronized (NetworkTaskManager.domainLock) {
          Log.println(3, "SDKInitHandler", "[updateDomain] enter critical section");
          PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
          // The write is skipped only when the key exists and already holds enabled, so repeating
          // the same value writes nothing.
          if (!preferenceHelper.preferences.contains("ENABLE_PREVIEW_MODE")
              || preferenceHelper.getBoolean("ENABLE_PREVIEW_MODE", false) != enabled) {
            preferenceHelper.edit().putBoolean("ENABLE_PREVIEW_MODE", enabled).apply();
          }
          PreferenceStore domainPreferences;
          String domainKey;
          // Both branches read from the same PreferenceHelper instance; only the key differs,
          // testbed for preview mode and production otherwise.
          if (enabled) {
            domainPreferences = PreferenceHelper.getInstance();
            domainKey = "TESTBED_DOMAIN";
          } else {
            domainPreferences = PreferenceHelper.getInstance();
            domainKey = "PRODUCTION_DOMAIN";
          }
          // The domain comes from whatever the preference stored under that key holds, with null
          // as the default passed to getString.
          NetworkManager.uriDomain = domainPreferences.getString(domainKey, null);
          Log.println(
              3,
              "SDKInitHandler",
              "[updateDomain] Update domain finished. current domain=" + NetworkManager.getUriDomain());
          Log.println(3, "SDKInitHandler", "[updateDomain] exit critical section");
        }
        Log.println(3, "SDKInitHandler", "[updateDomain] end");
        return;
      }
      // Kind 1 and any other non-zero kind only log; they change no preference or domain.
      default: {
        Log.println(3, "PerfectLib", "setPreviewMode end. isEnable=" + enabled);
      }
    }
  }
}
