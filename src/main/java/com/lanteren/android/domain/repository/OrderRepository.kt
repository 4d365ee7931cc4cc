/*
 * Contract for a user's orders, returns and exchanges. One-off actions suspend and wrap their
 * outcome in a Result. getOrders and getOngoingOrders do not suspend and return a
 * ResultStrategyLazy. clearOrders takes nothing and returns nothing.
 */
package com.lanteren.android.domain.repository

import com.lanteren.android.core.type.FileLocation
import com.lanteren.foundation.model.domain.model.account.orders.OrderList
import com.lanteren.foundation.model.domain.model.account.orders.OrderReturnError
import com.lanteren.foundation.model.domain.model.account.orders.OrderReturnItem
import com.lanteren.foundation.model.domain.model.account.orders.OrderReturnReason
import com.lanteren.foundation.model.domain.model.account.orders.Orders
import com.lanteren.foundation.model.domain.model.account.orders.ProductExchangeCategory
import com.lanteren.foundation.model.domain.model.cart.ExchangeSetupPost
import com.lanteren.foundation.model.domain.model.cart.ExchangeSetupResult
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy

/**
 * Orders, returns, exchanges and invoices of the signed-in user.
 */
interface OrderRepository {

    suspend fun getReturnReasons(): Result<List<OrderReturnReason>>

    /**
     * The success value is a list of OrderReturnError, so a successful Result can still carry
     * errors about the submitted return items.
     */
    suspend fun confirmReturn(orderReturnItems: ArrayList<OrderReturnItem>): Result<List<OrderReturnError>>

    suspend fun submitExchange(sku: String): Result<Unit>

    suspend fun setupExchange(exchangeSetupPost: ExchangeSetupPost): Result<ExchangeSetupResult>

    /**
     * Ongoing and past orders; lists missing from the remote answer are filled from the cache.
     */
    fun getOrders(): ResultStrategyLazy<Orders>

    /**
     * The order id may be null, but both coordinates must be given.
     */
    suspend fun getExchangeVariations(
        orderId: String?,
        latitude: Double,
        longitude: Double,
    ): Result<ProductExchangeCategory>

    /**
     * Yields a FileLocation rather than the file contents; isOpening is passed through with the
     * two ids.
     */
    suspend fun downloadInvoice(
        orderId: String,
        invoiceId: String,
        isOpening: Boolean,
    ): Result<FileLocation>

    /**
     * Non-suspending, like getOrders; the caller decides how to resolve the lazy result.
     */
    fun getOngoingOrders(): ResultStrategyLazy<OrderList>

    fun clearOrders()
}
