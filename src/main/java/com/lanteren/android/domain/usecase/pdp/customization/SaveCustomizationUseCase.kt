/*
 * Stores a customization id against a product id through the product repository, as the
 * counterpart of RemoveCustomizationUseCase, and returns the repository result directly.
 */
package com.lanteren.android.domain.usecase.pdp.customization

import com.lanteren.android.domain.repository.ProductRepository
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationId

import javax.inject.Inject

class SaveCustomizationUseCase @Inject constructor(
    private val productRepository: ProductRepository
) {

    suspend fun run(productId: String, customizationId: CustomizationId) =
        productRepository.saveCustomization(productId, customizationId)
}
