/*
 * Adapts a callback that takes a Boolean into a single call of onBooleanFilterToggled with values
 * captured at construction. The incoming Boolean is cast and unboxed, but the toggle call receives
 * only hasFilter, the haptic feedback, the action, the context and the stored model.
 */
package app.compose.callbacks2;

import android.content.Context;

import androidx.compose.ui.hapticfeedback.HapticFeedback;

import com.lanteren.android.presentation.screen.filter.quickaccess.components.QuickAccessFiltersContainerContentKt;
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductBooleanFilterUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuickAccessFiltersClickAction implements Function1 {
    /**
     * Taken unchecked from the constructor. Both branches of invoke make the same call, so mode
     * does not change the outcome.
     */
    public final /* synthetic */ int mode;
    public final /* synthetic */ ProductBooleanFilterUiModel filterModel;
    public final /* synthetic */ boolean hasFilter;
    public final /* synthetic */ HapticFeedback hapticFeedback;
    public final /* synthetic */ Function2 onAction;
    public final /* synthetic */ Context context;

    @Override
    public final Object invoke(Object item) {
        int mode = this.mode;
        // A non-Boolean argument throws ClassCastException here, and a null throws
        // NullPointerException on unboxing, so neither reaches the toggle call.
        Boolean bool = (Boolean) item;
        bool.booleanValue();
        switch (mode) {
            case 0:
                QuickAccessFiltersContainerContentKt.onBooleanFilterToggled(hasFilter, hapticFeedback, onAction, context, filterModel);
                return Unit.INSTANCE;
            default:
                QuickAccessFiltersContainerContentKt.onBooleanFilterToggled(hasFilter, hapticFeedback, onAction, context, filterModel);
                return Unit.INSTANCE;
        }
    }

    /**
     * Every value is stored as passed. The filter model and context stay referenced for as long as
     * this action lives.
     */
    public /* synthetic */ QuickAccessFiltersClickAction(ProductBooleanFilterUiModel productBooleanFilterUiModel, boolean hasFilter, HapticFeedback hapticFeedback, Function2 onAction, Context context, int mode) {
        this.mode = mode;
        this.filterModel = productBooleanFilterUiModel;
        this.hasFilter = hasFilter;
        this.hapticFeedback = hapticFeedback;
        this.onAction = onAction;
        this.context = context;
    }
}
