/*
 * A Compose restart lambda that calls one section of the return/exchange reason screen again with
 * the captured state, click callback and flags. A caseIndex of 0 restarts the top bar, and any
 * other value restarts the header section. Both branches return whatever the screen function
 * returns.
 */
package app.callbacks4;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeReasonScreenKt;
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReasonScreenContent implements Function2 {

    public final int caseIndex;

    public final int flags;

    public final Function0 onClick;

    public final OrderReturnOrExchangeViewState state;

    /**
     * The parameter order differs from the field order: i becomes flags and i2 becomes caseIndex.
     * Swapping them at a call site would pick the wrong section.
     */
    public ReasonScreenContent(OrderReturnOrExchangeViewState orderReturnOrExchangeViewState, Function0 function0, int i, int i2) {
        this.caseIndex = i2;
        this.state = orderReturnOrExchangeViewState;
        this.onClick = function0;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.caseIndex) {
            case 0:
                // Each branch casts the first argument to Composer and checks that the second is a
                // non-null Integer. The second argument's value is otherwise ignored, and the
                // captured flags are passed on instead.
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                return OrderReturnOrExchangeReasonScreenKt.topBarRestart(this.state, this.onClick, composer, this.flags);
            default:
                Composer composer2 = (Composer) composerObject;
                ((Integer) changed).getClass();
                return OrderReturnOrExchangeReasonScreenKt.headerSectionRestart(this.state, this.onClick, composer2, this.flags);
        }
    }
}
