/*
 * Holds a no-op callback taking a Boolean and a SkuIdUiModel, which SizeGuideLambda passes as its
 * SKU selection handler.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

object SizeGuideSkuSelectionLambda {
    val instance: (Boolean, SkuIdUiModel) -> Unit =
        { _, _ ->
        }
}
