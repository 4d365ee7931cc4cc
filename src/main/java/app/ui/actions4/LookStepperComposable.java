/*
 * Holds every argument of one look stepper call so the stepper can be run again with the same
 * values once a Composer is supplied. invoke rebuilds the call from the captured fields in the
 * constructor's parameter order, then appends the Composer and the adjusted change masks.
 */
package app.ui.actions4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.telnetix.models.LookSkuTypeUiModel;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.components.TheLookTelneTixLookStepperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LookStepperComposable implements Function2 {
    /**
     * Change bitmasks and default mask captured from the original call; only the first mask is
     * altered before reuse.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final Modifier $modifier;
    public final Function2 $onLookChange;
    public final Function1 $onNext;
    public final Function1 $onPrevious;
    public final boolean $selected;
    public final LookSkuTypeUiModel $skuType;
    public final String $subtitle;
    public final int $currentLookNb;
    public final int $totalCount;
    public final String $totalLook;
    public final String $totalText;

    public LookStepperComposable(Modifier modifier, String totalText, String totalLook, boolean selected, String subtitle, LookSkuTypeUiModel skuType, int currentLookNb, int totalCount, Function2 onLookChange, Function1 onPrevious, Function1 onNext, int changed, int changed1, int defaults) {
        this.$modifier = modifier;
        this.$totalText = totalText;
        this.$totalLook = totalLook;
        this.$selected = selected;
        this.$subtitle = subtitle;
        this.$skuType = skuType;
        this.$currentLookNb = currentLookNb;
        this.$totalCount = totalCount;
        this.$onLookChange = onLookChange;
        this.$onPrevious = onPrevious;
        this.$onNext = onNext;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        String str = this.$totalText;
        String str2 = this.$totalLook;
        // The first changed mask gets its lowest bit set before updateChangedFlags, so 0b0100
        // becomes 0b0101. The second mask goes through updateChangedFlags without that bit, and
        // the defaults mask is passed exactly as captured.
        TheLookTelneTixLookStepperKt.TheLookTelneTixStepper_qM_MBqc(this.$modifier, str, str2, this.$selected, this.$subtitle, this.$skuType, this.$currentLookNb, this.$totalCount, this.$onLookChange, this.$onPrevious, this.$onNext, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
