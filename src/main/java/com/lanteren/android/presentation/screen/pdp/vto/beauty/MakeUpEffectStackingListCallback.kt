/*
 * Handles the SDK's product list for stacked looks. It keeps only the SKUs whose guid equals a
 * vtoId of the view model's current lookModels, stores them, selects the matching look, applies
 * stacking effects and then signals readiness. On failure it only clears isStackingLoading, and
 * onStackingListReady is not called.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.renvivel.perfectlib.ProductInfo
import com.renvivel.perfectlib.SkuHandler
import com.renvivel.perfectlib.SkuInfo
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel
import kotlinx.coroutines.flow.update

/**
 * Keeps only the SKUs of the current looks and selects the matching look.
 */
internal class MakeUpEffectStackingListCallback(
    private val viewModel: BeautyVtoViewModelImpl,
) : SkuHandler.GetListCallback {

    override fun onFailure(throwable: Throwable) {
        viewModel.logger.logSafeE(tag = "BeautyVtoViewModelImpl", message = "[GetSkuSetList] onFailure", throwable = throwable)
        viewModel.isStackingLoading.update { false }
    }

    override fun onSuccess(productInfoList: MutableList<ProductInfo>) {
        viewModel.logger.logSafeD(tag = "BeautyVtoViewModelImpl", message = "[retrieveList] onSuccess")
        viewModel.logger.logSafeD(tag = "BeautyVtoViewModelImpl", message = "[retrieveList] products.size=${productInfoList.size}")

        val listLookModels = viewModel.lookModels.value
        // If lookModels is null, this list is empty and no SKU passes the filter.
        // stackingSkuInfoList then becomes empty and selectedLook becomes null.
        val listLooksVtoIds = listLookModels?.map { it.vtoId } ?: emptyList()
        val refinedSkuInfoList = mutableListOf<SkuInfo>()

        productInfoList.forEach { productInfo ->
            refinedSkuInfoList.addAll(productInfo.skus.filter { skuInfo -> skuInfo.guid in listLooksVtoIds })
        }

        // Both state fields are written before applyStackingEffects and onStackingListReady run.
        viewModel.stackingSkuInfoList.update { refinedSkuInfoList }
        viewModel.selectedLook.update { findMatchingModel(refinedSkuInfoList) }
        viewModel.applyStackingEffects()

        viewModel.onStackingListReady()
    }

    /**
     * Find the TryOnProductUiModel matching the given SkuInfoList.
     */
    private fun findMatchingModel(refinedSkuInfoList: List<SkuInfo>): TryOnProductUiModel? {
        // Returns the first look, in lookModels order, whose vtoId appears among the kept guids.
        // For looks [L1 "x", L2 "y"] and guids ["y"], the result is L2. It returns null when
        // nothing matches.
        return viewModel.lookModels.value?.find { model ->
            refinedSkuInfoList.isNotEmpty() &&
                refinedSkuInfoList.any { it.guid == model.vtoId }
        }
    }
}
