/*
 * Downloads SKU sets for a list of GUIDs inside an RxJava map step: the applier's download task
 * serial number for the slot is checked, then ApplyEffectUtility.downloadSkuSets runs at NORMAL
 * priority with the captured strategy, the applier's image source and the cancelable. Mode 0 and
 * every other mode take the same path.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import io.reactivex.functions.Function;

import java.util.List;

public final class HandVtoApplyFunction
    implements Function {
  public final int mode;
  public final HandVtoApplierImpl applier;
  public final int slot;
  public final DownloadCacheStrategy strategy;
  public final DownloadTaskCancelable cancelable;

  public HandVtoApplyFunction(HandVtoApplierImpl applier, int slot, DownloadCacheStrategy strategy, DownloadTaskCancelable cancelable, int mode) {
    this.mode = mode;
    this.applier = applier;
    this.slot = slot;
    this.strategy = strategy;
    this.cancelable = cancelable;
  }

  @Override
  public final java.lang.Object apply(Object value) {
    final int mode = this.mode;
    final List<String> list = (List<String>) value;

    final HandVtoApplierImpl applier = this.applier;
    final int slot = this.slot;
    switch (mode) {
      default:
        applier.checkDownloadTaskSN(slot);
        // getUnchecked blocks the calling thread until the download future finishes, then the
        // resulting list is returned.
        return (java.util.List)MoreFutures.getUnchecked(ApplyEffectUtility.downloadSkuSets(list, this.strategy, applier.imageSource, this.cancelable, NetworkTaskManager.TaskPriority.NORMAL).toFuture());
      case 0:
        applier.checkDownloadTaskSN(slot);
        return (java.util.List)MoreFutures.getUnchecked(ApplyEffectUtility.downloadSkuSets(list, this.strategy, applier.imageSource, this.cancelable, NetworkTaskManager.TaskPriority.NORMAL).toFuture());
    }
  }
}
