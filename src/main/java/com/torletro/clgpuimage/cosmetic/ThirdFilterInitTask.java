/*
 * Installs a third plugin-filter list on the target, initialising each filter and sizing it to the
 * target's output width and height.
 */
package com.torletro.clgpuimage.cosmetic;

import com.torletro.clgpuimage.CLMakeupLivePluginFilter;

import java.util.Iterator;
import java.util.List;

final class ThirdFilterInitTask implements Runnable {
    public List filters;
    public CLMakeupLiveFilter target;

    public final void run() {
        CLMakeupLiveFilter target = this.target;
        List list = this.filters;
        target.thirdPluginFilters = list;
        // An empty list is installed and nothing else happens; a null list is assigned first and
        // then throws here.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            CLMakeupLivePluginFilter clMakeupLivePluginFilter = (CLMakeupLivePluginFilter) it.next();
            clMakeupLivePluginFilter.init();
            clMakeupLivePluginFilter.onOutputSizeChanged(target.outputWidth, target.outputHeight);
        }
    }

    public ThirdFilterInitTask() {}
}
