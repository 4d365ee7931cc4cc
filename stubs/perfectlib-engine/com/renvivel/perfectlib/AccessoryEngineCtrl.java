// Stand-in for the try-on SDK's accessory (necklace) AR engine controller, which the tree does not
// hold. It is a renderer: each call runs the given object-load step and completes with no rendered
// frame (null).
package com.renvivel.perfectlib;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class AccessoryEngineCtrl {
    public final ListenableFuture clearAllEffects() {
        return Futures.immediateFuture(null);
    }

    public final ListenableFuture clearAllEffects(Runnable clearTask) {
        return applyNecklace(clearTask);
    }

    public final ListenableFuture applyNecklace(Runnable loadTask) {
        if (loadTask != null) {
            loadTask.run();
        }
        return Futures.immediateFuture(null);
    }
}
