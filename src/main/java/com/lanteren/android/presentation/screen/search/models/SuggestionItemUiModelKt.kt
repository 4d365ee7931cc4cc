/*
 * Maps a ProductTiny into a SuggestionItemUiModel, taking the image's url and converting the
 * product background to a drawable resource via backgroundToDrawableRes.
 */
@file:JvmName("SuggestionItemUiModelKt")

package com.lanteren.android.presentation.screen.search.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.producttiny.ProductTiny

fun ProductTiny.toSuggestionItemUiModel(): SuggestionItemUiModel {
    return SuggestionItemUiModel(
        skuId = SkuIdUiModel.from(sku),
        name = name,
        image = image.url,
        background = backgroundToDrawableRes(this.background)
    )
}
