package com.renvivel.perfectlib.ph.clflurry;

import com.renvivel.perfectlib.ymk.model.YMKFeatures;

import java.util.HashMap;
import java.util.Map;

public final class TryoutEvent extends AnalyticsReporter
{
   public enum TryoutPage
   {
      LIVE_CAM("livecam"),
      PHOTO_EDITING("photo_editing"),
      ;

      private final String pageName;

      private TryoutPage(final String pageName)
      {
         this.pageName = pageName;
      }

      /**
       * Writes the "page" key, replacing any value already stored under it.
       */
      public final void putPageParam(final Map<String, String> params)
      {
         params.put("page", pageName);
      }
   }

   public TryoutEvent(final YMKFeatures.EventFeature eventFeature, final TryoutPage page)
   {
      super("MCSDK_Tryout", 0);
      this.eventFeature = eventFeature;

      // The map is only created here if the superclass constructor did not already set one, so
      // anything placed there is kept.
      if (this.params == null)
         this.params = new HashMap<String, String>();

      this.params.put("ver", "12");
      // The page must be non-null, otherwise this call throws.
      page.putPageParam(this.params);
   }
}
