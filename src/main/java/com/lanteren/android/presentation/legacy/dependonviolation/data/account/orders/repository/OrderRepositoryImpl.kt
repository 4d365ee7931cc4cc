/*
 * Implements the order repository by forwarding returns, exchanges and invoice downloads to the
 * remote and invoice data sources. Order lists are served through ResultStrategyLazy, which pairs
 * a remote loader with a cache loader. Each remote loader writes successful lists into the local
 * data source, so later cache reads give the last good response. clearOrders empties both cached
 * lists.
 */
package com.lanteren.android.presentation.legacy.dependonviolation.data.account.orders.repository

import com.lanteren.android.data.datasource.orders.OrdersLocalDataSource
import com.lanteren.android.domain.repository.OrderRepository
import com.lanteren.android.presentation.legacy.violation.data.account.orders.datasource.InvoiceDataSource
import com.lanteren.android.presentation.legacy.violation.data.account.orders.datasource.OrdersRemoteDataSource
import com.lanteren.foundation.model.domain.model.account.orders.OrderList
import com.lanteren.foundation.model.domain.model.account.orders.OrderReturnItem
import com.lanteren.foundation.model.domain.model.account.orders.Orders
import com.lanteren.foundation.model.domain.model.cart.ExchangeSetupPost
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import javax.inject.Inject

class OrderRepositoryImpl @Inject constructor(
    private val remoteDataSource: OrdersRemoteDataSource,
    private val localDataSource: OrdersLocalDataSource,
    private val invoiceDataSource: InvoiceDataSource,
) : OrderRepository {

    override suspend fun getReturnReasons() = remoteDataSource.getReturnReasons()

    /**
     * The items are passed through unchanged; an empty list is not handled here.
     */
    override suspend fun confirmReturn(orderReturnItems: ArrayList<OrderReturnItem>) =
        remoteDataSource.confirmReturn(orderReturnItems)

    override suspend fun submitExchange(sku: String) =
        remoteDataSource.submitSelfExchange(sku)

    override suspend fun setupExchange(exchangeSetupPost: ExchangeSetupPost) =
        remoteDataSource.setupExchange(exchangeSetupPost)

    /**
     * Each non-null remote list overwrites its cached copy before the cache is read back. A
     * missing list is then patched from the cache. For example, if the remote call fails and the
     * cache holds both lists, the first step gives Orders(null, cachedOngoing) and the second
     * gives Orders(cachedHistory, cachedOngoing). The failure is therefore returned as a success.
     */
    override fun getOrders() = ResultStrategyLazy(
        getRemote = {
            var result = remoteDataSource.getOrderList()
            val orders = result.getOrNull()
            orders?.ongoing?.let { localDataSource.ongoingOrders = it }
            orders?.history?.let { localDataSource.pastOrders = it }
            val cachedOrders = localDataSource.getOrders()?.getOrNull()
            // Lists missing from the remote response are filled in from the cache
            if (orders?.ongoing == null && cachedOrders != null) {
                cachedOrders.ongoing?.let { ongoing ->
                    result = Result.success(Orders(orders?.history, ongoing))
                }
            }
            if (orders?.history == null && cachedOrders != null) {
                // This step reads result instead of orders so that an ongoing list already taken
                // from the cache in the step above is kept.
                cachedOrders.history?.let { history ->
                    result = Result.success(Orders(history, result.getOrNull()?.ongoing))
                }
            }
            result
        },
        getCache = { localDataSource.getOrders() },
    )

    /**
     * orderId is nullable in the signature but asserted non-null, so a null id throws
     * NullPointerException before any remote call.
     */
    override suspend fun getExchangeVariations(
        orderId: String?,
        latitude: Double,
        longitude: Double,
    ) =
        remoteDataSource.getExchangeVariations(orderId!!, latitude, longitude)

    override suspend fun downloadInvoice(
        orderId: String,
        invoiceId: String,
        isOpening: Boolean,
    ) = invoiceDataSource.downloadInvoice(orderId, invoiceId, isOpening)

    override fun getOngoingOrders(): ResultStrategyLazy<OrderList> {
        return ResultStrategyLazy(
            getRemote = ::getAndCacheRemoteOngoingOrders,
            getCache = { localDataSource.getOngoingOrders() },
        )
    }

    override fun clearOrders() {
        localDataSource.ongoingOrders = null
        localDataSource.pastOrders = null
    }

    /**
     * Only a successful, non-null result is written to the cache. A failure is returned unchanged
     * and leaves the previously cached ongoing orders in place.
     */
    private suspend fun getAndCacheRemoteOngoingOrders(): Result<OrderList> {
        val remoteResult = remoteDataSource.getOngoingOrders()
        remoteResult.getOrNull()?.let {
            localDataSource.ongoingOrders = it
        }
        return remoteResult
    }
}
