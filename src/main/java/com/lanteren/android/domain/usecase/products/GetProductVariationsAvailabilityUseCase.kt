/*
 * Fetches availability for a product and a chosen set of variant SKUs. If the cached app config is
 * not e-commerce, it fails with NotECommerce. The TWIST feature check sets the concatTwist
 * argument.
 */
package com.lanteren.android.domain.usecase.products

import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class GetProductVariationsAvailabilityUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase
) {

    suspend fun run(productSku: SkuId, skuList: List<String>): Result<Any?> {
        // This check comes first, so outside e-commerce neither the feature check nor the catalog
        // repository is called.
        if (!requireCachedAppConfigUseCase.getAppConfig().isEcommerce)
            return Result.failure(GetAvailabilityException.NotECommerce())
        val twistEnabledClientSubscription: Boolean =
            isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST)
        // Each string is wrapped in a SkuId, and the whole repository result is returned as
        // Result<Any?>, not narrowed to one SKU as GetProductAvailabilityUseCase does.
        return catalogRepository.getProductAvailabilities(
            productId = productSku.id,
            skuList = skuList.map { SkuId(it) },
            concatTwist = twistEnabledClientSubscription
        )
    }
}
