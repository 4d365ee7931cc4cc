/*
 * Wraps two composables that take the same modifier, list, callback, changed and defaults
 * arguments, so one Function2 can replay either with the values it captured; variant 0 selects the
 * autocomplete hint helper, and any other value the perfume samples screen.
 */
package app.actions3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.cart.components.samples.PerfumeSamplesScreenKt;
import com.lanteren.android.presentation.screen.search.components.SuccessSearchComposableKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PerfumeSamplesComposable implements Function2 {
    // Selects which composable is invoked.
    public final int variant;
    public final Modifier modifier;
    public final List items;
    public final Function2 callback;
    public final int changed;
    public final int defaults;

    /**
     * The three trailing ints arrive as changed, defaults and variant, in that order.
     */
    public PerfumeSamplesComposable(Modifier modifier, List list, Function2 function2, int i, int i2, int i3) {
        this.variant = i3;
        this.modifier = modifier;
        this.items = list;
        this.callback = function2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // This helper receives the stored changed value as-is, and its result becomes
                // invoke's result.
                return SuccessSearchComposableKt.autocompleteHintComposableRestart(this.modifier, this.items, this.callback, composer, this.changed, this.defaults);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                Modifier modifier = this.modifier;
                List list = this.items;
                Function2 function2 = this.callback;
                // The screen is called directly, so its flags are prepared here: changed | 1 sets
                // the lowest bit, so 4 becomes 5, while defaults is passed through untouched.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int i = this.defaults;
                PerfumeSamplesScreenKt.PerfumeSamplesScreen(modifier, list, function2, composer2, updateChangedFlags, i);
                return Unit.INSTANCE;
        }
    }
}
