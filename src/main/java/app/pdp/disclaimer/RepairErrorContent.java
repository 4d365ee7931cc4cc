/*
 * Re-invokes one of four screens that each take a snackbar host state and a retry callback, chosen
 * by label. Label 0 shows the repair detail error screen, 1 the SydaVia error screen, 2 the
 * assessment loading screen, and any other value the feed error screen. Every branch sets bit 0 of
 * the stored mask, passes it through updateChangedFlags and returns Unit. The branches differ only
 * in which composable they call.
 */
package app.pdp.disclaimer;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentLoadingScreenKt;
import com.lanteren.android.presentation.screen.feed.components.FeedErrorScreenKt;
import com.lanteren.android.presentation.screen.sydavia.components.SydaViaErrorScreenKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailErrorScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RepairErrorContent implements Function2 {
    public final int label;
    public final Function0 onRetry;
    public final SnackbarHostState snackbarState;
    /**
     * Changed mask from the first call; the second invoke argument is only type-checked and never
     * replaces it.
     */
    public final int changed;

    /**
     * Label is the last constructor argument, after the mask.
     */
    public RepairErrorContent(SnackbarHostState snackbarState, Function0 onRetry, int changed, int label) {
        this.label = label;
        this.snackbarState = snackbarState;
        this.onRetry = onRetry;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int updateChangedFlags;
        SnackbarHostState snackbarHostState = this.snackbarState;
        Function0 function0 = this.onRetry;
        int changed = this.changed;
        // Casting and unboxing reject null or wrongly typed arguments before any screen is drawn.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.label) {
            case 0:
                // For a stored mask of 8, the screen receives updateChangedFlags(9).
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RepairDetailErrorScreenKt.RepairDetailErrorScreen(snackbarHostState, function0, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 1:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SydaViaErrorScreenKt.SydaViaErrorScreen(snackbarHostState, function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AssessmentLoadingScreenKt.AssessmentLoadingScreen(snackbarHostState, function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Catches every label above 2 as well as negative values.
            default:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FeedErrorScreenKt.FeedErrorScreen(snackbarHostState, function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
