/*
 * Models one sealed state for return reasons: loading, a result with the list of reasons, or an
 * error with a message.
 */
package com.lanteren.android.presentation.screen.orders.models

sealed interface ReasonsResponseUiModel {
    data object Loading : ReasonsResponseUiModel
    data class Result(val reasons: List<OrderReturnReasonUiModel>) : ReasonsResponseUiModel
    data class Error(val message: String) : ReasonsResponseUiModel
}
