/*
 * Builds an analytics event named MCSDK_Capture whose parameters carry the look guid and a fixed
 * version string.
 */
package com.renvivel.perfectlib.ph.clflurry;

import java.util.HashMap;

public final class CaptureLookEvent extends AnalyticsReporter
{
   public CaptureLookEvent(final String lookGuid)
   {
      super("MCSDK_Capture");

      this.params = new HashMap<String, String>();
      this.params.put("look_guid", lookGuid);
      this.params.put("ver", "12");
   }
}
