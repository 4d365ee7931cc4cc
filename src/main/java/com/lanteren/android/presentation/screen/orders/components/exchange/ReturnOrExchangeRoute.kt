package com.lanteren.android.presentation.screen.orders.components.exchange

import kotlinx.serialization.Serializable

/**
 * Destinations of the return or exchange flow hosted by OrderReturnOrExchangeNavHost.
 * Serializable so the type-safe composable routes can encode their arguments.
 */
sealed interface ReturnOrExchangeRoute {
    @Serializable
    data object Reason : ReturnOrExchangeRoute

    @Serializable
    data object Selection : ReturnOrExchangeRoute

    @Serializable
    data object ReturnSummary : ReturnOrExchangeRoute

    @Serializable
    data object ExchangeVariation : ReturnOrExchangeRoute

    /**
     * skuToRequest is the sku the customer wants in exchange for the returned item.
     */
    @Serializable
    data class ExchangeReview(val skuToRequest: String) : ReturnOrExchangeRoute
}
