/*
 * Captures every argument of one SpotlightBottomStepper call and runs that call again on invoke
 * with the supplied Composer. The stepper is composed with the same modifier, enabled state, page
 * index and count, label and call-to-action model. It also gets the same three callbacks for page
 * selection, primary action and secondary action. It returns Unit.
 */
package app.spotlight;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.spotlight.components.SpotlightBottomStepperKt;
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightCtaUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SpotlightBottomStepperComposable implements Function2 {
    public final Modifier modifier;
    public final boolean isEnabled;
    public final Function1 onPageSelected;
    public final int index;
    public final int count;
    public final String label;
    public final SpotlightCtaUiModel cta;
    public final Function1 onPrimary;
    public final Function1 onSecondary;
    /**
     * First change-flag word. invoke ORs in 1 and passes the result through updateChangedFlags
     * before the call, while changedFlags2 goes through as stored; the fields themselves never
     * change.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public SpotlightBottomStepperComposable(Modifier modifier, boolean isEnabled, Function1 onPageSelected, int index, int count, String label, SpotlightCtaUiModel cta, Function1 onPrimary, Function1 onSecondary, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.onPageSelected = onPageSelected;
        this.index = index;
        this.count = count;
        this.label = label;
        this.cta = cta;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        float f = SpotlightBottomStepperKt.bottomStepperHeight;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Arguments are passed in the order they were captured, with the Composer inserted just
        // before the two flag words. A null Integer argument would already have thrown when it was
        // unboxed above.
        SpotlightBottomStepperKt.SpotlightBottomStepper(this.modifier, this.isEnabled, this.onPageSelected, this.index, this.count, this.label, this.cta, this.onPrimary, this.onSecondary, composer, updateChangedFlags, this.changedFlags2);
        return Unit.INSTANCE;
    }
}
