/*
 * Fetches product data for every sku in productList in one call and copies each product's main
 * image URL onto the matching repairs in both the ongoing and history lists. A failure is only
 * logged and leaves the lists untouched.
 */
package com.lanteren.android.presentation.screen.repairs

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal suspend fun CoroutineScope.getSkuProductList(repairViewModel: RepairViewModelImpl) = with(repairViewModel) {
    runCatching {
        getSkusProductsListUseCase.getProducts(productList.map { SkuIdUiModel.toSkuId(it) })
    }.onFailure {
        logger.logSafeE("RepairViewModelImpl", "Unable to get skuList", throwable = it)
    }.onSuccess { skuProductsList ->
        val skuList = hashMapOf<SkuIdUiModel, String>()
        skuProductsList.products.forEach { product ->
            skuList[SkuIdUiModel.from(product.sku)] = product.mainAsset.image?.url ?: ""
        }

        // A sku missing from the response keeps the repair's current image, but a returned product
        // without an image URL sets it to an empty string.
        careServiceList.update {
            it.map { repair ->
                repair.copy(productImage = skuList[repair.sku] ?: repair.productImage)
            }.toMutableList()
        }
        otherCareServiceList.update {
            it.map { repair ->
                repair.copy(productImage = skuList[repair.sku] ?: repair.productImage)
            }.toMutableList()
        }
    }
}
