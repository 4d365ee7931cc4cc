/*
 * Holds the arguments of one call to the application-tips bottom sheet composable so that Compose
 * can run that same call again when its scope is invalidated. The constructor stores every
 * argument as it is. invoke receives the Composer and an Integer it does not use, then replays the
 * stored call. The only value it changes is the changed mask, which gets its lowest bit set.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.applicationtips.ApplicationTipsBottomSheetContentKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.ApplicationTipsUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ApplicationTipsContentLambda implements Function2 {
    public final ApplicationTipsUiModel model;
    public final boolean expanded;
    public final float height;
    public final Function1 onValueChange;
    public final Function0 onClick;
    public final Function1 onItemChange;
    public final Function0 onDismiss;
    /**
     * These are the changed-flag bits from the original call. invoke ORs in bit 0 before passing
     * them on, so a stored 0b100 becomes 0b101.
     */
    public final int changed;

    public ApplicationTipsContentLambda(ApplicationTipsUiModel model, boolean expanded, float height, Function1 onValueChange,
            Function0 onClick, Function1 onItemChange, Function0 onDismiss, int changed) {
        this.model = model;
        this.expanded = expanded;
        this.height = height;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.onItemChange = onItemChange;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 and running the result through updateChangedFlags marks the restarted call
        // as forced. Compose then recomposes the content instead of skipping it as unchanged.
        // Without this step, a restart would reuse stale parameter-equality bits from the first
        // call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The arguments go in the same order the constructor received them, and the Composer and
        // flags come last. Reordering the stored fields here would pass the wrong callback or
        // value to the composable.
        ApplicationTipsBottomSheetContentKt.ApplicationTipsBottomSheetContent_osbwsH8(model, expanded, height, onValueChange,
                onClick, onItemChange, onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
