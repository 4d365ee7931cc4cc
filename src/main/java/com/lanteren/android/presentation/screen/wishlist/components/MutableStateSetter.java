/*
 * Writes a fixed value into a captured MutableState when invoked: kind 0 clears it to null, and
 * every other kind stores Boolean.TRUE.
 */
package com.lanteren.android.presentation.screen.wishlist.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MutableStateSetter implements Function0 {
    /**
     * Only 0 is special; 1, 2 or a negative value all take the default branch that stores TRUE.
     */
    public final int kind;
    public final MutableState state;

    public MutableStateSetter(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: 
                state.setValue(null);
                return Unit.INSTANCE;
            default: 
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
