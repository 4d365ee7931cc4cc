/*
 * Wraps one order item for the return or exchange flow, with its location and shipping group ids,
 * selection flag, chosen reason and any field error.
 */
package com.lanteren.android.presentation.screen.orders.models

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel

data class OrderReturnOrExchangeItemUiModel(
    val item: TransactionItemUiModel,
    val locationId: String,
    val shippingGroupId: String,
    val isSelectedForReturn: Boolean = false,
    val returnReason: OrderReturnReasonUiModel? = null,
    val fieldsError: StringResourceUiModel? = null
) {
    companion object
}
