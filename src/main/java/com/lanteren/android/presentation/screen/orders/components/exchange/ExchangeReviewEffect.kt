/*
 * A suspending effect block that, when run, sends an ExchangeReviewScreen tracking event through
 * the view model. It reads the exchangeable item's sku from the shared view state when the block
 * runs, not when the object is built, so it sees the latest state.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.runtime.State
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import kotlinx.coroutines.CoroutineScope

internal class ExchangeReviewEffect(
    private val model: OrderReturnOrExchangeViewModel,
    private val state: State<OrderReturnOrExchangeViewState>
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null anywhere along this chain yields null, and listOfNotNull then sends an empty sku
        // list instead of failing.
        val skuId = state.value.exchangeableItem?.item?.sku?.let {
            SkuIdUiModel.checkId(it)
        }
        model.trackOrder(
            OrderTrackingUiModel.ExchangeReviewScreen(listOfNotNull(skuId))
        )
    }
}
