/*
 * Pairs a captured object with the invoke argument. Selector 0 passes a Context and a Bundle to
 * NavHostControllerKt__NavHostController_androidKt.b. Any other selector passes a captured
 * Function1 and an AnimatedContentTransitionScope to NavHostKt.z.
 */
package androidx.navigation.compose;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.animation.AnimatedContentTransitionScope;

import kotlin.jvm.functions.Function1;

public final class h_2 implements Function1 {
    public final Object c;
    public final int b;

    public h_2(Object obj, int selector) {
        this.b = selector;
        this.c = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int selector = this.b;
        Object captured = this.c;
        switch (selector) {
            case 0:
                return NavHostControllerKt__NavHostController_androidKt.b((Context) captured, (Bundle) obj);
            default:
                return NavHostKt.z((Function1) captured, (AnimatedContentTransitionScope) obj);
        }
    }
}
