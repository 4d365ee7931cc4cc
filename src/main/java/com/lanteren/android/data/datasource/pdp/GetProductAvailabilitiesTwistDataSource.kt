/*
 * Fetches stock for several SKUs in one product API call and wraps the outcome in a Result.
 */
package com.lanteren.android.data.datasource.pdp

import com.lanteren.android.data.api.bff.catalog.ProductApi
import com.lanteren.android.data.dto.product.stock.shared.ProductStockDto
import com.lanteren.foundation.model.domain.model.product.SkuId
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetProductAvailabilitiesTwistDataSource @Inject constructor(
    private val productApi: ProductApi
) {
    /**
     * The SKU ids are sent as one comma-joined string, so ids "A" and "B" become "A,B".
     */
    suspend fun getProductAvailability(ids: List<SkuId>): Result<ProductStockDto> = try {
        Result.success(
            productApi.getProductAvailabilities(ids.joinToString(",") { it.id })
        )
    } catch (e: CancellationException) {
        // Rethrown so that cancellation stops the caller instead of becoming a failure result.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
