package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.presentation.screen.pdp.models.PdpSideEffect
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Navigation goes through the side-effect channel; send suspends until the channel can take it.
 */
internal suspend fun PdpViewModelImpl.navigateToCustomization(sku: SkuIdUiModel, type: CustomizationType) {
    sideEffectChannel.send(PdpSideEffect.Navigation.NavigateToCustomization(sku, type))
}
