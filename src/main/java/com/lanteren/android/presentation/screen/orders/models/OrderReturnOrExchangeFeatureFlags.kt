/*
 * Groups the four boolean switches that decide which return and exchange options apply.
 */
package com.lanteren.android.presentation.screen.orders.models

data class OrderReturnOrExchangeFeatureFlags(
    val isTwist: Boolean,
    val isReturnEnabled: Boolean,
    val isExchangeEnabled: Boolean,
    val isVATIncluded: Boolean
)
