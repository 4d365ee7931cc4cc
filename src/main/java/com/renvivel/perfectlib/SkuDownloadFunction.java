/*
 * An RxJava Function used in a SKU download-and-apply pipeline, where type selects both the
 * applier and the role. Types 0 and 1 work on MakeupCamInternal, while type 2 and the default work
 * on PhotoMakeupInternal. Types 0 and 2 map one VtoSetting to its Sku: they store the setting in a
 * shared AtomicReference, check the serial number, and then block until the Sku is delivered. Type
 * 1 and the default take a GroupedObservable keyed by a Boolean and return a per-group Single
 * built from further functions. When that key is false, they chain a type 0 or 2 instance of this
 * class with a VtoSettingSkuMapper that shares a new AtomicReference.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.observables.GroupedObservable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

public final class SkuDownloadFunction
        implements Function {
    public final int type;
    public final Object applier;
    /**
     * Serial number that the applier checks before each step.
     */
    public final int skuSn;
    /**
     * Holds an ArrayList for the group types (1 and default) and an AtomicReference of the current
     * VtoSetting for the per-setting types (0 and 2); apply casts it according to type.
     */
    public final Serializable result;
    public final DownloadCacheStrategy strategy;
    public final DownloadTaskCancelable cancelable;
    public final boolean isVto;

    /**
     * Constructor used for the group-splitting types 1 and default.
     */
    public SkuDownloadFunction(
            Object applier,
            int skuSn,
            ArrayList list,
            DownloadCacheStrategy downloadStrategy,
            DownloadTaskCancelable downloadTaskCancelable,
            boolean isVto,
            int type) {
        this.type = type;
        this.applier = applier;
        this.skuSn = skuSn;
        this.result = list;
        this.strategy = downloadStrategy;
        this.cancelable = downloadTaskCancelable;
        this.isVto = isVto;
    }

    /**
     * Constructor used for the per-setting types 0 and 2. The reference passed here is also given
     * to a VtoSettingSkuMapper, which holds the same setting.
     */
    public SkuDownloadFunction(
            Object applier,
            AtomicReference setting,
            int skuSn,
            DownloadCacheStrategy downloadStrategy,
            DownloadTaskCancelable cacheTaskCancelable,
            boolean isVto,
            int type) {
        this.type = type;
        this.applier = applier;
        this.result = setting;
        this.skuSn = skuSn;
        this.strategy = downloadStrategy;
        this.cancelable = cacheTaskCancelable;
        this.isVto = isVto;
    }

    @Override
    public final Object apply(Object o) {
        Single tmp;
        switch (this.type) {
            case 0: {
                VtoSetting setting = (VtoSetting) o;
                ThreadPoolExecutor sharedExecutor = MakeupCamInternal.sharedExecutor;
                MakeupCamInternal internal = (MakeupCamInternal) applier;
                ((AtomicReference) this.result).set(setting);
                internal.checkDownloadTaskSN(this.skuSn);
                // getUnchecked blocks the current thread, which in case 1 is on downloadScheduler
                // through observeOn, until the Sku arrives. The download uses the cache strategy,
                // NORMAL priority and an empty progress wrapper.
                return (Sku) MoreFutures.getUnchecked(ApplyEffectUtility.useSkuByCacheStrategy(setting.skuGuid, this.strategy, internal.imageSource, this.cancelable, NetworkTaskManager.TaskPriority.NORMAL, this.isVto, ApplyEffectUtility.ProgressCallbackMainThreadWrapper.EMPTY).toFuture());
            }
            case 1: {
                GroupedObservable observable = (GroupedObservable) o;
                MakeupCamInternal internal = (MakeupCamInternal) applier;
                internal.checkDownloadTaskSN(this.skuSn);
                // Groups with a true key are mapped through ListMappingFunction, collected into
                // one list and passed once to ApplyTaskFunction. Groups with a false key download
                // each setting's Sku one at a time.
                boolean isVtoFlag = (Boolean) observable.getKey();
                ArrayList list = (ArrayList) this.result;
                if (isVtoFlag) {
                    // The cast works only because toList().observeOn(...) produces RxJava's
                    // internal SingleObserveOn.
                    io.reactivex.internal.operators.single.SingleObserveOn single = (io.reactivex.internal.operators.single.SingleObserveOn) new ObservableMap<>(observable,
                            new ListMappingFunction(list, 4)).toList().observeOn(internal.downloadScheduler);
                    tmp = new io.reactivex.internal.operators.single.SingleMap<>(single,
                            new ApplyTaskFunction(this.skuSn, 1, internal, this.strategy, this.cancelable));
                } else {
                    // Each group gets its own reference, so its mapper reads the setting of that
                    // group rather than one stored by another group.
                    AtomicReference settingAtomicReference = new AtomicReference<>();
                    io.reactivex.Observable observedOn = observable.observeOn(internal.downloadScheduler);
                    // observeOn is applied before the map, so the nested type 0 download runs on
                    // downloadScheduler rather than on the upstream thread.
                    ObservableMap mapped = new ObservableMap<>(observedOn, new SkuDownloadFunction(internal, settingAtomicReference, this.skuSn, this.strategy, this.cancelable, this.isVto, 0));
                    tmp = new ObservableMap<>(mapped, new VtoSettingSkuMapper(settingAtomicReference, this.isVto, list, 2)).toList();
                }
                return tmp;
            }
            case 2: {
                // Same as case 0, but on PhotoMakeupInternal using checkDownloadTask.
                VtoSetting setting = (VtoSetting) o;
                PhotoMakeupInternal internal = (PhotoMakeupInternal) applier;
                ((AtomicReference) this.result).set(setting);
                internal.checkDownloadTask(this.skuSn);
                return (Sku) MoreFutures.getUnchecked(ApplyEffectUtility.useSkuByCacheStrategy(setting.skuGuid, this.strategy, internal.imageSource, this.cancelable, NetworkTaskManager.TaskPriority.NORMAL, this.isVto, ApplyEffectUtility.ProgressCallbackMainThreadWrapper.EMPTY).toFuture());
            }
            // Mirrors case 1 for PhotoMakeupInternal, using checkDownloadTask, ListMappingFunction
            // mode 7, ApplyTaskFunction mode 3, a nested type 2 function and mapper mode 3.
            default: {
                GroupedObservable observable = (GroupedObservable) o;
                PhotoMakeupInternal internal = (PhotoMakeupInternal) applier;
                internal.checkDownloadTask(this.skuSn);
                boolean isVtoFlag = (Boolean) observable.getKey();
                ArrayList list = (ArrayList) this.result;
                if (isVtoFlag) {
                    io.reactivex.internal.operators.single.SingleObserveOn single = (io.reactivex.internal.operators.single.SingleObserveOn) new ObservableMap<>(observable,
                            new ListMappingFunction(list, 7)).toList().observeOn(internal.downloadScheduler);
                    tmp = new io.reactivex.internal.operators.single.SingleMap<>(single,
                            new ApplyTaskFunction(this.skuSn, 3, internal, this.strategy, this.cancelable));
                } else {
                    AtomicReference settingAtomicReference = new AtomicReference<>();
                    io.reactivex.Observable observedOn = observable.observeOn(internal.downloadScheduler);
                    ObservableMap mapped = new ObservableMap<>(observedOn, new SkuDownloadFunction(internal, settingAtomicReference, this.skuSn, this.strategy, this.cancelable, this.isVto, 2));
                    tmp = new ObservableMap<>(mapped, new VtoSettingSkuMapper(settingAtomicReference, this.isVto, list, 3)).toList();
                }
                return tmp;
            }
        }
    }
}
