/*
 * Pairs the history and ongoing purchase models into one page model.
 */
package com.lanteren.android.presentation.screen.orders.models

public data class OrderPageUiModel(
    public val history: PurchaseUiModel,
    public val ongoing: PurchaseUiModel
)
