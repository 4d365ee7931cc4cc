/*
 * Immutable state holding the loaded order page, the selected order, transaction and item, loading
 * and error flags, and feature flags. Every field has a default, so OrderViewState() gives the
 * starting state.
 */
package com.lanteren.android.presentation.screen.orders.models

data class OrderViewState(
    val orders: OrderPageUiModel? = null,
    val currentOrder: PurchasedOrderUiModel? = null,
    val currentTransaction: TransactionUiModel? = null,
    val currentItem: TransactionItemUiModel? = null,
    val firstLoading: Boolean = false,
    val firstPageError: Boolean = false,
    val isInvoiceLoading: Boolean = false,
    val isRemoteLoading: Boolean = false,
    val nextPageError: Boolean = false,
    val emptyScreen: Boolean = false,
    val orderFeatureFlags: OrderFeatureFlags = OrderFeatureFlags()
)
