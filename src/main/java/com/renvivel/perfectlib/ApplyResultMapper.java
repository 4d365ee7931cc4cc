/*
 * Maps values in a reactive chain through one AtomicReference shared between steps. Mode 0 stores
 * an applied result's cached look effects in the reference and passes the bitmap on. Any other
 * mode runs the Action held in the reference and then returns a completable built from a
 * TaskCallable.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.AppliedResult;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class ApplyResultMapper implements Function {

    public final int mode;
    /**
     * Mode 0 writes this reference, while other modes read it back as an Action, so those modes
     * fail with a ClassCastException unless an Action was stored in it.
     */
    public final AtomicReference atomicReference;

    public ApplyResultMapper(final AtomicReference atomicReference, final int mode) {
        this.mode = mode;
        this.atomicReference = atomicReference;
    }

    @Override
    public final Object apply(Object obj) {
        final AtomicReference this_ = this.atomicReference;
        switch (this.mode) {
            case 0:
                AppliedResult res = (AppliedResult) obj;
                // Reading the field makes sure PhotoMakeupInternal is initialized.
                int initState = PhotoMakeupInternal.ZERO;
                this_.set(res.getConfiguration().getLook().getCachedEffects());
                return res.getBitmap();

            default:
                // The incoming map is only cast. The step's work is running the stored Action
                // before the completable is built.
                Map cacheData = (Map) obj;
                try {
                    ((Action) this_.get()).run();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                TaskCallable task = new TaskCallable(2);
                return new io.reactivex.internal.operators.completable.CompletableFromCallable(task);
        }
    }
}
