/*
 * Reads the customization stored for a SKU by passing the SKU's id string to the product
 * repository and returning its nullable CustomizationId as is.
 */
package com.lanteren.android.domain.usecase.pdp.customization

import com.lanteren.android.domain.repository.ProductRepository

import com.lanteren.foundation.model.domain.model.product.universal.CustomizationId
import com.lanteren.foundation.model.domain.model.product.SkuId
import javax.inject.Inject

/**
 * Customization saved for a product, if any.
 */
class GetCustomizationUseCase @Inject constructor(
    private val productRepository: ProductRepository
) {
    operator fun invoke(sku: SkuId): CustomizationId? = productRepository.getCustomizationId(sku.id)
}
