/*
 * Handles a click on a product in a products section. The index selects the product, and
 * navigation to its sku is requested through onModuleClick. After that, a ProductClickEvent
 * carrying the article key, section key, article type, checked sku and price goes to onTrack.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import com.lanteren.android.presentation.screen.telnetix.models.TelneTixNavigationType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Navigates to the product at the given index and tracks the product click.
 */
class ProductItemClick(
    private val section: ProductsArticleSectionUiModel,
    private val onModuleClick: (TelneTixNavigationType) -> Unit,
    private val onTrack: (TelneTixTrackingUiModel) -> Unit,
    private val articleKey: String,
    private val articleType: TelneTixType,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // If section.products is null or the lookup yields null, the call returns before either
        // navigating or tracking.
        val product: ProductsArticleSectionUiModel.ImmersiveProductUiModel =
            section.products?.get(index) ?: return
        val sku = product.sku
        // Navigation gets the raw sku, and only the tracking event uses the checkId result.
        onModuleClick(TelneTixNavigationType.OnProductModuleClick(sku))
        val skuId = SkuIdUiModel.checkId(sku)
        // The price is null when the product has no info.
        onTrack(
            TelneTixTrackingUiModel.ProductClickEvent(
                articleKey = articleKey,
                moduleKey = section.key,
                articleType = articleType,
                sku = skuId,
                price = product.info?.price,
            ),
        )
    }
}
