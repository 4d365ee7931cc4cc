/*
 * Runs one of two composables with a stored modifier, callback and flag word, chosen by the
 * selector fixed at construction. Selector 0 calls invokeAddCertificateButton and returns whatever
 * it returns; any other value calls StoreModeInvalid and returns Unit.INSTANCE.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.certificates.components.list.CertificateScreenKt;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeInvalidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StoreModeOrScreenContent implements Function2 {

    public final int selector;
    public final Modifier modifier;
    public final Function0 onRetry;
    public final int changedFlags;

    public StoreModeOrScreenContent(Modifier modifier, Function0 onRetry, int changedFlags, int selector) {
        this.selector = selector;
        this.modifier = modifier;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object arg) {
        if (selector == 0) {
            // The second argument must be a boxed Integer, so null or a Long throws here; on this
            // branch changedFlags goes through unchanged, while the other branch sets its lowest
            // bit and runs updateChangedFlags first.
            int intArg = ((Integer) arg).intValue();
            return CertificateScreenKt.invokeAddCertificateButton(modifier, onRetry, (Composer) composer, changedFlags);
        } else {
            int intArg = ((Integer) arg).intValue();
            StoreModeInvalidKt.StoreModeInvalid(modifier, onRetry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
        }
    }
}
