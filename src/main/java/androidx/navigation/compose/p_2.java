/*
 * Adapts four captured values into a one-argument function over an AnimatedContentTransitionScope.
 * When caseIndex is 0 it forwards the values and the scope to NavHostKt.C, and for any other index
 * it forwards them to NavHostKt.b. The callee's result is returned unchanged.
 */
package androidx.navigation.compose;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class p_2 implements Function1 {
    public final int caseIndex;
    public final ComposeNavigator navigator;
    public final Function1 enterCallback;
    public final Function1 exitCallback;
    public final MutableState visibilityState;

    public p_2(ComposeNavigator navigator, Function1 enterCallback, Function1 exitCallback, MutableState visibilityState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navigator = navigator;
        this.enterCallback = enterCallback;
        this.exitCallback = exitCallback;
        this.visibilityState = visibilityState;
    }

    @Override
    public final Object invoke(Object transitionScope) {
        int caseIndex = this.caseIndex;
        AnimatedContentTransitionScope scope = (AnimatedContentTransitionScope) transitionScope;
        switch (caseIndex) {
            case 0:
                return NavHostKt.C(navigator, enterCallback, exitCallback, visibilityState, scope);
            default:
                return NavHostKt.b(navigator, enterCallback, exitCallback, visibilityState, scope);
        }
    }
}
