/*
 * Stores a plugin-filter collection on the target, then initialises each filter and passes it the
 * target's output width and height.
 */
package com.torletro.clgpuimage.cosmetic;

import com.torletro.clgpuimage.CLMakeupLivePluginFilter;

import java.util.AbstractCollection;
import java.util.List;

final class CollectionFilterInitTask implements Runnable {
    public AbstractCollection filters;
    public CLMakeupLiveFilter target;

    public final void run() {
        CLMakeupLiveFilter target = this.target;
        AbstractCollection collection = this.filters;
        target.collectionPluginFilters = collection;
        // The loop casts the collection to List, so the collection must also implement List or the
        // cast throws ClassCastException.
        for (CLMakeupLivePluginFilter clMakeupLivePluginFilter : (List<CLMakeupLivePluginFilter>) collection) {
            clMakeupLivePluginFilter.init();
            clMakeupLivePluginFilter.onOutputSizeChanged(target.outputWidth, target.outputHeight);
        }
    }

    public CollectionFilterInitTask() {}
}
