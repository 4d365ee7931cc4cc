package com.lanteren.android.domain.usecase.pdp.vto

import com.lanteren.android.domain.repository.ProductRepository
import com.lanteren.foundation.model.domain.model.product.vto.SelraTiaRequest
import javax.inject.Inject

/**
 * Use case to fetch product recommendations for a shade finder request
 */
class GetSelraTiaRecommendationsUseCase @Inject constructor(
    private val productRepository: ProductRepository
) {

    /**
     * Hands the whole request to findShades unchanged, so the repository decides how an empty or
     * unmatched request is treated.
     */
    suspend fun fetchRecommendations(request: SelraTiaRequest) = productRepository.getSelraTiaRecommendations(request)
}
