/*
 * Holds one search suggestion's display data: SKU id, name, image URL and a drawable background
 * resource.
 */
package com.lanteren.android.presentation.screen.search.models

import androidx.annotation.DrawableRes
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

data class SuggestionItemUiModel(
    val skuId: SkuIdUiModel,
    val name: String,
    val image: String,
    @DrawableRes val background: Int,
)
