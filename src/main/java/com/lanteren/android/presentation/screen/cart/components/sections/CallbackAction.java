/*
 * Zero-argument callback whose behaviour is chosen by lambdaId. Ids 0 and 1 run the wrapped
 * Function0, and any other id sets a MutableState to true. Every path returns Unit. The target's
 * runtime type must match the id, since invoke casts it without checking.
 */
package com.lanteren.android.presentation.screen.cart.components.sections;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackAction implements Function0 {
    public final int lambdaId;
    public final Object target;

    @Override
    public final Object invoke() {
        Object obj;
        float f = NativeCartItemKt.backgroundAlpha;
        switch (this.lambdaId) {
            case 0:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 1:
                ((Function0) this.target).invoke();
                obj = Unit.INSTANCE;
                return obj;
            // Reached for id 2 or any id other than 0 and 1; a target that is not a MutableState
            // fails here with ClassCastException.
            default:
                ((MutableState) this.target).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }

    public CallbackAction(Object obj, int i) {
        this.lambdaId = i;
        this.target = obj;
    }
}
