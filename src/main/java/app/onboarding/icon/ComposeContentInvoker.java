/*
 * Stores arguments for one of three Compose calls and replays the call when invoke gets a Composer
 * and an Integer. Kind selects OnboardingIndicator (0), ServicesScreenKt.updateHelpRow (1) or
 * ImageLoaderKt.DefaultImage (any other value), and the int fields change role from branch to
 * branch.
 */
package app.onboarding.icon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.imageloading.compose.ImageLoaderKt;
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingPreferencesComposableKt;
import com.lanteren.android.presentation.screen.services.components.ServicesScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentInvoker implements Function2 {
    public final int kind;
    public final Object content;
    public final int flags, index, total;

    public ComposeContentInvoker(int i, Object obj, int i2, int i3, int i4) {
        this.kind = i4;
        this.index = i;
        this.content = obj;
        this.total = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                // The lowest bit of flags is set and the result is passed through
                // updateChangedFlags as the change mask; the Integer argument is read but not
                // used.
                OnboardingPreferencesComposableKt.OnboardingIndicator((Modifier) this.content, this.index, this.total, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                Function0 function0 = (Function0) this.content;
                // Unlike the other branches, total and flags go through untouched, and the
                // callee's own result is returned instead of Unit.
                return ServicesScreenKt.updateHelpRow(this.index, function0, composer, this.total, this.flags);
            default:
                num.intValue();
                // Here total, not flags, becomes the change mask after its low bit is set, and
                // flags is passed as the last argument.
                ImageLoaderKt.DefaultImage(this.index, (String) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.total | 1), this.flags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Always builds a kind 0 invoker, so content must be a Modifier for the cast in invoke.
     */
    public ComposeContentInvoker(Modifier modifier, int i, int i2, int i3) {
        this.kind = 0;
        this.content = modifier;
        this.index = i;
        this.total = i2;
        this.flags = i3;
    }
}
