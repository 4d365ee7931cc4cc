package com.lanteren.android.presentation.model.common.mapper

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.search.models.backgroundToDrawableRes
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShort

/**
 * The image on mainAsset is optional, so a missing image gives an empty image instead of null.
 * A missing price or color likewise leaves that carousel field null.
 */
fun ProductShort.toCarouselSItemUiModel(): CarouselSItemUiModel =
    CarouselSItemUiModel(
        skuId = SkuIdUiModel.from(sku),
        name = name,
        image = mainAsset.image?.url.orEmpty(),
        background = backgroundToDrawableRes(this.background),
        price = this.price?.formattedValue,
        color = this.color?.name
    )
