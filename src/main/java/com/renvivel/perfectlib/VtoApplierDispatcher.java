/*
 * Callable that creates a try-on applier for a hand target, choosing the factory by kind: 0
 * bracelet, 1 jewelry, 2 nail, 3 ring, and any other value, negatives included, a watch applier.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class VtoApplierDispatcher implements Callable {
    // Selects which applier is created.
    public final int kind;
    public final HandApplierTarget target;

    public VtoApplierDispatcher(HandApplierTarget handApplierTarget, int kind) {
        this.kind = kind;
        this.target = handApplierTarget;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        // The target is passed unchanged to the chosen factory, and the applier that factory
        // creates is call()'s result.
        HandApplierTarget handApplierTarget = this.target;
        switch (i) {
            case 0:
                return BraceletVtoApplier.createApplier(handApplierTarget);
            case 1:
                return JewelryVtoApplier.createApplier(handApplierTarget);
            case 2:
                return NailVtoApplier.forTarget(handApplierTarget);
            case 3:
                return RingVtoApplier.createForTarget(handApplierTarget);
            default:
                return WatchVtoApplier.createWatchApplier(handApplierTarget);
        }
    }
}
