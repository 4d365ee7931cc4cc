/*
 * Sealed set of return confirmation states: loading, validated or partially validated, so a `when`
 * over it must cover every state.
 */
package com.lanteren.android.presentation.screen.orders.models

sealed interface ConfirmReturnResponseUiModel {
    data object Loading : ConfirmReturnResponseUiModel
    data object Validated : ConfirmReturnResponseUiModel
    data object PartiallyValidated : ConfirmReturnResponseUiModel
}
