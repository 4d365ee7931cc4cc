/*
 * Runs the four button actions of the return/exchange flow. Each case first sends a tracking event
 * carrying the SKU ids of the relevant items, then moves the NavHostController. Case 0 continues
 * from item selection: it reloads order details and goes to Selection or ReturnSummary, depending
 * on whether exchange is available. Case 1 requests an exchange and routes to review or variation
 * picking. Case 2 requests a return. Any other value pops back out of variation editing. viewState
 * is read at invoke time, and some cases read it several times.
 */
package app.callbacks4;

import androidx.compose.runtime.State;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.lanteren.android.presentation.screen.orders.components.exchange.ReturnExchangeSkus;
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

public final class ReturnExchangeActionHandler implements Function0 {

    /**
     * Selects the action in invoke: 0, 1 and 2 have their own cases, and every other value runs
     * the default branch.
     */
    public final int caseIndex;

    public final NavHostController navController;

    public final State viewState;

    public final OrderReturnOrExchangeViewModel viewModel;

    public ReturnExchangeActionHandler(OrderReturnOrExchangeViewModel viewModel, NavHostController navHostController, State state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.navController = navHostController;
        this.viewState = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                OrderReturnOrExchangeViewModel viewModel = this.viewModel;
                viewModel.loadOrderDetails();
                State state = this.viewState;
                // Case 0 tracks the SKUs of the selected items. The other cases use the
                // exchangeable item instead.
                List skuIds = ReturnExchangeSkus.skuIdsOf(((OrderReturnOrExchangeViewState) state.getValue()).getSelectedItems());
                viewModel.trackOrder(new OrderTrackingUiModel.ReturnContinueClick(skuIds));
                // The branch depends only on isExchangeAvailable from the current state: true
                // leads to the Selection route, false goes straight to ReturnSummary.
                Object route = ((OrderReturnOrExchangeViewState) state.getValue()).isExchangeAvailable() ? ReturnOrExchangeRoute.Selection.INSTANCE : ReturnOrExchangeRoute.ReturnSummary.INSTANCE;
                // Passing null for both navigation options and navigator extras keeps the default
                // navigation behaviour.
                this.navController.navigate(route, null, null);
                return Unit.INSTANCE;
            case 1:
                State state2 = this.viewState;
                List exchangeSkuIds = ReturnExchangeSkus.skuIdsOf(((OrderReturnOrExchangeViewState) state2.getValue()).getExchangeableItem());
                OrderReturnOrExchangeViewModel viewModel2 = this.viewModel;
                viewModel2.trackOrder(new OrderTrackingUiModel.RequestExchangeClick(exchangeSkuIds));
                Object exchangeRoute;
                // If variations are Skip, the variation step is bypassed. The view model's goBack
                // runs first, and the route becomes ExchangeReview, built from the single SKU
                // string of the exchangeable item. Any other variations value leads to
                // ExchangeVariation.
                if (((OrderReturnOrExchangeViewState) state2.getValue()).getVariations() instanceof VariationsResponseUiModel.Skip) {
                    viewModel2.goBack();
                    // skuOf gives the one String that the route needs, while skuIdsOf above gives
                    // the list used for tracking.
                    String reviewedSku = ReturnExchangeSkus.skuOf(((OrderReturnOrExchangeViewState) state2.getValue()).getExchangeableItem());
                    exchangeRoute = new ReturnOrExchangeRoute.ExchangeReview(reviewedSku);
                } else {
                    exchangeRoute = ReturnOrExchangeRoute.ExchangeVariation.INSTANCE;
                }
                this.navController.navigate(exchangeRoute, null, null);
                return Unit.INSTANCE;
            case 2:
                // The return request tracks the exchangeable item's SKUs and then always navigates
                // to ReturnSummary, whatever the state says about exchange.
                this.viewModel.trackOrder(new OrderTrackingUiModel.RequestReturnClick(ReturnExchangeSkus.skuIdsOf(((OrderReturnOrExchangeViewState) this.viewState.getValue()).getExchangeableItem())));
                this.navController.navigate(ReturnOrExchangeRoute.ReturnSummary.INSTANCE, null, null);
                return Unit.INSTANCE;
            default:
                this.viewModel.trackOrder(new OrderTrackingUiModel.ModifyVariationClick(ReturnExchangeSkus.skuIdsOf(((OrderReturnOrExchangeViewState) this.viewState.getValue()).getExchangeableItem())));
                // The Boolean result of popBackStack is ignored, so nothing else happens if there
                // is no entry to pop.
                this.navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
