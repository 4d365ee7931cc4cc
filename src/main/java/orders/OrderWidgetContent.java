/*
 * Replays a call to updateOrderCarouselItem for one transaction item with the Composer supplied to
 * invoke. It passes the captured modifier, transaction and item models, selection and expansion
 * flags, colour and action callback, and hands back the function's return value unchanged.
 */
package orders;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.orders.components.OrderWidgetKt;
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel;
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OrderWidgetContent implements Function2 {
    public final Modifier modifier;
    public final TransactionUiModel model;
    public final TransactionItemUiModel item;
    public final boolean isSelected;
    public final boolean isExpanded;
    public final long color;
    public final Function3 onAction;
    /**
     * Both flag words go to the callee exactly as captured. Unlike OrderWidgetListComposable, no
     * bit is set and updateChangedFlags is not applied.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public OrderWidgetContent(Modifier modifier, TransactionUiModel model, TransactionItemUiModel item, boolean isSelected, boolean isExpanded, long color, Function3 onAction, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.model = model;
        this.item = item;
        this.isSelected = isSelected;
        this.isExpanded = isExpanded;
        this.color = color;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The Integer argument is only checked for null by getClass, which throws
        // NullPointerException before the item is drawn.
        return OrderWidgetKt.updateOrderCarouselItem(this.modifier, this.model, this.item, this.isSelected, this.isExpanded, this.color, this.onAction, composer, this.changedFlags, this.changedFlags2);
    }
}
