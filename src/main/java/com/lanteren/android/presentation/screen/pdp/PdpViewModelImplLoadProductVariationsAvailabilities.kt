package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.presentation.screen.pdp.mappers.toSkuAvailabilityUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Gets the availability information for the product's variations.
 *
 * @param productId The parent product's ID.
 * @param product The parent product.
 */
internal suspend fun PdpViewModelImpl.loadProductVariationsAvailabilities(
    productId: SkuIdUiModel,
    product: ProductUiModel
) {
    // Every variation SKU across all groups, with duplicates removed so each SKU is asked for
    // once.
    val variantsIds = product.variations.values
        .flatMap { it.map(VariationUiModel::sku) }
        .map { SkuIdUiModel(it) }
        .map { SkuId(it.value) }
        .distinct()
    // A failed call or failed mapping leaves the variations unchanged, with no error shown.
    getProductVariationsAvailabilityUseCase.run(
        parentSkuId = productId,
        skuIdToUpdate = variantsIds
    )
        .getOrNull()
        ?.runCatching {
            // A null list gives no availability match, so every variant ends with null
            // skuAvailability.
            val variantAvailability = this.skuAvailabilityList
                ?.map {
                    it.toSkuAvailabilityUiModel(
                        isTwistEnabled = featureFlags.value.isTwistEnabled,
                        isBackInStockEnabled = featureFlags.value.isBackOrderDisclaimerEnabled,
                        isBackInStockMultiEnabled = featureFlags.value.isBackOrderDisclaimerEnhancementEnabled
                    )
                }
            product.variations.mapValues { (_, variants) ->
                variants.map { variant ->
                    val availability = variantAvailability?.find {
                        // Null SKUs never match; the first entry with an equal SKU wins.
                        it?.sku != null && it.sku == variant.sku
                    }
                    variant.copy(skuAvailability = availability)
                }
            }
        }
        ?.onSuccess {
            // The variations are built from the product given as argument but written into the
            // current productState, replacing whatever variations it holds.
            productState.value = productState.value?.copy(variations = it)
        }
}
