/*
 * Replays one of two composables that share a signature of two strings, two Function0 actions, a
 * Composer and changed flags, using the values captured at construction; variant 0 selects the
 * certificate transfer confirmation and any other value the product customization cancel sheet.
 */
package app.sheets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.certificates.components.transfer.TransferCertificateConfirmationComposableKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.CancelProductCustomizationBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetComposableWrapper implements Function2 {
    // Selects which composable is invoked.
    public final int variant;
    public final String firstText;
    public final String secondText;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;

    /**
     * Changed comes before variant among the trailing ints.
     */
    public SheetComposableWrapper(String firstText, String secondText, Function0 firstAction, Function0 secondAction, int changed, int variant) {
        this.variant = variant;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                String str = this.firstText;
                String str2 = this.secondText;
                // Both branches set the lowest bit of the stored flags before updateChangedFlags,
                // so 0 becomes 1, and pass the texts and actions in the order they were captured.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TransferCertificateConfirmationComposableKt.TransferCertificateConfirmationComposable(str, str2, this.firstAction, this.secondAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                String str3 = this.firstText;
                String str4 = this.secondText;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CancelProductCustomizationBottomSheetKt.CancelProductCustomizationBottomSheet(str3, str4, this.firstAction, this.secondAction, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
