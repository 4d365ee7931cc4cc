/*
 * Recreates a GiftOptionComposable call so Compose can run it again when its recompose scope is
 * invalidated. The constructor captures every argument of the original call, and invoke passes
 * them back unchanged together with the Composer it receives.
 */
package app.cart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.cart.components.giftmessage.GiftMessageViewModel;
import com.lanteren.android.presentation.screen.cart.components.giftmessage.GiftOptionComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GiftOptionComposableLambda implements Function2 {

    public final GiftMessageViewModel viewModel;
    public final boolean isEnabled;
    public final boolean isReadOnly;
    public final String text;
    public final String placeholder;
    public final Function0 onClick;
    public final Function1 onTextChange;
    public final Function1 onAction;
    /**
     * Change flags from the original call, reused on every restart.
     */
    public final int changed;

    public GiftOptionComposableLambda(GiftMessageViewModel viewModel, boolean enabled, boolean readOnly, String text, String placeholder, Function0 onClick, Function1 onTextChange, Function1 onAction, int changed) {
        this.viewModel = viewModel;
        this.isEnabled = enabled;
        this.isReadOnly = readOnly;
        this.text = text;
        this.placeholder = placeholder;
        this.onClick = onClick;
        this.onTextChange = onTextChange;
        this.onAction = onAction;
        this.changed = changed;
    }


    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The incoming changed argument is unboxed but not used, so every restart builds its flags
        // from the stored value instead. Bit 0 is set before updateChangedFlags adjusts them, so
        // stored flags of 6 enter as 7.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        GiftOptionComposableKt.GiftOptionComposable(this.viewModel, this.isEnabled, this.isReadOnly, this.text, this.placeholder, this.onClick, this.onTextChange, this.onAction, composer, updatedFlags);
        // Kotlin callers of Function2 expect Unit rather than null as the result of a composable
        // restart.
        return Unit.INSTANCE;
    }
}
