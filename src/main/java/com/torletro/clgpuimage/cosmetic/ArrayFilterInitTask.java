/*
 * Installs a list of plugin filters as the target's array-backed set, then initialises each one
 * and sizes it to the target's current output width and height.
 */
package com.torletro.clgpuimage.cosmetic;

import com.torletro.clgpuimage.CLMakeupLivePluginFilter;

import java.util.ArrayList;
import java.util.Iterator;

final class ArrayFilterInitTask implements Runnable {
    public ArrayList filters;
    public CLMakeupLiveFilter target;

    public final void run() {
        CLMakeupLiveFilter target = this.target;
        ArrayList arrayList = this.filters;
        // The list is assigned before any init runs, so the target already holds it even if one
        // filter's init throws partway through.
        target.arrayPluginFilters = arrayList;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            CLMakeupLivePluginFilter clMakeupLivePluginFilter = (CLMakeupLivePluginFilter) it.next();
            clMakeupLivePluginFilter.init();
            clMakeupLivePluginFilter.onOutputSizeChanged(target.outputWidth, target.outputHeight);
        }
    }

    public ArrayFilterInitTask() {}
}
