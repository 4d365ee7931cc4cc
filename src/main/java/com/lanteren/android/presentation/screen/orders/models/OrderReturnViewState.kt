/*
 * Immutable view state for returning order items; each field defaults to empty, zero, false or
 * null, giving a blank initial state.
 */
package com.lanteren.android.presentation.screen.orders.models

data class OrderReturnViewState(
    val returnItems: List<OrderReturnItemUiModel> = emptyList(),
    val shouldShowContinueButton: Boolean = false,
    val totalReturnQuantity: Int = 0,
    val firstErrorPosition: Int? = null,
    val currentBottomSheet: OrderReturnBottomSheet? = null,
    val orderReturnReasons: List<OrderReturnReasonUiModel> = emptyList(),
)
