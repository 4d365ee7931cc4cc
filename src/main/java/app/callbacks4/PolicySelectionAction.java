/*
 * Maps a fixed selector to one bottom sheet action on the order return-or-exchange view model.
 * Selectors 0 and 1 close the current sheet, and 2 or any other value opens the Policy sheet. Each
 * call returns Unit.
 */
package app.callbacks4;

import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeBottomSheet;
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PolicySelectionAction implements Function0 {
    public final int selector;
    public final OrderReturnOrExchangeViewModel viewModel;

    public PolicySelectionAction(OrderReturnOrExchangeViewModel orderReturnOrExchangeViewModel, int selector) {
        this.selector = selector;
        this.viewModel = orderReturnOrExchangeViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The branch is chosen on every call, so the action can fire repeatedly. Showing Policy
        // more than once passes the same INSTANCE each time.
        switch (this.selector) {
            case 0:
                this.viewModel.dismissBottomSheet();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.dismissBottomSheet();
                return Unit.INSTANCE;
            case 2:
                this.viewModel.showBottomSheet(OrderReturnOrExchangeBottomSheet.Policy.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.viewModel.showBottomSheet(OrderReturnOrExchangeBottomSheet.Policy.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
