/*
 * Each time invoke receives a Composer, it calls OrderListScreenKt.rerunParcelComposable again
 * with two stored ints and two stored flag values, and returns that call's result.
 */
package app.orders.ui;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.orders.components.list.OrderListScreenKt;

import kotlin.jvm.functions.Function2;

public final class OrderListScreenLambda implements Function2 {
    public final int orderId;
    public final int listId;

    public OrderListScreenLambda(int i, int i2, int i3, int i4) {
        this.orderId = i;
        this.listId = i2;
        this.flags = i3;
        this.flags2 = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = this.flags;
        int i2 = this.flags2;
        // The first flag value is passed before the Composer and the second after it. Neither goes
        // through updateChangedFlags.
        return OrderListScreenKt.rerunParcelComposable(this.orderId, this.listId, i, composer, i2);
    }

    public final int flags;
    public final int flags2;
}
