/*
 * Rx function with two behaviours chosen by kind. Kind 0 builds a MakeupListFetcher for a list,
 * using the two-argument form when the owning prefetch handle has hasLookGuid2 set, copies the
 * handle's priority, and returns what fetch produces. Any other kind starts a download component
 * at low priority with the owner as its cancelable, and emits the component's id once that
 * download completes.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.SkuDataForProtocol;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.utility.networkcache.MakeupListFetcher;
import io.reactivex.functions.Function;

import java.util.List;

public final class ResultFunction implements Function {
    public final int kind;
    public final Object owner;

    public ResultFunction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0: {
                List list = (List) input;
                SkuPrefetchMakeupHandle prefetchMakeupHandle = (SkuPrefetchMakeupHandle) owner;
                MakeupListFetcher makeupListFetcher = prefetchMakeupHandle.hasLookGuid2 ?
                        new MakeupListFetcher(list, true) :
                        new MakeupListFetcher(list);
                makeupListFetcher.priority = prefetchMakeupHandle.priority;
                return makeupListFetcher.fetch();
            }
            default: {
                SkuDataForProtocol.DownloadComponent downloadComponent = (SkuDataForProtocol.DownloadComponent) input;
                // An error from the download passes through in place of the id.
                return downloadComponent.download("", NetworkTaskManager.TaskPriority.LOW, (DownloadTaskCancelable) owner).toSingleDefault(downloadComponent.getId());
            }
        }
    }
}
