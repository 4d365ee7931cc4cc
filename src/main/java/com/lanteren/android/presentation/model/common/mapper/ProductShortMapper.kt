package com.lanteren.android.presentation.model.common.mapper

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.search.models.backgroundToDrawableRes
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShort

/**
 * The image on mainAsset is optional, so a missing image gives an empty imageUrl instead of null.
 * A missing price or color likewise leaves that carousel field null.
 */
fun ProductShort.toCarouselSItemUiModel(): CarouselSItemUiModel =
    CarouselSItemUiModel(
        id = SkuIdUiModel.from(sku),
        name = name,
        imageUrl = mainAsset.image?.url.orEmpty(),
        backgroundTransparency = this.background.backgroundToDrawableRes(),
        price = this.price?.formattedValue,
        color = this.color?.name
    )
