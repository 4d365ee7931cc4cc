/*
 * Wraps one of two order return-or-exchange composables, the review screen or the selection
 * screen, in a Function2 that Compose can call with a Composer and an Integer. Both targets
 * receive the same view model and five callbacks in the same positional order. They also receive
 * changedFlags with its lowest bit set and passed through updateChangedFlags. The Integer passed
 * at call time is ignored, and the result is always Unit.
 */
package app.callbacks4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.orders.components.exchange.OrderExchangeReviewComposableKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeSelectionComposableKt;
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OrderExchangeComposable implements Function2 {
    public final int selector;
    public final int changedFlags;
    /**
     * The five callbacks have only positional names. Which action each one triggers depends on the
     * parameter order of the target composable, so they must be passed in constructor order.
     */
    public final Function0 onFifthAction;
    public final Function0 onFirstAction;
    public final Function0 onFourthAction;
    public final Function0 onSecondAction;
    public final Function0 onThirdAction;
    public final OrderReturnOrExchangeViewModel viewModel;

    /**
     * selector is the last parameter and changedFlags the one before it. A selector of 0 picks the
     * review composable, and any other value picks the selection composable.
     */
    public OrderExchangeComposable(OrderReturnOrExchangeViewModel orderReturnOrExchangeViewModel, Function0 onFirstAction, Function0 onSecondAction, Function0 onThirdAction, Function0 onFourthAction, Function0 onFifthAction, int changedFlags, int selector) {
        this.selector = selector;
        this.viewModel = orderReturnOrExchangeViewModel;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.onFifthAction = onFifthAction;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Setting bit 0 before updateChangedFlags turns changedFlags 4 into
                // updateChangedFlags(5). The field itself is left untouched, so repeated calls
                // compute the same value.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OrderReturnOrExchangeViewModel orderReturnOrExchangeViewModel = this.viewModel;
                Function0 onFirstAction = this.onFirstAction;
                Function0 onSecondAction = this.onSecondAction;
                Function0 onThirdAction = this.onThirdAction;
                Function0 onFourthAction = this.onFourthAction;
                Function0 onFifthAction = this.onFifthAction;
                // The callbacks keep their constructor order here. All five share the type
                // Function0, so swapping two would wire an action to the wrong handler without any
                // compile error.
                OrderExchangeReviewComposableKt.OrderExchangeReviewComposable(orderReturnOrExchangeViewModel, onFirstAction, onSecondAction, onThirdAction, onFourthAction, onFifthAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Any selector other than 0, including negative values, reaches this branch.
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OrderReturnOrExchangeViewModel orderReturnOrExchangeViewModel2 = this.viewModel;
                Function0 onFirstAction2 = this.onFirstAction;
                Function0 onSecondAction2 = this.onSecondAction;
                Function0 onThirdAction2 = this.onThirdAction;
                Function0 onFourthAction2 = this.onFourthAction;
                Function0 onFifthAction2 = this.onFifthAction;
                OrderReturnOrExchangeSelectionComposableKt.OrderReturnOrExchangeSelectionComposable(orderReturnOrExchangeViewModel2, onFirstAction2, onSecondAction2, onThirdAction2, onFourthAction2, onFifthAction2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
