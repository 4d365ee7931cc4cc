// Stand-in for the try-on SDK's MappingApplyConsumer, which the tree does not hold. Its work is
// already in the tree as ApplyConsumer's hand-VTO kind (same arguments, in the same order), so it
// hands every value to one.
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class MappingApplyConsumer implements Consumer {
    public final ApplyConsumer delegate;

    public MappingApplyConsumer(HandVtoApplierImpl target, ArrayList cacheStrategyOnly, int downloadTaskSN,
                                int applyTaskSN, DownloadCacheStrategy cacheStrategy,
                                HandVtoApplierImpl.ApplyCallback applyCallback, DownloadTaskCancelable cancelable,
                                List effects) {
        this.delegate = new ApplyConsumer(target, cacheStrategyOnly, downloadTaskSN, applyTaskSN, cacheStrategy,
                applyCallback, cancelable, effects);
    }

    @Override
    public final void accept(Object value) {
        delegate.accept(value);
    }
}
