package com.lanteren.android.domain.usecase.products

import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.availability.SkuAvailability
import com.lanteren.foundation.model.domain.model.sync.Feature
import util.singleSkuList
import javax.inject.Inject

/**
 * For getting the product availability of a specific skuId.
 *
 * The usecase tries to get the [SkuAvailability] matching to the skuId.
 * Returns [GetAvailabilityException.NotECommerce] on non E-Commerce regions.
 * Returns null when the expected skuId is not included in the API response.
 * Returns the original [Throwable] on unexpected Error.
 */
class GetProductAvailabilityUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase
) {

    /**
     * Success with null means the response had no availability list or no entry whose sku equals
     * productSku.
     */
    suspend fun run(productSku: SkuId): Result<SkuAvailability?> {
        // Region gate runs first, so non e-commerce regions never reach the catalog repository.
        if (!requireCachedAppConfigUseCase.getAppConfig().isEcommerce) {
            return Result.failure(GetAvailabilityException.NotECommerce())
        }

        // The repository takes a list, so the one sku is wrapped as a single-entry list.
        val skuList = productSku.singleSkuList()
        // The false argument is passed as the fallback for the TWIST feature check.
        val twistEnabledSkuSubscription =
            isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST)
        // A repository failure passes through unchanged; mapCatching also turns an exception
        // thrown while picking the entry into a failure.
        return catalogRepository.getProductAvailabilities(
            productId = productSku.id,
            skuList = skuList,
            concatTwist = twistEnabledSkuSubscription
        ).mapCatching { specificationItem ->
            specificationItem.skuAvailabilityList?.firstOrNull { it.sku == productSku }
        }
    }
}
