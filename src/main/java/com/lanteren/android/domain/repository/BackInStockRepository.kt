/*
 * Subscribes to or unsubscribes from back-in-stock alerts, each with its own request body, and
 * reports success or failure as Result<Unit>.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.product.availability.BackInStockSubscribeBody
import com.lanteren.foundation.model.domain.model.product.availability.BackInStockUnsubscribeBody

interface BackInStockRepository {
    suspend fun unsubscribeBackInStock(
        backInStockUnsubscribeBody: BackInStockUnsubscribeBody
    ): Result<Unit>

    suspend fun subscribeBackInStock(
        backInStockSubscribeBody: BackInStockSubscribeBody
    ): Result<Unit>
}
