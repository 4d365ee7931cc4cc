// Stand-in for the try-on SDK's Rx-to-future bridge consumer, which the tree does not hold: moves
// the outcome of one download unit into its settable future. Kind 2 receives the success value;
// the other kinds (3, 4: error consumers) receive the failure.
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.google.common.util.concurrent.SettableFuture;

import io.reactivex.functions.Consumer;

final class FutureSetter implements Consumer<Object> {
    private final SettableFuture future;
    private final int kind;

    FutureSetter(SettableFuture future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 2) {
            future.set(value);
        } else {
            future.setException((Throwable) value);
        }
    }
}
