/*
 * Loads a product from the catalog and sets two flags on it: whether its SKU is in the MeltaLin
 * list, and whether it is in the HorizonSpeaker SKU list. The run method first calls the
 * e-commerce status use case and fetches an optional SOT token, then requests the product. Only
 * when that request succeeds does it read the cached connected-objects config and query both
 * repositories with it. Any throwable raised during that second stage becomes a failed Result
 * instead of propagating.
 */
package com.lanteren.android.domain.usecase.pdp

import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.repository.HorizonSpeakerRepository
import com.lanteren.android.domain.repository.MeltaLinRepository
import com.lanteren.android.domain.usecase.authentication.oauth.GetSotTokenForTwistUserOrNullUseCase
import com.lanteren.android.domain.usecase.config.GetECommerceStatusUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationId
import com.lanteren.foundation.model.domain.model.product.universal.Product

import javax.inject.Inject

class GetProductDetailUseCase @Inject constructor(
    private val requireCachedConnectedObjectsConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val eCommerceStatusUseCase: GetECommerceStatusUseCase,
    private val catalogRepository: CatalogRepository,
    private val meltaLinRepository: MeltaLinRepository,
    private val horizonSpeakerRepository: HorizonSpeakerRepository,
    private val getSotTokenForTwistUserOrNullUseCase: GetSotTokenForTwistUserOrNullUseCase
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun run(
        productId: String,
        forceRefresh: Boolean,
        customizationId: CustomizationId?,
        locale: String?
    ): Result<Product> {
        eCommerceStatusUseCase.execute()
        val sotToken = getSotTokenForTwistUserOrNullUseCase.run()

        // When no token is available, the safe call passes null as the token argument.
        val productResource = catalogRepository.getProduct(
            customizationId,
            productId,
            locale,
            sotToken?.value,
            forceRefresh
        )
        return if (productResource.isSuccess) {
            try {
                val product = productResource.getOrThrow()
                val parentSkuId = product.sku.id
                // The config is read only after a successful catalog load, and one instance is
                // shared by both lookups below.
                val config = requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig()
                val meltaLinResults = meltaLinRepository.fetchMeltaLin(config)
                val horizonSpeakerResults = horizonSpeakerRepository.getHorizonSpeakerSkuListWithCoroutine(config)
                // A product is speaker-compatible when its SKU appears in the matching speaker list
                val horizonCompatible = horizonSpeakerResults.any { it.id == parentSkuId }
                // This uses the same SKU match against the MeltaLin list; for SKU A found only in
                // the speaker list, isHorizonSpeaker becomes true and isMeltaLin false.
                val trunkCompatible = meltaLinResults.any { it.id == parentSkuId }
                val updatedProduct = product.copy(
                    isMeltaLin = trunkCompatible,
                    isHorizonSpeaker = horizonCompatible
                )
                Result.success(updatedProduct)
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        } else {
            // A catalog failure is returned unchanged, so the config and compatibility lookups are
            // skipped.
            productResource
        }
    }
}
