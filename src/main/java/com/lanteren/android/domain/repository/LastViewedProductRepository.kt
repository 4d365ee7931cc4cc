package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.product.LastViewedProduct
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for providing data for Last Viewed Product.
 */
interface LastViewedProductRepository {
    /**
     * Save the list of last viewed products.
     *
     * @param lastViewedProducts The new list of last viewed products to be saved.
     *
     * @return A successful [Result] for the save value or [Throwable] if falling to save data.
     */
    suspend fun saveLastViewedProducts(lastViewedProducts: List<Any>): Result<Unit>

    /**
     * Fetch the last viewed product.
     *
     * @return The last viewed product.
     */
    fun getLastViewedProducts(): StateFlow<List<LastViewedProduct>>
}
