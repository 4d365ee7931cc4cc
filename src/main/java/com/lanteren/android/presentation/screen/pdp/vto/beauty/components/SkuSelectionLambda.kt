/*
 * A named no-op (SkuIdUiModel, Boolean) -> Unit handler; invoke ignores both the SKU and the
 * selected flag.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

internal object SkuSelectionLambda : (SkuIdUiModel, Boolean) -> Unit {
    override fun invoke(
        sku: SkuIdUiModel,
        selected: Boolean,
    ) = Unit
}
