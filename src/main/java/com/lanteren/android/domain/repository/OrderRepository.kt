package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.cart.ExchangeSetupPost
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy

/**
 * A Data Source contract for the orders.
 */
interface OrderRepository {

    /**
     * Fetch or get an order by its unique id.
     *
     * @param id The order's unique identifier.
     *
     * @return The order information based on the given [id].
     */
    suspend fun fetchOrder(id: String): Result<Any?>

    /**
     * Fetch or get the list of orders.
     *
     * @return The list of order information.
     */
    suspend fun fetchOrders(): Result<List<Any>?>

    /**
     * Fetch the cancel order strategy.
     *
     * @return The cancel order strategy.
     */
    fun getOrderStrategy(): ResultStrategyLazy

    /**
     * Fetch the pending order strategy.
     *
     * @return The pending order strategy.
     */
    fun getPendingStrategy(): ResultStrategyLazy

    /**
     * Order modification logic changes.
     * @param id the order id to be modified.
     * @param path the json key path to be modified.
     * @param value the value to be updated in the order.
     */
    suspend fun updateOrder(
        id: String,
        path: String,
        value: Boolean
    ): Result<Any>

    /**
     * Fetch the order address by unique id and location.
     *
     * @param id The order's unique identifier.
     * @param latitude The latitude of the current location of the user.
     * @param longitude The longitude of the current location of the user.
     *
     * @return The address information based on the given [id], [latitude] and [longitude].
     */
    suspend fun fetchOrderLocation(id: String, latitude: Double, longitude: Double): Result<Any?>

    /**
     * Remove the locally saved order information.
     */
    suspend fun clearOrders()

    /**
     * Initiates an exchange request for a specified order.
     *
     * @param setupPost The order exchange request.
     * @return The [Result] with information about the exchange request.
     */
    suspend fun submitExchange(setupPost: ExchangeSetupPost): Result<Any?>

    /**
     * Cancels multiple orders using their IDs.
     *
     * @param ids The list of unique IDs of the orders.
     *
     * @return The [Result.Success] containing the cancellation result,
     *  or [Result.Error] if any cancellation fails.
     */
    suspend fun cancelOrders(ids: ArrayList<String>): Result<Unit>
}
