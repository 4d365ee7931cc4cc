/*
 * Runs the validate action of an order return-or-exchange bottom sheet: it hides the sheet,
 * records a trackOrder event built from item SKUs in the current view state, then calls the done
 * callback. Selector 0 reports every selected item in a ReturnValidationClick, and any other
 * selector reports the single exchangeable item, possibly null, in a ValidateBottomSheetClick. The
 * state is read through getValue at call time, so each invocation sees the latest view state
 * rather than the one present at construction.
 */
package app.callbacks4;

import androidx.compose.runtime.State;

import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel;
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState;
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel;
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel;
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel;
import com.lanteren.foundation.model.domain.model.product.SkuId;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ReturnValidationAction implements Function0 {
    public final int selector;
    public final Function0 $onDone;
    public final State $state$delegate;
    public final OrderReturnOrExchangeViewModel $viewModel;

    public ReturnValidationAction(OrderReturnOrExchangeViewModel orderReturnOrExchangeViewModel, Function0 function0, State state, int i) {
        this.selector = i;
        this.$viewModel = orderReturnOrExchangeViewModel;
        this.$onDone = function0;
        this.$state$delegate = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TransactionItemUiModel item;
        switch (this.selector) {
            case 0:
                OrderReturnOrExchangeViewModel orderReturnOrExchangeViewModel = this.$viewModel;
                // Passing null to showBottomSheet hides the sheet before tracking. The default
                // branch performs the same two steps in the opposite order.
                orderReturnOrExchangeViewModel.showBottomSheet(null);
                Iterable<OrderReturnOrExchangeItemUiModel> selectedItems = ((OrderReturnOrExchangeViewState) this.$state$delegate.getValue()).getSelectedItems();
                // collectionSizeOrDefault presizes the list to the selection's size when it is a
                // Collection, or to 10 otherwise. An empty selection still produces an event,
                // carrying an empty list.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                for (OrderReturnOrExchangeItemUiModel orderReturnOrExchangeItemUiModel : selectedItems) {
                    SkuIdUiModel.Companion companion = SkuIdUiModel.companion;
                    String sku_8U_QGhQ = orderReturnOrExchangeItemUiModel.getItem().getSku_8U_QGhQ();
                    // Calling getClass on the companion throws NullPointerException if that
                    // reference is null, before checkId runs.
                    companion.getClass();
                    // checkId is called on the raw SKU for its effect only. Its result is
                    // discarded, and the same string is then wrapped in SkuId.
                    SkuIdUiModel.Companion.checkId(sku_8U_QGhQ);
                    arrayList.add(new SkuId(sku_8U_QGhQ));
                }
                orderReturnOrExchangeViewModel.trackOrder(new OrderTrackingUiModel.ReturnValidationClick(arrayList));
                // onDone runs last in both branches, after the event has been sent.
                this.$onDone.invoke();
                return Unit.INSTANCE;
            default:
                OrderReturnOrExchangeItemUiModel exchangeableItem = ((OrderReturnOrExchangeViewState) this.$state$delegate.getValue()).getExchangeableItem();
                String sku_8U_QGhQ2;
                // Both a missing exchangeable item and a null item inside it leave the SKU null.
                // In that case the event still goes out, carrying a null SkuId, and checkId is
                // skipped.
                if (exchangeableItem == null || (item = exchangeableItem.getItem()) == null) {
                    sku_8U_QGhQ2 = null;
                } else {
                    sku_8U_QGhQ2 = item.getSku_8U_QGhQ();
                    SkuIdUiModel.Companion companion2 = SkuIdUiModel.companion;
                    companion2.getClass();
                    SkuIdUiModel.Companion.checkId(sku_8U_QGhQ2);
                }
                SkuId skuId = sku_8U_QGhQ2 != null ? new SkuId(sku_8U_QGhQ2) : null;
                OrderReturnOrExchangeViewModel orderReturnOrExchangeViewModel2 = this.$viewModel;
                orderReturnOrExchangeViewModel2.trackOrder(new OrderTrackingUiModel.ValidateBottomSheetClick(CollectionsKt.U(skuId)));
                orderReturnOrExchangeViewModel2.showBottomSheet(null);
                this.$onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
