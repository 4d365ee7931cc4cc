// Stand-in for the try-on SDK's Rx-completion-to-future action, which the tree does not hold:
// completes the unit's settable future (with null) when the download completable finishes.
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.google.common.util.concurrent.SettableFuture;

import io.reactivex.functions.Action;

final class FutureCompleteAction implements Action {
    private final SettableFuture future;

    FutureCompleteAction(SettableFuture future) {
        this.future = future;
    }

    @Override
    public void run() {
        future.set(null);
    }
}
