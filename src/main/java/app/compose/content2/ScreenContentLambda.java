/*
 * Packs the arguments of one of five composables into a single Compose content lambda, so the call
 * can be replayed later with a new Composer. Each constructor fixes variant (0 to 4) and puts its
 * arguments in the shared Object and Function slots, in an order that differs per constructor.
 * invoke switches on variant, casts each slot back and calls the matching composable. Because the
 * slots are reused with different types, a constructor and its switch branch must be changed
 * together, or the casts fail at runtime.
 */
package app.compose.content2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.cart.components.NativeCartFilledScreenKt;
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState;
import com.lanteren.android.presentation.screen.filter.components.ApplyFiltersButtonKt;
import com.lanteren.android.presentation.screen.options.settings.components.SettingsComposableKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyAddToCartBottomSheetContentKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingSelectionScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda implements Function2 {
    /**
     * The constructors only ever set values 0 to 4; the default branch of invoke serves variant 4.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    /**
     * Holds a Function0, Function1, Function2 or Function3 depending on variant; kotlin.Function
     * is their common supertype.
     */
    public final Function callback;
    /**
     * Flag word forwarded to the target; most branches set bit 0 on it and pass it through
     * updateChangedFlags first.
     */
    public final int changed;

    public ScreenContentLambda(Modifier first, String second, Integer third, boolean flag, Function0 callback, int changed) {
        this.variant = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Here second holds a Function1 and callback a Function3, so slot types follow the target
     * composable rather than any fixed scheme.
     */
    public ScreenContentLambda(Modifier first, boolean flag, NativeCartViewState third, Function3 callback, Function1 second, int changed) {
        this.variant = 3;
        this.first = first;
        this.flag = flag;
        this.third = third;
        this.callback = callback;
        this.second = second;
        this.changed = changed;
    }

    public ScreenContentLambda(WardrobingDetailViewState first, boolean flag, Function1 second, Function2 callback, Function1 third, int changed) {
        this.variant = 4;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.callback = callback;
        this.third = third;
        this.changed = changed;
    }

    /**
     * first is kept as a boxed Boolean and cast back to Boolean in invoke, so it reaches the
     * helper as given, null included.
     */
    public ScreenContentLambda(Boolean first, boolean flag, Function0 callback, Function0 third, Function1 second, int changed) {
        this.variant = 2;
        this.first = first;
        this.flag = flag;
        this.callback = callback;
        this.third = third;
        this.second = second;
        this.changed = changed;
    }

    public ScreenContentLambda(List first, boolean flag, Function1 second, Function1 third, Function0 callback, int changed) {
        this.variant = 0;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Setting bit 0 turns a stored 6 into 7 before updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BeautyAddToCartBottomSheetContentKt.BeautyNotifyAddToCartBottomSheetContent((List) this.first, this.flag, (Function1) this.second, (Function1) this.third, (Function0) this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ApplyFiltersButtonKt.ApplyFiltersButton((Modifier) this.first, (String) this.second, (Integer) this.third, this.flag, (Function0) this.callback, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer $composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Unlike the other branches, this one passes changed without setting bit 0 or
                // calling updateChangedFlags, and it returns the helper's result instead of Unit.
                return SettingsComposableKt.updatePersonalDataCard((Boolean) this.first, this.flag, (Function0) this.callback, (Function0) this.third, (Function1) this.second, $composer, this.changed);
            case 3:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The cart branch passes third before callback and second, which matches the
                // composable's parameter order rather than the slot names.
                NativeCartFilledScreenKt.NativeCartStickyBottomView((Modifier) this.first, this.flag, (NativeCartViewState) this.third, (Function3) this.callback, (Function1) this.second, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WardrobingSelectionScreenKt.WardrobingSelectionScreen((WardrobingDetailViewState) this.first, this.flag, (Function1) this.second, (Function2) this.callback, (Function1) this.third, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
