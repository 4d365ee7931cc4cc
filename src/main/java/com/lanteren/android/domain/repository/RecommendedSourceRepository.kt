/*
 * Stores a list of last viewed products and exposes it as a StateFlow, which always holds a
 * current value.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.product.LastViewedProduct
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for providing data for recommended source.
 */
interface RecommendedSourceRepository {
    suspend fun setRecommendedSource(products: List<LastViewedProduct>): Result<Unit>
    val recommendedSource: StateFlow<List<LastViewedProduct>>
}
