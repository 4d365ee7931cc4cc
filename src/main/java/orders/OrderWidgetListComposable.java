/*
 * Re-runs OrderWidget_eHTjO5g using the Composer given to invoke and the captured values: the item
 * list, four boolean flags, spacing, and the action and selection callbacks. Mode 0 and every
 * other mode make the same call with the same values and return Unit.
 */
package orders;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.orders.components.OrderWidgetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OrderWidgetListComposable implements Function2 {
    // Selects which of the merged lambda bodies this instance runs
    public final int mode;
    /**
     * Raw List passed to the widget as is; this class does not check the type of its elements.
     */
    public final List items;
    public final boolean isSelected;
    public final boolean isExpanded;
    public final boolean isEnabled;
    public final boolean isClickable;
    public final float spacing;
    public final Function3 onAction;
    public final Function1 onSelect;
    /**
     * First flag word. Each invoke sets bit 0 on a copy and passes it through updateChangedFlags,
     * so the stored value stays the same across repeated calls.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public OrderWidgetListComposable(List items, boolean isSelected, boolean isExpanded, boolean isEnabled, boolean isClickable, float spacing, Function3 onAction, Function1 onSelect, int changedFlags, int changedFlags2, int mode) {
        this.mode = mode;
        this.items = items;
        this.isSelected = isSelected;
        this.isExpanded = isExpanded;
        this.isEnabled = isEnabled;
        this.isClickable = isClickable;
        this.spacing = spacing;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The Integer argument was unboxed just above only for its null check; a null
                // throws NullPointerException before the widget is called.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OrderWidgetKt.OrderWidget_eHTjO5g(this.items, this.isSelected, this.isExpanded, this.isEnabled, this.isClickable, this.spacing, this.onAction, this.onSelect, composer, updateChangedFlags, this.changedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                // Identical to mode 0, so the choice of mode has no effect on what is composed.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OrderWidgetKt.OrderWidget_eHTjO5g(this.items, this.isSelected, this.isExpanded, this.isEnabled, this.isClickable, this.spacing, this.onAction, this.onSelect, composer2, updateChangedFlags2, this.changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
