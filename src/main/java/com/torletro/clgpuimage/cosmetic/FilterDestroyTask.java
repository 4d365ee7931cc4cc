/*
 * Destroys every filter in the target's list-backed plugin set, then clears that field.
 */
package com.torletro.clgpuimage.cosmetic;

import com.torletro.clgpuimage.CLMakeupLivePluginFilter;

import java.util.Iterator;

final class FilterDestroyTask implements Runnable {
    public CLMakeupLiveFilter target;

    public final void run() {
        Iterator it = this.target.listPluginFilters.iterator();
        while (it.hasNext()) {
            ((CLMakeupLivePluginFilter) it.next()).destroy();
        }
        // The field is left null, so running again without a fresh init throws
        // NullPointerException.
        this.target.listPluginFilters = null;
    }

    public FilterDestroyTask() {}
}
