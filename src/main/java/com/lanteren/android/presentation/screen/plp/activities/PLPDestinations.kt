/*
 * Models the navigation targets of the product list screens as a sealed set, and turns a product
 * into a PdpActivity intent.
 */
package com.lanteren.android.presentation.screen.plp.activities

import android.content.Context
import android.content.Intent
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import com.lanteren.android.presentation.screen.plp.models.CatalogMode
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel.ProductUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel.ProductUiModel.SkuDataUiModel

internal sealed interface PLPDestinations {
    data class PageFromPlp(
        val product: ProductUiModel,
        val category: String? = null
    ) : PLPDestinations

    data object ToWishlistPage : PLPDestinations

    data class PageFromStoreMode(
        val product: ProductUiModel,
        val rmsCode: String,
        val catalogMode: CatalogMode
    ) : PLPDestinations

    data class PageFromExclusive(
        val product: ProductUiModel
    ) : PLPDestinations

    /**
     * Shared by every destination: reads the SKU id by casting the product's data value to
     * SkuDataUiModel, which throws ClassCastException for any other data type, and forwards the
     * optional store code, catalog mode and category unchanged, with includeSkus off by default.
     */
    fun createIntent(
        context: Context,
        product: ProductUiModel,
        includeSkus: Boolean = false,
        rmsCode: String? = null,
        catalogMode: CatalogMode? = null,
        category: String? = null
    ): Intent = PdpActivity.createIntentWithOptions(
        context,
        (product.data.value as SkuDataUiModel).sku.id,
        includeSkus,
        rmsCode,
        catalogMode,
        category
    )
}
