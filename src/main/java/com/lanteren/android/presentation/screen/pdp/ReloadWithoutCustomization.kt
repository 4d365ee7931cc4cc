package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Removes the customization applied to the current SKU.
 */
internal suspend fun PdpViewModelImpl.reloadWithoutCustomizationCore() {
    // Uses the view model's own sku, not a product passed in.
    SkuIdUiModel.checkId(sku).let { response ->
        removeCustomizationUseCase.removeCustomization(response)
    }
}
