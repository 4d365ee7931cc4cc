/*
 * Captures the arguments of one OrderShippingGroupStatus call so the call can be replayed later as
 * a function of a Composer and an Integer. invoke checks that the incoming value is an Integer and
 * then ignores it. It re-runs OrderShippingGroupStatus with the captured values and the given
 * composer, and returns Unit.
 */
package app.orders.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.orders.components.list.OrderShippingGroupStatusKt;
import com.lanteren.android.presentation.screen.orders.models.OrderStatusUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderShippingGroupStatusWrapper implements Function2 {
    public final Modifier modifier;
    public final OrderStatusUiModel status;
    public final boolean isCompact;
    public final boolean isEnabled;
    public final long colorValue;
    public final int changedFlags;
    /**
     * Passed to OrderShippingGroupStatus as is, unlike changedFlags, which invoke adjusts first.
     */
    public final int extraFlags;

    public OrderShippingGroupStatusWrapper(Modifier modifier, OrderStatusUiModel status, boolean isCompact, boolean isEnabled, long colorValue, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.status = status;
        this.isCompact = isCompact;
        this.isEnabled = isEnabled;
        this.colorValue = colorValue;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The captured changedFlags replace the caller's integer. The lowest bit (value 1) is ORed
        // in and the mask goes through updateChangedFlags before the call.
        OrderShippingGroupStatusKt.OrderShippingGroupStatus(modifier, status, isCompact, isEnabled, colorValue, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
        return Unit.INSTANCE;
    }
}
