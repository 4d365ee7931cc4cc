package com.renvivel.perfectlib.ph.clflurry;

import com.renvivel.perfectlib.ymk.model.YMKFeatures;

import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;

import java.util.HashMap;
import java.util.List;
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

   /** The effects applied with the live settings they were applied to (putLiveSettings). */
   public List effects = java.util.Collections.emptyList();
   public LiveSettingCtrl liveSettingCtrl;
   public TryoutPage page;
   /** The event's beauty modes, their SKU-set flags and SKU set (kept with the event; the SDK's parameter names for them are not in the tree). */
   public List beautyModes = java.util.Collections.emptyList();
   public List skuSetFlags = java.util.Collections.emptyList();
   public List editItems = java.util.Collections.emptyList();
   public String skuSetId = "";
   public String productGuid = "";
   public String skuGuid = "";
   public String skuItemGuid = "";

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
      this.page = page;
   }

   public final void setBeautyModes(final List beautyModes)
   {
      this.beautyModes = beautyModes;
   }

   public final void setPage(final TryoutPage page)
   {
      this.page = page;
      page.putPageParam(this.params);
   }

   public final void addModesAndFlags(final List beautyModes, final List editItems, final List skuSetFlags)
   {
      this.beautyModes = beautyModes;
      if (editItems != null)
         this.editItems = editItems;
      this.skuSetFlags = skuSetFlags;
   }

   public final void putItemParams(final List beautyModes, final List editItems, final List skuSetFlags)
   {
      addModesAndFlags(beautyModes, editItems, skuSetFlags);
   }

   public final void setSkuSetId(final String skuSetId)
   {
      this.skuSetId = skuSetId;
   }

   /** The first argument's role is not in the tree (callers pass null); the id is kept with the event. */
   public final void setProductGuid(final Object unused, final String productGuid)
   {
      this.productGuid = productGuid;
   }

   public final void setSkuGuid(final Object unused, final String skuGuid)
   {
      this.skuGuid = skuGuid;
   }

   public final void setSkuItemGuid(final Object unused, final String skuItemGuid)
   {
      this.skuItemGuid = skuItemGuid;
   }

   /**
    * Keeps the applied effects and the live settings with the event. (The SDK's parameter names for
    * them are not in the tree, so they are not turned into parameters.)
    */
   public final void putLiveSettings(final LiveSettingCtrl liveSettingCtrl, final List effects)
   {
      this.liveSettingCtrl = liveSettingCtrl;
      this.effects = effects;
   }

   /**
    * Takes the given parameters as the event's; null values are dropped (BaseEvent.setParams).
    */
   public final void applyParams(final Map params)
   {
      setParams(new HashMap(params));
   }
}
