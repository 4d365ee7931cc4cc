/*
 * Copies the VtoSetting held in settingRef into a new setting tied to each incoming Sku, appends
 * it to settingList and returns the Sku unchanged, so the stream still carries Skus while the list
 * fills as a side effect. All four kinds follow the same steps.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

public final  class VtoSettingSkuMapper implements Function {
  public final int kind;
  public final AtomicReference settingRef;
  /**
   * When false, the copy is appended with no GUID changes.
   */
  public final boolean useProductGuid;
  public final ArrayList settingList;

  public VtoSettingSkuMapper(AtomicReference atomicReference, boolean useProductGuid, ArrayList settingList, int kind) {
    this.kind = kind;
    this.settingRef = atomicReference;
    this.useProductGuid = useProductGuid;
    this.settingList = settingList;
  }

  @Override
  public final Object apply(Object o) {
    Sku sku = (Sku) o;
    switch (kind) {
    case 0: {
      VtoSetting.Builder builder = VtoSetting.builder((VtoSetting) this.settingRef.get());
      if (this.useProductGuid) {
        // The product GUID is taken from the Sku's SKU GUID.
        builder.setProductGuid(sku.getSkuGuid());
        if (TextUtils.isEmpty(((VtoSetting) this.settingRef.get()).skuGuid)) {
          // Only used when it comes back non-empty; otherwise the copy keeps its SKU GUID.
          String skuGuid = ShadeIdHelper.toSkuGuid(((VtoSetting) this.settingRef.get()).skuGuid);
          if (!TextUtils.isEmpty(skuGuid)) {
            builder.setSkuGuid(skuGuid);
          }
        }
      }
      // One setting per Sku, in the order the Skus arrive.
      this.settingList.add(builder.build());
      return sku;
    }
    case 1: {
      VtoSetting.Builder builder = VtoSetting.builder((VtoSetting) this.settingRef.get());
      if (this.useProductGuid) {
        builder.setProductGuid(sku.getSkuGuid());
        if (TextUtils.isEmpty(((VtoSetting) this.settingRef.get()).skuGuid)) {
          String skuGuid = ShadeIdHelper.toSkuGuid(((VtoSetting) this.settingRef.get()).skuGuid);
          if (!TextUtils.isEmpty(skuGuid)) {
            builder.setSkuGuid(skuGuid);
          }
        }
      }
      this.settingList.add(builder.build());
      return sku;
    }
    case 2: {
      ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
      VtoSetting.Builder builder = VtoSetting.builder((VtoSetting) this.settingRef.get());
      if (this.useProductGuid) {
        builder.setProductGuid(sku.getSkuGuid());
        if (TextUtils.isEmpty(((VtoSetting) this.settingRef.get()).skuGuid)) {
          String skuGuid = ShadeIdHelper.toSkuGuid(((VtoSetting) this.settingRef.get()).skuGuid);
          if (!TextUtils.isEmpty(skuGuid)) {
            builder.setSkuGuid(skuGuid);
          }
        }
      }
      this.settingList.add(builder.build());
      return sku;
    }
    default: {
      int zero = PhotoMakeupInternal.ZERO;
      VtoSetting.Builder builder = VtoSetting.builder((VtoSetting) this.settingRef.get());
      if (this.useProductGuid) {
        builder.setProductGuid(sku.getSkuGuid());
        if (TextUtils.isEmpty(((VtoSetting) this.settingRef.get()).skuGuid)) {
          String skuGuid = ShadeIdHelper.toSkuGuid(((VtoSetting) this.settingRef.get()).skuGuid);
          if (!TextUtils.isEmpty(skuGuid)) {
            builder.setSkuGuid(skuGuid);
          }
        }
      }
      this.settingList.add(builder.build());
      return sku;
    }
    }
  }

}
