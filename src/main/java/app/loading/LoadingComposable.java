/*
 * Stores the arguments of one of two loading composables so they can be called later as a
 * (Composer, Integer) function. The constructor used sets the variant: the one taking LoadingMode
 * before the first boolean sets 1, and invoke then calls LvLoading. The one taking the boolean
 * first sets 0, and invoke then calls LvLoadingWithEnterExitAnimation. Either way invoke passes
 * the stored fields, the given composer and an adjusted changed mask, and returns Unit.
 */
package app.loading;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.loading.LoadingMode;
import com.lanteren.android.presentation.loading.LvLoadingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LoadingComposable implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final LoadingMode loadingMode;
    public final boolean firstOption;
    public final boolean secondOption;
    public final long duration;
    public final Function0 callback;
    public final int changed;
    public final int defaults;

    public LoadingComposable(Modifier modifier, LoadingMode loadingMode, boolean firstOption, boolean secondOption, long duration, Function0 callback, int changed, int defaults) {
        // Variant 1 sends invoke to LvLoading; only this constructor's parameter order tells it
        // apart from the variant-0 constructor below.
        this.variant = 1;
        this.modifier = modifier;
        this.loadingMode = loadingMode;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.duration = duration;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is set in the captured mask before updateChangedFlags adjusts it, so
                // changed 0b100 goes in as 0b101. firstOption is passed before loadingMode to
                // match this callee's parameter order, which differs from LvLoading's.
                LvLoadingKt.LvLoadingWithEnterExitAnimation(this.modifier, this.firstOption, this.loadingMode, this.secondOption, this.duration, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                LvLoadingKt.LvLoading(this.modifier, this.loadingMode, this.firstOption, this.secondOption, this.duration, this.callback, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    public LoadingComposable(Modifier modifier, boolean firstOption, LoadingMode loadingMode, boolean secondOption, long duration, Function0 callback, int changed, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.firstOption = firstOption;
        this.loadingMode = loadingMode;
        this.secondOption = secondOption;
        this.duration = duration;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }
}
