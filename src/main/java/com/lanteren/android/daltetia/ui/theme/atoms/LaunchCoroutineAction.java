/*
 * Turns a captured CoroutineScope, a start int, an end int and a MutableIntState into a
 * no-argument callback. When invoked, it hands BuildersKt.c the scope, two nulls, one of six block
 * objects and the constant 3. The mode selects which block class is built, and every block gets
 * the same fromValue, toValue and state plus a trailing null. The state is never read or written
 * here, only passed on to the block, and invoke returns Unit.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.animation.core.Easing;
import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchCoroutineAction implements Function0 {
    public final CoroutineScope scope;
    /**
     * fromValue and toValue are copied into the block unchanged; this class neither compares nor
     * orders them.
     */
    public final int fromValue;
    public final int toValue;
    public final MutableIntState state;
    public final int mode;

    public LaunchCoroutineAction(CoroutineScope scope, int fromValue, int toValue, MutableIntState state, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.fromValue = fromValue;
        this.toValue = toValue;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int mode = this.mode;
        int toValue = this.toValue;
        int fromValue = this.fromValue;
        CoroutineScope coroutineScope = this.scope;
        MutableIntState mutableIntState = this.state;
        // Modes 0 to 4 each have their own block class; mode 5 or any other value, including
        // negatives, falls to the default branch.
        switch (mode) {
            case 0:
                Easing easing = LVIconButtonKt.fastOutSlowInEasing;
                // A new block instance is built on every invoke, so repeated calls never share a
                // block object, though they all share the one MutableIntState.
                BuildersKt.c(coroutineScope, null, null, new LVIconButtonKt$LVIconButtonNoTheme$1$1$1$1$1$1(fromValue, toValue, mutableIntState, null), 3);
                return Unit.INSTANCE;
            case 1:
                Easing easing2 = LVIconButtonKt.fastOutSlowInEasing;
                BuildersKt.c(coroutineScope, null, null, new LVIconButtonKt$LVIconButtonNoTheme$1$1$2$1$1$1(fromValue, toValue, mutableIntState, null), 3);
                return Unit.INSTANCE;
            case 2:
                Easing easing3 = LVIconButtonKt.fastOutSlowInEasing;
                BuildersKt.c(coroutineScope, null, null, new LVIconButtonKt$LVIconButtonNoTheme$1$1$3$1$1$1(fromValue, toValue, mutableIntState, null), 3);
                return Unit.INSTANCE;
            case 3:
                Easing easing4 = LVIconButtonKt.fastOutSlowInEasing;
                BuildersKt.c(coroutineScope, null, null, new LVIconButtonKt$LVIconButtonNoTheme$1$2$1$1$1$1(fromValue, toValue, mutableIntState, null), 3);
                return Unit.INSTANCE;
            case 4:
                Easing easing5 = LVIconButtonKt.fastOutSlowInEasing;
                BuildersKt.c(coroutineScope, null, null, new LVIconButtonKt$LVIconButtonNoTheme$1$2$2$1$1$1(fromValue, toValue, mutableIntState, null), 3);
                return Unit.INSTANCE;
            default:
                Easing easing6 = LVIconButtonKt.fastOutSlowInEasing;
                BuildersKt.c(coroutineScope, null, null, new LVIconButtonKt$LVIconButtonNoTheme$1$2$3$1$1$1(fromValue, toValue, mutableIntState, null), 3);
                return Unit.INSTANCE;
        }
    }
}
