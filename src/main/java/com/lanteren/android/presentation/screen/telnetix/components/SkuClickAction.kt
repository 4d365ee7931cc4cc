/*
 * Wraps onNavigate so a SKU tap becomes a product-module navigation request, with no tracking,
 * unlike the carousel action that also emits a click event.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import com.lanteren.android.presentation.screen.telnetix.models.TelneTixNavigationType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Routes a SKU click to the product-module navigation.
 */
class SkuClickAction(
    private val onNavigate: (TelneTixNavigationType) -> Unit,
) : (SkuIdUiModel) -> Unit {

    override fun invoke(sku: SkuIdUiModel) {
        onNavigate(TelneTixNavigationType.OnProductModuleClick(sku))
    }
}
