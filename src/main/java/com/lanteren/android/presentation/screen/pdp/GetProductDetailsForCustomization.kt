/*
 * Persists a customization chosen for a product and then adds that customized product to the cart
 * with tryOnInRfidMode set to true. addCustomizationToCart runs only after the suspend save call
 * returns without throwing.
 */
package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.presentation.screen.pdp.mappers.toCustomizationId
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

internal suspend fun PdpViewModelImpl.getProductDetailsForCustomization(
        productId: SkuIdUiModel,
        customizationId: CustomizationIdUiModel
    ) {
        SkuIdUiModel.checkId(productId)
        val customizationIdDomain = customizationId.toCustomizationId()
        saveCustomizationUseCase.saveCustomization(productId.id, customizationIdDomain)
        addCustomizationToCart(productId, customizationId, tryOnInRfidMode = true)
    }
