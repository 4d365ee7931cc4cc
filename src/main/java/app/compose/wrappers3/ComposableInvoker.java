/*
 * Holds the arguments of one composable call so that Compose can re-run it later through
 * invoke(composer, changed), with variant selecting the target: 0 calls RepairListEmptyScreen, 1
 * calls FilterCategoryExpandableRow and any other value calls SortCategoryExpandableRow. The
 * fields content, onAction and onDismiss are stored untyped and cast back to the target's
 * parameter types at call time, so each constructor must be paired with a variant whose casts
 * match what it stored.
 */
package app.compose.wrappers3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.filter.components.FilterCategoryExpandableRowKt;
import com.lanteren.android.presentation.screen.filter.components.SortCategoryExpandableRowKt;
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersCategoryUiModel;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListEmptyScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ComposableInvoker implements Function2 {
    public final Object content;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final Function onAction;
    public final Function onDismiss;
    public final int baseFlags;
    public final int variant;

    /**
     * Meant for variants 1 and above; content must be a ProductFiltersCategoryUiModel for 1 or a
     * List for any other value, and onDismiss a Function4, or invoke fails with a
     * ClassCastException.
     */
    public ComposableInvoker(Object content, boolean isVisible, boolean isEnabled, Function1 onAction, Function4 onDismiss, int baseFlags, int variant) {
        this.variant = variant;
        this.content = content;
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.baseFlags = baseFlags;
    }

    /**
     * Fixes variant 0 and takes the booleans in a different order, but stores them in the same
     * fields, so isVisible and isEnabled still reach the second and fourth arguments of
     * RepairListEmptyScreen.
     */
    public ComposableInvoker(Function2 content, boolean isVisible, Function0 onAction, boolean isEnabled, Function0 onDismiss, int baseFlags) {
        this.variant = 0;
        this.content = content;
        this.isVisible = isVisible;
        this.onAction = onAction;
        this.isEnabled = isEnabled;
        this.onDismiss = onDismiss;
        this.baseFlags = baseFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The incoming changed value is only unboxed; the saved baseFlags get bit 0 set,
                // marking the replay as forced, and pass through updateChangedFlags before the
                // call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(baseFlags | 1);
                RepairListEmptyScreenKt.RepairListEmptyScreen((Function2) content, isVisible, (Function0) onAction, isEnabled, (Function0) onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(baseFlags | 1);
                FilterCategoryExpandableRowKt.FilterCategoryExpandableRow((ProductFiltersCategoryUiModel) content, isVisible, isEnabled, (Function1) onAction, (Function4) onDismiss, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(baseFlags | 1);
                SortCategoryExpandableRowKt.SortCategoryExpandableRow((List) content, isVisible, isEnabled, (Function1) onAction, (Function4) onDismiss, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
