/*
 * Turns one boolean-keyed group of VTO settings into a Single that applies those settings through
 * the hand applier. True-keyed groups are mapped item by item, gathered into one list, moved to
 * the applier's download scheduler and applied together. False-keyed groups move each item to that
 * scheduler first and pass it through a per-item apply function and then a SKU mapper, which share
 * one AtomicReference, before gathering the results. The step value picks which variant constant
 * is passed to each helper.
 */
package com.renvivel.perfectlib;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.observables.GroupedObservable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class DownloadGroupMapper
        implements Function
{
    public final HandVtoApplierImpl applier;
    public final int itemIndex;
    public final ArrayList items;
    public final DownloadCacheStrategy cacheStrategy;
    /**
     * Selects the helper variants: 0 uses mapper 14 and apply variant 1, and any other value uses
     * mapper 13 and apply variant 0.
     */
    public final int step;
    public final DownloadTaskCancelable taskCancelable;
    public final boolean reloadFlag;

    public DownloadGroupMapper(HandVtoApplierImpl applier, int inputIndex, ArrayList items, DownloadCacheStrategy cacheStrategy, DownloadTaskCancelable taskCancelable, boolean reloadFlag, int step)
    {
        this.step = step;
        this.applier = applier;
        itemIndex = inputIndex;
        this.items = items;
        this.cacheStrategy = cacheStrategy;
        this.taskCancelable = taskCancelable;
        this.reloadFlag = reloadFlag;
    }

    @Override
    public final Object apply(Object obj)
    {
        // Only grouped observables keyed by a Boolean are expected; any other input fails on this
        // cast or on the key cast below.
        GroupedObservable observable = (GroupedObservable) obj;
        switch(this.step)
        {
            case 0:
            {
                HandVtoApplierImpl handApplier = applier;
                int index = itemIndex;
                // Runs against the download task index before any stream is built, so it happens
                // once per group, on the thread that calls apply.
                handApplier.checkDownloadTaskSN(index);
                boolean groupKey = ((Boolean) observable.getKey()).booleanValue();
                ArrayList settings = items;
                DownloadTaskCancelable cancelable = taskCancelable;
                Scheduler scheduler = handApplier.downloadScheduler;
                DownloadCacheStrategy strategy = cacheStrategy;
                // Both branches return a Single: toList turns the group into a Single holding its
                // results in arrival order.
                if (groupKey)
                {
                    ObservableMap grouped = new ObservableMap<>(observable, new VtoSettingMapper(settings, 14));
                    // observeOn sits after toList, so the mapper runs on the group's own thread
                    // and only the batch apply runs on the download scheduler.
                    Single scheduled = grouped.toList().observeOn(scheduler);
                    return new SingleMap<>(scheduled, new HandVtoApplyFunction(handApplier, index, strategy, cancelable, 1));
                }
                // A new reference is made for each group, so separate groups never share it, while
                // the two mappers of this group do.
                AtomicReference reference = new AtomicReference();
                // Here the switch to the download scheduler comes before mapping, so both per-item
                // steps run on that scheduler.
                io.reactivex.Observable observed = observable.observeOn(scheduler);
                boolean reload = reloadFlag;
                ObservableMap applied = new ObservableMap<>(observed, new VtoSettingFunction(handApplier, reference, index, strategy, cancelable, reload, 1));
                // Built on top of the apply step, so for each item the apply function runs before
                // the SKU mapper that shares the reference.
                ObservableMap mapped = new ObservableMap<>(applied, new VtoSettingSkuMapper(reference, reload, settings, 1));
                return mapped.toList();
            }
            // Same shape as step 0, with only the variant constants changed.
            default:
            {
                HandVtoApplierImpl handApplier = applier;
                int index = itemIndex;
                handApplier.checkDownloadTaskSN(index);
                boolean groupKey = ((Boolean) observable.getKey()).booleanValue();
                ArrayList settings = items;
                DownloadTaskCancelable cancelable = taskCancelable;
                Scheduler scheduler = handApplier.downloadScheduler;
                DownloadCacheStrategy strategy = cacheStrategy;
                if (groupKey)
                {
                    ObservableMap grouped = new ObservableMap<>(observable, new VtoSettingMapper(settings, 13));
                    Single scheduled = grouped.toList().observeOn(scheduler);
                    return new SingleMap<>(scheduled, new HandVtoApplyFunction(handApplier, index, strategy, cancelable, 0));
                }
                AtomicReference reference = new AtomicReference();
                io.reactivex.Observable observed = observable.observeOn(scheduler);
                boolean reload = reloadFlag;
                ObservableMap applied = new ObservableMap<>(observed, new VtoSettingFunction(handApplier, reference, index, strategy, cancelable, reload, 0));
                ObservableMap mapped = new ObservableMap<>(applied, new VtoSettingSkuMapper(reference, reload, settings, 0));
                return mapped.toList();
            }
        }
    }
}
