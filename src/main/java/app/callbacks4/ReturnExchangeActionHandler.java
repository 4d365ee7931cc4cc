package app.callbacks4;

import androidx.compose.runtime.State;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.lanteren.android.presentation.screen.orders.components.exchange.ReturnOrExchangeRoute;
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel;
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState;
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel;
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel;
import com.lanteren.android.presentation.screen.orders.models.VariationsResponseUiModel;
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel;
import com.lanteren.foundation.model.domain.model.product.SkuId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * One Function0 class serves several click callbacks; caseIndex picks the behaviour, so each
 * constructed instance is fixed to one action for its whole life.
 */
public final class ReturnExchangeActionHandler implements Function0 {

    public final int caseIndex;

    public final NavHostController navController;

    public final State viewState;

    public final OrderReturnOrExchangeViewModel viewModel;

    public ReturnExchangeActionHandler(OrderReturnOrExchangeViewModel viewModel, NavHostController navHostController, State state, int i) {
        this.caseIndex = i;
        this.viewModel = viewModel;
        this.navController = navHostController;
        this.viewState = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case 0 continues from item selection, 1 requests an exchange, 2 requests a return; any
        // other index tracks a variation change and pops the back stack.
        switch (this.caseIndex) {
            case 0:
                OrderReturnOrExchangeViewModel viewModel = this.viewModel;
                // Order details are reloaded before the view state is read below, but the state
                // snapshot here is taken from the same State object, not awaited.
                viewModel.loadOrderDetails();
                State state = this.viewState;
                Iterable selectedItems = ((OrderReturnOrExchangeViewState) state.getValue()).getSelectedItems();
                // Capacity comes from the selected items' size, falling back to 10 when the
                // Iterable is not a Collection.
                ArrayList skuIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                Iterator it = selectedItems.iterator();
                while (it.hasNext()) {
                    SkuIdUiModel.Companion companion = SkuIdUiModel.companion;
                    String sku = ((OrderReturnOrExchangeItemUiModel) it.next()).getItem().getSku();
                    companion.getClass();
                    // Each SKU is validated before being wrapped in SkuId; a selection with an
                    // invalid SKU stops the loop before anything is tracked.
                    SkuIdUiModel.Companion.checkId(sku);
                    skuIds.add(new SkuId(sku));
                }
                viewModel.trackOrder(new OrderTrackingUiModel.ReturnContinueClick(skuIds));
                // Without exchange availability the flow skips the return-or-exchange choice and
                // goes straight to the return summary.
                Object route = ((OrderReturnOrExchangeViewState) state.getValue()).isExchangeAvailable ? ReturnOrExchangeRoute.Selection.INSTANCE : ReturnOrExchangeRoute.ReturnSummary.INSTANCE;
                this.navController.navigate(route, null, null);
                return Unit.INSTANCE;
            case 1:
                State state2 = this.viewState;
                OrderReturnOrExchangeItemUiModel exchangeableItem = ((OrderReturnOrExchangeViewState) state2.getValue()).getExchangeableItem();
                TransactionItemUiModel item = exchangeableItem != null ? exchangeableItem.getItem() : null;
                String sku2 = item != null ? item.getSku() : null;
                // Validation runs only when an item exists; a null item leaves sku2 null and no
                // check happens.
                if (item != null) {
                    SkuIdUiModel.companion.getClass();
                    SkuIdUiModel.Companion.checkId(sku2);
                }
                // U builds the list from a possibly null element, so a missing exchangeable item
                // is tracked with no SKU rather than a null entry.
                List exchangeSkuIds = CollectionsKt.listOfNotNull(sku2 != null ? new SkuId(sku2) : null);
                OrderReturnOrExchangeViewModel viewModel2 = this.viewModel;
                viewModel2.trackOrder(new OrderTrackingUiModel.RequestExchangeClick(exchangeSkuIds));
                Object exchangeRoute;
                // A Skip variations response means there is nothing to choose, so the variation
                // screen is popped and the review screen opened for the same item.
                if (((OrderReturnOrExchangeViewState) state2.getValue()).getVariations() instanceof VariationsResponseUiModel.Skip) {
                    viewModel2.goBack();
                    // The state is read again after goBack(), so the review uses whatever item the
                    // view model holds at that point.
                    OrderReturnOrExchangeItemUiModel reviewedItem = ((OrderReturnOrExchangeViewState) state2.getValue()).getExchangeableItem();
                    TransactionItemUiModel reviewedTransactionItem = reviewedItem != null ? reviewedItem.getItem() : null;
                    String reviewedSku = reviewedTransactionItem != null ? reviewedTransactionItem.getSku() : null;
                    // An absent SKU becomes an empty string because the review route requires a
                    // non-null value.
                    exchangeRoute = new ReturnOrExchangeRoute.ExchangeReview(reviewedSku == null ? "" : reviewedSku);
                } else {
                    exchangeRoute = ReturnOrExchangeRoute.ExchangeVariation.INSTANCE;
                }
                this.navController.navigate(exchangeRoute, null, null);
                return Unit.INSTANCE;
            case 2:
                OrderReturnOrExchangeItemUiModel exchangeableItem2 = ((OrderReturnOrExchangeViewState) this.viewState.getValue()).getExchangeableItem();
                TransactionItemUiModel item3 = exchangeableItem2 != null ? exchangeableItem2.getItem() : null;
                String sku3 = item3 != null ? item3.getSku() : null;
                if (item3 != null) {
                    SkuIdUiModel.companion.getClass();
                    SkuIdUiModel.Companion.checkId(sku3);
                }
                this.viewModel.trackOrder(new OrderTrackingUiModel.RequestReturnClick(CollectionsKt.listOfNotNull(sku3 != null ? new SkuId(sku3) : null)));
                this.navController.navigate(ReturnOrExchangeRoute.ReturnSummary.INSTANCE, null, null);
                return Unit.INSTANCE;
            default:
                OrderReturnOrExchangeItemUiModel exchangeableItem3 = ((OrderReturnOrExchangeViewState) this.viewState.getValue()).getExchangeableItem();
                TransactionItemUiModel item4 = exchangeableItem3 != null ? exchangeableItem3.getItem() : null;
                String sku4 = item4 != null ? item4.getSku() : null;
                if (item4 != null) {
                    SkuIdUiModel.companion.getClass();
                    SkuIdUiModel.Companion.checkId(sku4);
                }
                this.viewModel.trackOrder(new OrderTrackingUiModel.ModifyVariationClick(CollectionsKt.listOfNotNull(sku4 != null ? new SkuId(sku4) : null)));
                // Modifying a variation returns to the previous screen instead of pushing a new
                // route.
                this.navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
