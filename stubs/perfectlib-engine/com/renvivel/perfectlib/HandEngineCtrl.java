// Stand-in for the try-on SDK's hand AR engine controller (3D nail, ring and wrist rendering on
// the hand tracker), which the tree does not hold. It is a renderer: each call runs the given
// object-load step and completes with no rendered frame (null).
package com.renvivel.perfectlib;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class HandEngineCtrl {
    public final ListenableFuture clearAllEffects() {
        return Futures.immediateFuture(null);
    }

    public final ListenableFuture applyNail(Runnable loadTask, Object handARParameters) {
        return run(loadTask);
    }

    public final ListenableFuture applyWrist(Runnable loadTask, int index, int count, boolean isWatch,
                                             float objectDistanceRatio, boolean isRigidBody) {
        return run(loadTask);
    }

    public final ListenableFuture applyRing(Runnable loadTask, int index, int count, boolean isLast,
                                            float objectDistanceRatioBack, float objectDistanceRatioPalm,
                                            boolean adaptiveRotate, RingPosition ringPosition, String[] tagNames) {
        return run(loadTask);
    }

    private static ListenableFuture run(Runnable loadTask) {
        if (loadTask != null) {
            loadTask.run();
        }
        return Futures.immediateFuture(null);
    }
}
