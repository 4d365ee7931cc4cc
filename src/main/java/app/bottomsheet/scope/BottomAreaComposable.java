package app.bottomsheet.scope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.orders.components.list.OrderListScreenKt;
import com.lanteren.android.presentation.screen.orders.models.OrderPageUiModel;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpBottomAreaKt;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductAvailabilityUiModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Recompose-scope restart lambda: Compose calls it with the composer and a changed mask to rerun
 * one of two composables with the arguments captured at first composition.
 */
public final class BottomAreaComposable implements Function2 {
    // 0 restarts the PDP bottom area, 1 restarts the order list screen
    public final int kind;
    public final Modifier modifier;
    public final Object model;
    public final boolean enabled;
    public final boolean visible;
    public final Function onClick;
    public final boolean loading;
    public final int changedFlags;
    public final int url;

    /**
     * Product-page form; sets kind 0, and the onClick must be a Function0 because invoke casts it
     * back to one.
     */
    public BottomAreaComposable(Modifier modifier, boolean isAddedToCart, ProductAvailabilityUiModel productAvailabilityUiModel, Function0 onClick, boolean visible, boolean loading, int changedFlags, int url) {
        this.kind = 0;
        this.modifier = modifier;
        this.enabled = isAddedToCart;
        this.model = productAvailabilityUiModel;
        this.onClick = (Function) onClick;
        this.visible = visible;
        this.loading = loading;
        this.changedFlags = changedFlags;
        this.url = url;
    }

    /**
     * Order-list form; sets kind 1, and function3 is stored in the shared onClick field and cast
     * back to Function3 on restart.
     */
    public BottomAreaComposable(Modifier modifier, OrderPageUiModel orderPageUiModel, boolean enabled, boolean visible, boolean loading, Function3 function3, int changedFlags, int url) {
        this.kind = 1;
        this.modifier = modifier;
        this.model = orderPageUiModel;
        this.enabled = enabled;
        this.visible = visible;
        this.loading = loading;
        this.onClick = (Function) function3;
        this.changedFlags = changedFlags;
        this.url = url;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // OR-ing in 1 marks the restart as forced, and updateChangedFlags adjusts the
                // captured mask so the callee does not skip on stale stability bits.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PdpBottomAreaKt.PdpBottomArea(this.modifier, this.enabled, (ProductAvailabilityUiModel) this.model, (Function0) this.onClick, this.visible, this.loading, composer, $changed, this.url);
                return Unit.INSTANCE;
            // Any kind other than 0 goes here, so only kind 1 is meant for the order list.
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The mask is passed unmodified; rerunOrderList is expected to apply its own
                // adjustment.
                return OrderListScreenKt.rerunOrderList(this.modifier, (OrderPageUiModel) this.model, this.enabled, this.visible, this.loading, (Function3) this.onClick, composer2, this.changedFlags, this.url);
        }
    }
}
