/*
 * Holds the arguments of OrderListScreenKt.rerunOrderListShippingGroup (a transaction model, a
 * Pair, four booleans and a callback), so that invoke with a Composer calls it again and returns
 * its result.
 */
package app.orders.ui;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.orders.components.list.OrderListScreenKt;
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OrderTransactionLambda implements Function2 {
    public final TransactionUiModel transaction;
    public final Pair amountPair;
    public final boolean isSelected;
    public final boolean isExpanded;
    public final boolean isEnabled;
    public final boolean showDivider;
    public final Function1 onTransactionClick;
    public final int recomposeFlags;

    /**
     * The booleans are positional: z goes to isSelected, z2 to isExpanded, z3 to isEnabled and z4
     * to showDivider. invoke passes them back in that same order, so reordering only one side
     * shifts values between them.
     */
    public OrderTransactionLambda(TransactionUiModel transactionUiModel, Pair pair, boolean z, boolean z2, boolean z3, boolean z4, Function1 function1, int i) {
        this.transaction = transactionUiModel;
        this.amountPair = pair;
        this.isSelected = z;
        this.isExpanded = z2;
        this.isEnabled = z3;
        this.showDivider = z4;
        this.onTransactionClick = function1;
        this.recomposeFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        Function1 function1 = this.onTransactionClick;
        int i = this.recomposeFlags;
        // The stored flags are passed after the Composer exactly as stored: no bit is set and
        // there is no updateChangedFlags call.
        return OrderListScreenKt.rerunOrderListShippingGroup(this.transaction, this.amountPair, this.isSelected, this.isExpanded, this.isEnabled, this.showDivider, function1, composer, i);
    }
}
