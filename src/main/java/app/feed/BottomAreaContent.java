/*
 * Replays one of three bottom-area composables for Compose. Each takes the stored modifier and two
 * actions, and kind picks which one is called. The Integer passed to invoke is unboxed but not
 * used. The change mask comes from the stored changedFlags, so each rerun rebuilds the same call
 * from state captured at construction.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.feed.components.subcomponents.FeedConnectPushKt;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.privacy.components.PrivacyCtasKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BottomAreaContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    /**
     * Holds the caller's original change mask. invoke always sets its lowest bit and runs it
     * through updateChangedFlags before passing it on, and never uses the mask that arrives at
     * invoke time.
     */
    public final int changedFlags;

    public BottomAreaContent(Modifier modifier, Function0 onFirstAction, Function0 onSecondAction, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit;
        int changed;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Kind 0 draws FeedConnectPush and kind 1 draws GuestWithAppointmentConfirmBottomSheet.
        // Any other value falls through to PrivacyCtas.
        switch (kind) {
            case 0:
                // OR-ing in 1 sets the force bit of the Compose change mask, so the rerun
                // composable cannot skip itself. For example, a stored 0b0110 becomes 0b0111
                // before it is updated.
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                FeedConnectPushKt.FeedConnectPush(modifier, onFirstAction, onSecondAction, composer, changed);
                unit = Unit.INSTANCE;
                break;
            case 1:
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                OsaContactFormBottomSheetScreenKt.GuestWithAppointmentConfirmBottomSheet(modifier, onFirstAction, onSecondAction, composer, changed);
                unit = Unit.INSTANCE;
                break;
            default:
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                PrivacyCtasKt.PrivacyCtas(modifier, onFirstAction, onSecondAction, composer, changed);
                unit = Unit.INSTANCE;
                break;
        }

        return unit;
    }
}
