/*
 * Stateless two-argument function that casts its arguments to a SaverScope and a NavHostController
 * and returns NavHostControllerKt__NavHostController_androidKt.c applied to both.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function2;

public final class g_2 implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object controller) {
        return NavHostControllerKt__NavHostController_androidKt.c((SaverScope) scope, (NavHostController) controller);
    }
}
