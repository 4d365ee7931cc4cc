/*
 * Zero-argument callback that does nothing and returns Unit whatever kind it was built with, since
 * cases 0, 1 and every other value share one branch.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitAction implements Function0 {
    public final int kind;

    public EmptyUnitAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return Unit.INSTANCE;
        }
    }
}
