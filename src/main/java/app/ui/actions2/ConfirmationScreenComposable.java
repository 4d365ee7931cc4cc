/*
 * Renders either the certificate confirmation screen or the opt-out-others screen as a composable
 * lambda, chosen by kind. Both screens receive the same three stored no-argument callbacks, in the
 * same order.
 */
package app.ui.actions2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.certificates.components.add.CertificateConfirmationScreenKt;
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.components.OptOutOthersScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmationScreenComposable implements Function2 {
    public final int kind;
    public final Function0 value;
    public final Function0 secondValue;
    public final Function0 thirdValue;
    public final int changed;

    /**
     * The callbacks are passed positionally, so their constructor order must match the parameter
     * order of both screens.
     */
    public ConfirmationScreenComposable(Function0 value, Function0 secondValue, Function0 thirdValue, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Kind 0 renders CertificateConfirmationScreen, and every other kind renders
        // OptOutOthersScreen. Both branches set the lowest bit of the stored changed value and
        // pass it through updateChangedFlags; for example, a stored 6 becomes 7 before that call.
        switch (kind) {
            case 0:
                CertificateConfirmationScreenKt.CertificateConfirmationScreen(this.value, this.secondValue, this.thirdValue, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                OptOutOthersScreenKt.OptOutOthersScreen(this.value, this.secondValue, this.thirdValue, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
