/*
 * Destroys each filter held in the target's second plugin list, then sets that list to null.
 */
package com.torletro.clgpuimage.cosmetic;

import com.torletro.clgpuimage.CLMakeupLivePluginFilter;

import java.util.Iterator;

final class SecondFilterDestroyTask implements Runnable {
    public CLMakeupLiveFilter target;

    public final void run() {
        // The list must be non-null, so running this again before a new init throws.
        Iterator it = this.target.secondPluginFilters.iterator();
        while (it.hasNext()) {
            ((CLMakeupLivePluginFilter) it.next()).destroy();
        }
        this.target.secondPluginFilters = null;
    }

    public SecondFilterDestroyTask() {}
}
