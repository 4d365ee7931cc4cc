/*
 * Requests the YMAL product list for a country from the product repository, adding the analytics
 * app instance id and the current auth token to each request.
 */
package com.lanteren.android.domain.usecase.products

import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.ProductRepository
import javax.inject.Inject

class GetYmalProductListUseCase @Inject constructor(
    private val productRepository: ProductRepository,
    private val authTokenRepository: AuthTokenRepository,
    private val analyticsWrapperRepository: AnalyticsWrapperRepository
) {
    suspend fun getYmalProducts(country: String) =
        productRepository.getYmalProductList(
            country,
            analyticsWrapperRepository.getAppInstanceId().orEmpty(),
            authTokenRepository.get()
        )
}
