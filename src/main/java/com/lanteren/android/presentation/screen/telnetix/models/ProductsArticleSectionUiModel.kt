/*
 * Describes a product section of an article page as a TelneTixSectionUiModel: a keyed, nullable
 * list of products plus image, display, theme and ratio settings. Each product pairs a SKU and
 * optional asset with info that defaults to null. copyWithInfo sets that info, and
 * copyWithWishlistState swaps its wishlist flags. copyWithProducts rebuilds the section around a
 * new list, so an update goes from the inside out: new info, then new product, then new section.
 */
package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

data class ProductsArticleSectionUiModel(
    val key: String,
    val products: List<ImmersiveProductUiModel>?,
    val imageStyle: TelneTixProductImageStyleUiModel,
    val displayStyle: TelneTixProductDisplayStyleUiModel,
    val mainTheme: SectionThemeUiModel?,
    val ratio: TelneTixSizeCardUiModel?
) : TelneTixSectionUiModel() {
    data class ImmersiveProductUiModel(
        val sku: SkuIdUiModel,
        val asset: AssetUiModel?,
        val info: ProductInfoUiModel? = null
    ) {

        fun copyWithInfo(info: ProductInfoUiModel?): ImmersiveProductUiModel {
            return ImmersiveProductUiModel(
                sku = sku,
                asset = asset,
                info = info
            )
        }
    }

    data class ProductInfoUiModel(
        val productId: ProductIdUiModel?,
        val name: String?,
        val price: String?,
        val isInWishlist: Boolean = false,
        val wishlistIsLoading: Boolean = false,
        val isPersonalizationAvailable: Boolean = false
    ) {

        /**
         * wishlistIsLoading defaults to the current value, so passing only isInWishlist leaves the
         * loading flag unchanged.
         */
        fun copyWithWishlistState(
            isInWishlist: Boolean,
            wishlistIsLoading: Boolean = this.wishlistIsLoading
        ): ProductInfoUiModel {
            return ProductInfoUiModel(
                productId = productId,
                name = name,
                price = price,
                isInWishlist = isInWishlist,
                wishlistIsLoading = wishlistIsLoading,
                isPersonalizationAvailable = isPersonalizationAvailable
            )
        }
    }

    /**
     * Passing null keeps every other setting but leaves the section with no product list.
     */
    fun copyWithProducts(products: List<ImmersiveProductUiModel>?): ProductsArticleSectionUiModel {
        return ProductsArticleSectionUiModel(
            key = key,
            products = products,
            imageStyle = imageStyle,
            displayStyle = displayStyle,
            mainTheme = mainTheme,
            ratio = ratio
        )
    }
}
