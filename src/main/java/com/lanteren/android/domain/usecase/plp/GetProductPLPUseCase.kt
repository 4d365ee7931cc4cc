/*
 * Loads listing data for one product id from the product repository, with the product flag of the
 * app config's VAT-included label setting as the second argument.
 */
package com.lanteren.android.domain.usecase.plp

import com.lanteren.android.domain.repository.ProductRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import javax.inject.Inject

class GetProductPLPUseCase @Inject constructor(
    private val repository: ProductRepository,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
) {
    suspend operator fun invoke(productId: String) = repository.getPLPProduct(
        productId,
        requireCachedAppConfigUseCase.getAppConfig().displayVatIncludedLabel.product
    )
}
