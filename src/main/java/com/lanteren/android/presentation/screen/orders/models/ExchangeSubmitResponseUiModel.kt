/*
 * States of an exchange submit response: Success, Loading, or an Error that is either Generic or
 * OutOfStock.
 */
package com.lanteren.android.presentation.screen.orders.models

sealed interface ExchangeSubmitResponseUiModel {
    data object Success : ExchangeSubmitResponseUiModel
    data object Loading : ExchangeSubmitResponseUiModel
    sealed interface Error : ExchangeSubmitResponseUiModel {
        data object Generic : Error
        data object OutOfStock : Error
    }
}
