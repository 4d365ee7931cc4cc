/*
 * Declares what a view model for returning or exchanging order items exposes: two StateFlow
 * properties holding current state, a Channel for one-off signals, and action methods for
 * selection, reasons, exchange options, bottom sheets and navigation. Nothing here fixes behaviour
 * or call order; that is left to implementations.
 */
package com.lanteren.android.presentation.screen.orders.viewmodels

import com.lanteren.android.presentation.screen.orders.models.CategoryOptionUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeBottomSheet
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import com.lanteren.android.presentation.screen.orders.models.OrderReturnReasonUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel
import com.lanteren.android.presentation.screen.orders.models.ProductExchangeCategoryUiModel

import kotlin.Unit

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow

interface OrderReturnOrExchangeViewModel {
    val viewState: StateFlow<OrderReturnOrExchangeViewState>
    /**
     * Nullable, so the current value may be null rather than a sheet.
     */
    val bottomSheet: StateFlow<OrderReturnOrExchangeBottomSheet?>
    /**
     * A Channel of Unit carries only the fact that something happened, and each sent value is
     * received once by one collector, unlike the StateFlows, which replay their latest value.
     */
    val shippingGroupNotFoundError: Channel<Unit>

    fun loadOrderDetails()
    fun refresh()
    fun setItemSelected(item: OrderReturnOrExchangeItemUiModel, selected: Boolean)
    fun clearSelection()
    fun selectReturnReason(item: OrderReturnOrExchangeItemUiModel, reason: OrderReturnReasonUiModel)
    fun showBottomSheet(bottomSheet: OrderReturnOrExchangeBottomSheet)
    fun dismissBottomSheet()
    fun selectExchangeCategoryOption(
        category: ProductExchangeCategoryUiModel,
        option: CategoryOptionUiModel,
        page: Int
    )
    fun confirmSelection()
    /**
     * Sets the exchange up for the given sku, the one the review step was opened for.
     */
    fun requestExchangeSetup(skuToRequest: String)
    /**
     * Marks every selected item that still has no reason with a field error.
     */
    fun onReasonError()
    fun requestReturn()
    fun showMessage(message: String)
    fun closeScreen()
    fun goBack()
    fun openProductDetails(productId: String)
    /**
     * The tracking argument is nullable, so callers may pass null.
     */
    fun trackOrder(tracking: OrderTrackingUiModel?)
}
