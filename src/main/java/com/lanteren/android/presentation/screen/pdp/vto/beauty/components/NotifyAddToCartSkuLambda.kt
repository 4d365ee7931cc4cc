/*
 * A named no-op (SkuIdUiModel) -> Unit handler; invoke discards the SKU it gets.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

internal object NotifyAddToCartSkuLambda : (SkuIdUiModel) -> Unit {
    override fun invoke(sku: SkuIdUiModel) = Unit
}
