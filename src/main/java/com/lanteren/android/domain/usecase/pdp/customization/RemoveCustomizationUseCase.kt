/*
 * Deletes the saved customization for a product id by delegating to the product repository and
 * returning its result.
 */
package com.lanteren.android.domain.usecase.pdp.customization

import com.lanteren.android.domain.repository.ProductRepository

import javax.inject.Inject

class RemoveCustomizationUseCase @Inject constructor(
    private val productRepository: ProductRepository
) {

    suspend fun run(productId: String) =
        productRepository.removeCustomization(productId)
}
