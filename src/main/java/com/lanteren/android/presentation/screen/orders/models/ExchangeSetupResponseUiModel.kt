/*
 * States of an exchange setup response: Loading, a Result that holds the setup, or an Error that
 * is either Generic or OutOfStock.
 */
package com.lanteren.android.presentation.screen.orders.models

sealed interface ExchangeSetupResponseUiModel {
    data object Loading : ExchangeSetupResponseUiModel
    data class Result(val setup: ExchangeSetupUiModel) : ExchangeSetupResponseUiModel
    sealed interface Error : ExchangeSetupResponseUiModel {
        data object Generic : Error
        data object OutOfStock : Error
    }
}
