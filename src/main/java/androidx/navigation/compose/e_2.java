/*
 * Selects one of fourteen fixed one-argument targets by the integer given at construction, and
 * forwards the invoke argument to that target. The selector is the only state and is fixed once
 * the object is built, so each instance always calls the same method.
 */
package androidx.navigation.compose;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function1;

public final class e_2 implements Function1 {
    public final int b;

    public e_2(int selector) {
        this.b = selector;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The selector and the argument type must match. Case 0 casts to CreationExtras, case 7 to
        // NavBackStackEntry, and every other branch to AnimatedContentTransitionScope, so a
        // mismatch throws ClassCastException. Any selector outside 0–12, such as 13 or -1, reaches
        // the default branch and calls NavHostKt.o.
        switch (this.b) {
            case 0:
                return NavBackStackEntryProviderKt.a((CreationExtras) obj);
            case 1:
                return NavHostKt.t((AnimatedContentTransitionScope) obj);
            case 2:
                return NavHostKt.s((AnimatedContentTransitionScope) obj);
            case 3:
                return NavHostKt.q((AnimatedContentTransitionScope) obj);
            case 4:
                return NavHostKt.j((AnimatedContentTransitionScope) obj);
            case 5:
                return NavHostKt.y((AnimatedContentTransitionScope) obj);
            case 6:
                return NavHostKt.A((AnimatedContentTransitionScope) obj);
            case 7:
                return NavHostKt.c((NavBackStackEntry) obj);
            case 8:
                return NavHostKt.w((AnimatedContentTransitionScope) obj);
            case 9:
                return NavHostKt.k((AnimatedContentTransitionScope) obj);
            case 10:
                return NavHostKt.p((AnimatedContentTransitionScope) obj);
            case 11:
                return NavHostKt.a((AnimatedContentTransitionScope) obj);
            case 12:
                return NavHostKt.B((AnimatedContentTransitionScope) obj);
            default:
                return NavHostKt.o((AnimatedContentTransitionScope) obj);
        }
    }
}
