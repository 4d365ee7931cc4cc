/*
 * Defines the contract for an orders screen. The screen observes a view state, notifications and
 * Uri events, and it calls back for navigation, order details, tracking actions, retries and
 * invoice loading.
 */
package com.lanteren.android.presentation.screen.orders.viewmodels

import android.net.Uri
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderViewState
import com.lanteren.android.presentation.screen.orders.models.PurchasedOrderUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface OrderViewModel {
    val viewState: StateFlow<OrderViewState>
    val notification: Flow<NotificationUiModel>
    /**
     * Carries Uri values, such as the invoice file URI that getInvoice is documented to emit.
     */
    val events: Flow<Uri>
    fun onBackPressed()
    fun openOrderDetails(order: PurchasedOrderUiModel, itemOrderId: String, item: TransactionItemUiModel?)
    fun onTrackingAction(action: OrderTrackingUiModel)
    fun onRetry()
    /**
     * Loads the invoice of a shipping group; its file URI is emitted on events.
     */
    fun getInvoice(invoiceLink: String, shippingGroupId: String)
}
