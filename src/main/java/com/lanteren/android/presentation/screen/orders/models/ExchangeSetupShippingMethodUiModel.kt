/*
 * Exchange shipping method: Standard has only a title, while ClickAndCollect also names a store
 * and may carry optional infos.
 */
package com.lanteren.android.presentation.screen.orders.models

sealed interface ExchangeSetupShippingMethodUiModel {
    data class Standard(val title: String) : ExchangeSetupShippingMethodUiModel
    data class ClickAndCollect(val title: String, val store: String, val infos: String?) : ExchangeSetupShippingMethodUiModel
}
