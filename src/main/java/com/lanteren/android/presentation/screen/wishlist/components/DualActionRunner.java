/*
 * Runs two captured callbacks as one Function0 action, with kind choosing the case in invoke.
 * Every kind except 5 calls first, then second, and returns Unit. Kind 5 calls at most one of
 * them, preferring first. Each kind is its own branch, so changing the order or behaviour of one
 * kind leaves the others unchanged.
 */
package com.lanteren.android.presentation.screen.wishlist.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs two callbacks one after the other; the kind selects the call site it was created for.
 */
public final class DualActionRunner implements Function0 {
    /**
     * Any value other than 0 to 17 reaches the default branch, which behaves like the numbered
     * two-call cases.
     */
    public final int kind;
    public final Function0 first;
    public final Function0 second;

    /**
     * kind is the last argument, after the two callbacks.
     */
    public DualActionRunner(Function0 first, Function0 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Function0 second = this.second;
        Function0 first = this.first;
        // Outside kind 5, both callbacks must be non-null. A null first throws
        // NullPointerException before anything runs, and if first throws, second is never called.
        switch (kind) {
            case 0: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
            case 1: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
            case 2: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
            case 3: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
            case 4: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
            case 5: 
                // Only one of the two callbacks runs here, the first one that is set.
                if (first != null) {
                    first.invoke();
                } else if (second != null) {
                    second.invoke();
                }
                // With both callbacks null, case 5 runs nothing and still returns Unit.
                return Unit.INSTANCE;
            case 6: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
            case 7: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
            case 8: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
            case 9: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
            case 10: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
            case 11: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
            case 12: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
            case 13: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
            case 14: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
            case 15: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
            case 16: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
            case 17: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
            default: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
        }
    }
}
