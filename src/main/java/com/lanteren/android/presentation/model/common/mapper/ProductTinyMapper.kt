/*
 * Converts a domain ProductTiny into a carousel item, copying or reshaping each field into the
 * form the item constructor takes.
 */
package com.lanteren.android.presentation.model.common.mapper

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.search.models.backgroundToDrawableRes
import com.lanteren.foundation.model.domain.model.producttiny.ProductTiny

/**
 * Unlike the ProductShort mapper, this reads image.url directly with no empty-string fallback and
 * passes color through as is, so only a missing price gives a null field.
 */
fun ProductTiny.toCarouselSItemUiModel(): CarouselSItemUiModel =
    CarouselSItemUiModel(
        skuId = SkuIdUiModel.from(sku),
        name = name,
        image = image.url,
        background = backgroundToDrawableRes(background),
        price = price?.formattedValue,
        color = color
    )
