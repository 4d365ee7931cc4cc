/*
 * Replays one of two NavHostKt entry points as a function of a Composer and an Integer, holding
 * fifteen captured arguments in final fields. The constructor chosen fixes b. Mode 0 sends the
 * arguments to NavHostKt.g, where the second argument may be any object and the fifth is a KClass.
 * Mode 1 sends them to NavHostKt.h, where both of those are KClass values. The other thirteen
 * arguments sit in the same fields in both modes: the controller, the Modifier, the Alignment, the
 * Map, six callbacks and three flag words.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

public final class k_2 implements Function2 {
    public final Alignment f;
    public final Modifier e;
    public final int b;
    public final Function1 m;
    /**
     * Three flag words (n, o, p) passed unaltered to the target in both modes.
     */
    public final int n;
    public final int o;
    public final int p;
    public final Function1 h;
    public final Function1 i;
    public final NavHostController c;
    public final Function1 j;
    public final Function1 k;
    /**
     * A KClass in both modes, but it fills the fifth argument slot of NavHostKt.g and the second
     * of NavHostKt.h.
     */
    public final KClass d;
    /**
     * Declared as Object so mode 0 can hold any value. Mode 1 stores a KClass here and casts it
     * back in invoke.
     */
    public final Object q;
    public final Function1 l;
    public final Map g;

    public k_2(NavHostController navHostController, Object obj, Modifier modifier, Alignment alignment, KClass kClass, Map map, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, Function1 sizeTransform, Function1 builder, int changedFlags, int changedFlagsExtra, int changedFlagsExtra2) {
        this.b = 0;
        this.c = navHostController;
        this.q = obj;
        this.e = modifier;
        this.f = alignment;
        this.d = kClass;
        this.g = map;
        this.h = enterTransition;
        this.i = exitTransition;
        this.j = popEnterTransition;
        this.k = popExitTransition;
        this.l = sizeTransform;
        this.m = builder;
        this.n = changedFlags;
        this.o = changedFlagsExtra;
        this.p = changedFlagsExtra2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        // Both branches pass the caller's changed Integer straight through and return what the
        // NavHostKt method returns. Only 0 and 1 are ever set in b, and 1 is handled by the
        // default branch.
        switch (this.b) {
            case 0:
                int objectFlagsExtra = this.o;
                int objectFlagsExtra2 = this.p;
                return NavHostKt.g(this.c, this.q, this.e, this.f, this.d, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, objectFlagsExtra, objectFlagsExtra2, (Composer) obj, ((Integer) changed).intValue());
            default:
                int classFlagsExtra = this.o;
                int classFlagsExtra2 = this.p;
                // q and d trade argument positions relative to mode 0, so each NavHostKt method
                // receives its arguments in its own constructor's order.
                return NavHostKt.h(this.c, this.d, this.e, this.f, (KClass) this.q, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, classFlagsExtra, classFlagsExtra2, (Composer) obj, ((Integer) changed).intValue());
        }
    }

    /**
     * Mode 1 constructor. The second parameter goes to d and the fifth to q, the reverse of the
     * mode 0 layout.
     */
    public k_2(NavHostController navHostController, KClass kClass, Modifier modifier, Alignment alignment, KClass startClass, Map map, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, Function1 sizeTransform, Function1 builder, int changedFlags, int changedFlagsExtra, int changedFlagsExtra2) {
        this.b = 1;
        this.c = navHostController;
        this.d = kClass;
        this.e = modifier;
        this.f = alignment;
        this.q = startClass;
        this.g = map;
        this.h = enterTransition;
        this.i = exitTransition;
        this.j = popEnterTransition;
        this.k = popExitTransition;
        this.l = sizeTransform;
        this.m = builder;
        this.n = changedFlags;
        this.o = changedFlagsExtra;
        this.p = changedFlagsExtra2;
    }
}
