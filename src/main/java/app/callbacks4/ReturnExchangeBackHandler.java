/*
 * Back and close actions for the return/exchange flow. Case 0 pops the back stack and then
 * refreshes the view model. Case 1 and every other value both dismiss the bottom sheet first and
 * then pop. The two-argument constructor fixes the case at 0, while the three-argument one takes
 * any case index.
 */
package app.callbacks4;

import androidx.navigation.NavHostController;

import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReturnExchangeBackHandler implements Function0 {

    public final int caseIndex;

    public final NavHostController navController;

    public final OrderReturnOrExchangeViewModel viewModel;

    /**
     * This constructor always sets caseIndex to 0, so its handler only does pop-then-refresh.
     */
    public ReturnExchangeBackHandler(NavHostController navHostController, OrderReturnOrExchangeViewModel orderReturnOrExchangeViewModel) {
        this.caseIndex = 0;
        this.navController = navHostController;
        this.viewModel = orderReturnOrExchangeViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // In case 0 the pop comes before refresh, the reverse of the other cases, where
                // the sheet is dismissed before the pop.
                this.navController.popBackStack();
                this.viewModel.refresh();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.dismissBottomSheet();
                this.navController.popBackStack();
                return Unit.INSTANCE;
            default:
                this.viewModel.dismissBottomSheet();
                this.navController.popBackStack();
                return Unit.INSTANCE;
        }
    }

    /**
     * The general constructor. Any caseIndex other than 0 gives the same dismiss-then-pop
     * behaviour.
     */
    public ReturnExchangeBackHandler(OrderReturnOrExchangeViewModel viewModel, NavHostController navHostController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.navController = navHostController;
    }
}
