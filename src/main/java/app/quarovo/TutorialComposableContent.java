/*
 * Replays one of three composables that share the signature modifier, title and two click actions,
 * with kind as the selector. Kinds 0 and the default set the force bit on changedFlags and pass it
 * through updateChangedFlags before calling QuaroVoTutorialComposable or StickyBottomArea. Any
 * kind other than 0 or 1 draws StickyBottomArea.
 */
package app.quarovo;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.catalog.quarovo.screen.QuaroVoTutorialComposableKt;
import com.lanteren.android.presentation.screen.options.notifications.components.StickyBottomAreaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TutorialComposableContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String title;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final int changedFlags;
    /**
     * Passed on as the last mask argument without being changed in every branch.
     */
    public final int extraFlags;

    public TutorialComposableContent(Modifier modifier, String title, Function0 onPrimaryClick, Function0 onSecondaryClick, int changedFlags, int extraFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.title = title;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Unit unit;
        switch (kind) {
            case 0:
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // The OR with 1 sets the force bit of the stored mask, so the tutorial recomposes
                // on replay rather than skipping.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                QuaroVoTutorialComposableKt.QuaroVoTutorialComposable(modifier, title, onPrimaryClick, onSecondaryClick, composer, changed, extraFlags);
                unit = Unit.INSTANCE;
                break;
            // Kind 1 passes the flags raw, without the forced bit or updateChangedFlags, and
            // returns whatever QuaroVoTutorialScreenScoped returns instead of Unit.
            case 1:
                Composer scopedComposer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changed1 = changedFlags;
                int changed2 = extraFlags;
                // The result is stored in a variable typed Unit, so this only compiles while
                // QuaroVoTutorialScreenScoped is declared to return Unit.
                unit = QuaroVoTutorialComposableKt.QuaroVoTutorialScreenScoped(modifier, title, onPrimaryClick, onSecondaryClick, scopedComposer, changed1, changed2);
                break;
            default:
                Composer stickyComposer = (Composer) arg0;
                ((Integer) arg1).intValue();
                int changed3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The fallback for every kind other than 0 and 1. Its inputs match kind 0, and
                // only the composable called differs.
                StickyBottomAreaKt.StickyBottomArea(modifier, title, onPrimaryClick, onSecondaryClick, stickyComposer, changed3, extraFlags);
                unit = Unit.INSTANCE;
                break;
        }

        return unit;
    }
}
