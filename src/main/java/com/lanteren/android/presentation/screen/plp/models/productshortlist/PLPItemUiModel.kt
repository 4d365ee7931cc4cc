/*
 * Models the entries of a product list: a product card held in Compose state, and a brand content
 * header. The product's SKU data and its loading flag sit in MutableState, so code can swap
 * data.value or write isLoading and composables reading them update without the item being
 * rebuilt. The price text is worked out on demand from price and the VAT flag.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

sealed interface PLPItemUiModel {
    data class ProductUiModel(
        val data: MutableState<SkuDataUiModel>,
        val isLoading: MutableState<Boolean> = mutableStateOf(false),
        val colorList: List<ProductVariationUiModel>,
        val price: ProductShortPriceUiModel?,
        val commercialTags: List<String>,
        val isVATIncluded: Boolean
    ) : PLPItemUiModel {
        /**
         * Holds one SKU's display data. wishlistState is a separate nullable MutableState, so the
         * wishlist flag can change without replacing this object.
         */
        data class SkuDataUiModel(
            val sku: SkuIdUiModel,
            internal val productId: ProductIdUiModel?,
            val name: String,
            val mainAsset: AssetUiModel,
            val assetList: List<AssetUiModel>,
            val background: Int,
            val wishlistState: MutableState<PLPWishlistStateUiModel>?,
            val isArAvailable: Boolean,
            val isTryOnAvailable: Boolean,
            val isPersonalizationAvailable: Boolean
        ) {
            data class PLPWishlistStateUiModel(
                val isInWishlist: Boolean,
                val isLoading: Boolean
            )
        }

        data class PriceInfoUiModel(
            val price: String,
            val isVariable: Boolean,
            val isVATIncluded: Boolean
        )

        /**
         * Built again on each read. It is null when price or its formattedValue is null. For
         * example, formattedValue "12,00", isVariable true and isVATIncluded false give
         * PriceInfoUiModel("12,00", true, false).
         */
        val priceInfo: PriceInfoUiModel?
            get() = price?.formattedValue?.let { PriceInfoUiModel(it, price.isVariable, isVATIncluded) }
    }

    data class BrandContentHeaderUiModel(
        val asset: AssetUiModel,
        val sku: SkuIdUiModel?
    ) : PLPItemUiModel
}
