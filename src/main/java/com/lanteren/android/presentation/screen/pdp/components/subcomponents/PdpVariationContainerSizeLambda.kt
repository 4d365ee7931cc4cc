/*
 * Renders PdpVariationContainer with fixed mock input: a literal SKU id, pdpVarianceMock as
 * variations, size as the selected type, chips only, and empty image lists.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.pdp.models.pdpVarianceMock
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.product.universal.VariationType

/**
 * Every callback and content slot is empty, so tapping a chip changes nothing and the shown state
 * comes only from these constant arguments.
 */
internal val PdpVariationContainerSizeLambda: @Composable () -> Unit = {
    PdpVariationContainer(
        skuId = SkuIdUiModel.from("sku"),
        variations = pdpVarianceMock,
        images = emptyList(),
        selectedVariationType = VariationType.SIZE,
        showingChips = true,
        insteadImages = emptyList(),
        showOnlyChips = true,
        onVariationSelect = { _, _ -> },
        onTrackEvent = { _, _ -> },
        callbackAction = {},
        insteadContent = { _, _ -> },
        pushCardContent = {},
    )
}
