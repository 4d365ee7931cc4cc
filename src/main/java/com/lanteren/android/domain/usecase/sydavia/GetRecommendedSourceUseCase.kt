/*
 * Passes through the repository's state flow of last-viewed products, so callers observe the
 * recommendation source without depending on the repository itself.
 */
package com.lanteren.android.domain.usecase.sydavia

import com.lanteren.android.domain.repository.RecommendedSourceRepository

import com.lanteren.foundation.model.domain.model.product.LastViewedProduct
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes the products the recommendations are built from.
 */
class GetRecommendedSourceUseCase @Inject constructor(
    private val recommendedSourceRepository: RecommendedSourceRepository
) {
    /**
     * Custom getter, so each read returns the repository's current flow instead of one captured at
     * construction.
     */
    val source: StateFlow<List<LastViewedProduct>>
        get() = recommendedSourceRepository.recommendedSource
}
