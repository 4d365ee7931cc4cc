/*
 * Turns a carousel product tap into two callbacks in a fixed order. Navigation to the product runs
 * first; a product-click tracking event follows, built from the article key, section key and
 * article type fixed at construction plus the tapped item's SKU and price.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixNavigationType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductTabsSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Handles a product click inside the carousel: navigate to the product page and emit the
 * product-click tracking event.
 */
class CarouselItemClickAction(
    private val onNavigate: (TelneTixNavigationType) -> Unit,
    private val onTrack: (TelneTixTrackingUiModel) -> Unit,
    private val articleKey: String,
    private val section: TelneTixProductTabsSectionUiModel,
    private val articleType: TelneTixType,
) : (CarouselSItemUiModel) -> Unit {

    override fun invoke(productCarouselModel: CarouselSItemUiModel) {
        // Navigation gets the item's skuId as is, without going through checkId.
        onNavigate(TelneTixNavigationType.OnProductModuleClick(productCarouselModel.skuId))
        // The checked SKU is used only for tracking, so navigation above does not depend on what
        // checkId returns.
        val skuId = SkuIdUiModel.checkId(productCarouselModel.skuId)
        // The price is passed through unchanged from the tapped item.
        onTrack(
            TelneTixTrackingUiModel.ProductClickEvent(
                articleKey = articleKey,
                moduleKey = section.key,
                articleType = articleType,
                sku = skuId,
                price = productCarouselModel.price,
            ),
        )
    }
}
