/*
 * Renders one of five error or loading screens, chosen by kind. All five share the argument list
 * of snackbar host state, content lambda, Composer and flags. invoke() receives a Composer and a
 * boxed Integer it unboxes but ignores. It normalises the stored flags with bit 0 set through the
 * Compose runtime's updateChangedFlags. It then calls the screen for the stored kind with the
 * captured snackbar state and content, and returns Unit.
 */
package app.screen.loaders;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.account.addresseditor.components.AddressEditorErrorScreenKt;
import com.lanteren.android.presentation.screen.cart.components.NativeCartLoadingScreenKt;
import com.lanteren.android.presentation.screen.orders.components.list.OrderListErrorScreenKt;
import com.lanteren.android.presentation.screen.orders.components.list.OrderListLoadingScreenKt;
import com.lanteren.android.presentation.screen.osa.list.components.OsaListLoadingScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorLoadingScreenLambda implements Function2 {
    /**
     * 0 is the address-editor error, 1 the order-list error, 2 the order-list loading screen and 3
     * the native cart loading screen. Anything else shows the OSA list loading screen.
     */
    public final int kind;
    public final SnackbarHostState state;
    /**
     * Composable content lambda forwarded to the chosen screen; this class never invokes it
     * itself.
     */
    public final Function2 content;
    public final int flags;

    @Override
    public Object invoke(Object composer, Object changedArg) {
        Composer snapshot = (Composer) composer;
        ((Integer) changedArg).intValue();

        Function2 function2 = this.content;
        SnackbarHostState snackbarHostState = this.state;
        // Computed once before the switch, so every screen receives the same normalised flags. For
        // example, a stored 4 becomes 5 before normalisation.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int screenKind = this.kind;

        switch (screenKind) {
            case 0:
                AddressEditorErrorScreenKt.AddressEditorErrorScreen(
                        snackbarHostState,
                        function2,
                        snapshot,
                        updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                OrderListErrorScreenKt.OrderListErrorScreen(snackbarHostState, function2, snapshot, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                OrderListLoadingScreenKt.OrderListLoadingScreen(snackbarHostState, function2, snapshot, updateChangedFlags);
                return Unit.INSTANCE;
            case 3:
                float validPadLeft = NativeCartLoadingScreenKt.skeletonImageSize;
                NativeCartLoadingScreenKt.NativeCartLoadingScreen(
                        snackbarHostState,
                        function2,
                        snapshot,
                        updateChangedFlags);
                return Unit.INSTANCE;
            // Unknown kinds, including negatives, fall back to the OSA list loading screen rather
            // than failing.
            default:
                OsaListLoadingScreenKt.OsaListLoadingScreen(snackbarHostState, function2, snapshot, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }

    public ErrorLoadingScreenLambda(SnackbarHostState state, Function2 content, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.content = content;
        this.flags = flags;
    }
}
