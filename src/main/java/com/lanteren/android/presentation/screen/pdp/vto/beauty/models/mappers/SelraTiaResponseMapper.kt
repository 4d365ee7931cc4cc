/*
 * Maps a domain recommendation response into its UI model. The response title is copied as is.
 * Each recommendation becomes a RecommendationUiModel with a mapped tiny product, its description
 * and an optional try-on product, which is converted by the mapper in TryOnProductMapper.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mappers

import com.lanteren.android.presentation.model.common.toAssetImageUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.model.common.ProductTinyUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.RecommendationUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaResponseUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.mapper.toProductBackgroundUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.mapper.toProductShortPriceUiModel
import com.lanteren.foundation.model.domain.model.product.vto.SelraTiaResponse
import com.lanteren.foundation.model.domain.model.producttiny.ProductTiny

/**
 * Recommendations keep their order. A null tryOnProduct stays null, and an empty list gives an
 * empty list.
 */
fun SelraTiaResponse.toSelraTiaResponseUiModel() = SelraTiaResponseUiModel(
    title = title,
    recommendations = recommendations.map {
        RecommendationUiModel(
            product = it.product.mapToProductTinyUiModel(),
            description = it.description,
            tryOnProduct = it.tryOnProduct?.toTryOnProductUiModel()
        )
    }
)

/**
 * Arguments are positional, so their order must match the ProductTinyUiModel constructor. A null
 * id or price gives null, while the sku is always wrapped.
 */
private fun ProductTiny.mapToProductTinyUiModel() = ProductTinyUiModel(
    id?.let { ProductIdUiModel(it.id) },
    name,
    image.toAssetImageUiModel(),
    SkuIdUiModel(sku.id),
    price?.toProductShortPriceUiModel(),
    background.toProductBackgroundUiModel(),
    color,
)
