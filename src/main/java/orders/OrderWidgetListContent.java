/*
 * Replays a call to updateOrderCarousel with the Composer given to invoke, returning whatever that
 * function returns. It passes the captured list, three boolean flags, spacing, colour, callbacks
 * and flag word.
 */
package orders;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.orders.components.OrderWidgetKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OrderWidgetListContent implements Function2 {
    public final List items;
    public final boolean isSelected;
    public final boolean isExpanded;
    public final boolean isEnabled;
    public final float spacing;
    public final long color;
    public final Function3 onAction;
    public final Function1 onSelect;
    public final int changedFlags;

    /**
     * Constructor arguments come in a different order from both the fields and the call in invoke:
     * spacing, flags, colour, list, select callback, action callback, then the three booleans.
     * Callers must follow this order, not the field order.
     */
    public OrderWidgetListContent(float spacing, int changedFlags, long color, List items, Function1 onSelect, Function3 onAction, boolean isSelected, boolean isExpanded, boolean isEnabled) {
        this.items = items;
        this.isSelected = isSelected;
        this.isExpanded = isExpanded;
        this.isEnabled = isEnabled;
        this.spacing = spacing;
        this.color = color;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // changedFlags is forwarded without updateChangedFlags, and a null Integer argument has
        // already thrown at getClass above.
        return OrderWidgetKt.updateOrderCarousel(this.items, this.isSelected, this.isExpanded, this.isEnabled, this.spacing, this.color, this.onAction, this.onSelect, composer, this.changedFlags);
    }
}
