/*
 * Lazily produces a value from one captured object. Selector 0 treats the object as a Context and
 * calls NavHostControllerKt__NavHostController_androidKt.a, and any other selector treats it as a
 * State and calls NavHostKt.D.
 */
package androidx.navigation.compose;

import android.content.Context;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class f_2 implements Function0 {
    public final Object c;
    public final int b;

    public f_2(Object obj, int selector) {
        this.b = selector;
        this.c = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int selector = this.b;
        Object obj = this.c;
        switch (selector) {
            case 0:
                return NavHostControllerKt__NavHostController_androidKt.a((Context) obj);
            default:
                return NavHostKt.D((State) obj);
        }
    }
}
