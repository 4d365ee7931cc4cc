/*
 * Stores a plugin-filter list on the target, then initialises each filter and gives it the
 * target's output width and height.
 */
package com.torletro.clgpuimage.cosmetic;

import com.torletro.clgpuimage.CLMakeupLivePluginFilter;

import java.util.List;

final class ListFilterInitTask implements Runnable {
    public List filters;
    public CLMakeupLiveFilter target;

    public final void run() {
        CLMakeupLiveFilter target = this.target;
        List list = this.filters;
        target.listPluginFilters = list;
        for (CLMakeupLivePluginFilter clMakeupLivePluginFilter : (List<CLMakeupLivePluginFilter>) list) {
            clMakeupLivePluginFilter.init();
            // The size is read from the target when the task runs, not when the task is built.
            clMakeupLivePluginFilter.onOutputSizeChanged(target.outputWidth, target.outputHeight);
        }
    }

    public ListFilterInitTask() {}
}
