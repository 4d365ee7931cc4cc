/*
 * Holds a CertificateCapucineUiModel, an action callback and Compose changed flags as a Function2
 * that Compose can call with a Composer to draw a composable again. The kind chosen at
 * construction picks the target. Kind 0 draws CertificateCapucineComposable, and any other value
 * draws CertificateCapucineScreen.
 */
package certificates.capucine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.certificates.components.capucine.CertificateCapucineComposableKt;
import com.lanteren.android.presentation.screen.certificates.components.capucine.CertificateCapucineScreenKt;
import com.lanteren.android.presentation.screen.certificates.model.CertificateCapucineUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CertificateCapucineComposable implements Function2 {
    /**
     * These are the Compose changed flags captured when the wrapper was built, and every invoke
     * reuses them in place of the flags it is given.
     */
    public final int changed;
    public final int kind;
    public final CertificateCapucineUiModel model;
    public final Function0 onAction;

    public CertificateCapucineComposable(CertificateCapucineUiModel certificateCapucineUiModel, Function0 onAction, int changed, int kind) {
        this.kind = kind;
        this.model = certificateCapucineUiModel;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                // Bit 0 of the captured flags is set before updateChangedFlags, so stored flags of
                // 6 are passed on as 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CertificateCapucineComposableKt.CertificateCapucineComposable(this.model, this.onAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CertificateCapucineScreenKt.CertificateCapucineScreen(this.model, this.onAction, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
