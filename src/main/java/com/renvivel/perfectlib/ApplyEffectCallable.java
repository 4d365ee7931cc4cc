/*
 * Sorts VtoSettings that have neither a product GUID nor a SKU-set GUID into local and remote SKU
 * lookups, or, for the camera variant, builds a MakeupCam. The kind field, fixed by which
 * constructor ran, chooses the branch in call(). For the list variant, SKU GUIDs found in the
 * local database are mapped right away. The missing ones are queried in batches only when flag is
 * true. The finished map is then handed, together with the original list, to a CaseDispatcher
 * step.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnly;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public final class ApplyEffectCallable implements Callable {
  public final int kind;
  public final Object source;
  public final boolean flag;

  public ApplyEffectCallable(List list, boolean flag) {
    kind = 0;
    // The list must extend AbstractCollection, or this cast throws ClassCastException.
    source = (AbstractCollection) list;
    this.flag = flag;
  }

  public ApplyEffectCallable(CameraView cameraView, boolean flag) {
    kind = 1;
    source = cameraView;
    this.flag = flag;
  }

  @Override
  public final Object call() {
    boolean flag = this.flag;
    Object source = this.source;
    switch (kind) {
      case 0:
        ImmutableSet entries = ApplyEffectUtility.skinAndTeethModes;
        Log.println(3, "ApplyEffectUtility", "[handleNoProductIdSettings] start");
        // Maps a setting's SKU GUID to the SKU GUID of the stored item; remote results are
        // collected into this same map later.
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        // Holds SKU GUIDs with no local row, which are the only ones sent to the server.
        ArrayList arrayList = new ArrayList();
        AbstractCollection collection = (AbstractCollection) source;
        Iterator<VtoSetting> iterator = ((List) collection).iterator();
        while (iterator.hasNext()) {
          VtoSetting vtoSetting = iterator.next();
          // Only settings with neither productGuid nor skuSetGuid are handled; the rest pass
          // through untouched.
          if (TextUtils.isEmpty(vtoSetting.productGuid) && TextUtils.isEmpty(vtoSetting.skuSetGuid)) {
            String str = vtoSetting.skuGuid;
            if (!TextUtils.isEmpty(str)) {
              Optional optional = SkuItemDao
                  .findSkuItemByGuid(YMKDatabase.getReadableDatabase(), str);
              if (optional.isPresent()) {
                concurrentHashMap.put(str, ((SkuItemOnly) optional.get()).skuGuid);
              } else {
                // Not found locally, so this GUID waits for the remote query.
                arrayList.add(str);
              }
            } else {
              // The assertion message states that VtoSetting's Builder has already rejected a
              // setting with none of the three GUIDs.
              throw new AssertionError(
                  "Setting already validate in VtoSetting#Builder. vtoSetting=" + vtoSetting);
            }
          }
        }
        Log.println(3, "ApplyEffectUtility", "[handleNoProductIdSettings] skuItemGuidsNeedQueryServer=" +
            Iterables.toString(arrayList));
        // Batches of 30, e.g. 65 unknown GUIDs become requests of 30, 30 and 5, all subscribed at
        // once because concurrency is Integer.MAX_VALUE; with flag false only local matches are
        // passed on.
        return new io.reactivex.internal.operators.single.SingleMap<>(
            flag ? Observable.fromIterable(Lists.partition(arrayList, 30))
                .flatMap(new MultiFunction(17), Integer.MAX_VALUE).collectInto(concurrentHashMap,
                new MultiFunction(19)) : Single.just(concurrentHashMap),
            new CaseDispatcher((List) collection));
      default:
        return new MakeupCam((CameraView) source, flag, null);
    }
  }
}
