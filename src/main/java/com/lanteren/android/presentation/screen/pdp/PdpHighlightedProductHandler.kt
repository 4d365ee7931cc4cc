package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Opens the product page of a highlighted product.
 */
internal fun PdpActivity.highlightedProductHandler(): (SkuIdUiModel) -> Unit = { sku ->
    val cleanSku: String = sku.id
    startIntentActivity(PdpDestinations.ToProductPage(SkuIdUiModel(cleanSku)).toIntent(context = this))
}
