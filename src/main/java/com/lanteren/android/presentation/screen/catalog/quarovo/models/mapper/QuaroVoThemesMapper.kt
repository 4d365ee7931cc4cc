/*
 * Converts a domain QuaroVoTheme into its UI model in one pass. Nested values go to the shared
 * asset, price, variation, background and characteristic mappers. Header fields pass straight
 * through. Items are rebuilt one by one in their original order, so an empty domain list gives an
 * empty items list. Nullable domain fields stay null, and only values that are present are wrapped
 * or converted.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.models.mapper

import com.lanteren.android.presentation.model.common.toAssetImageUiModel
import com.lanteren.android.presentation.model.common.toAssetUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.VirtualTryOnUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mappers.toBeautyProductTypeUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.WishlistItemIdUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.mapper.toProductBackgroundUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.mapper.toProductShortCharacteristicUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.mapper.toProductShortPriceUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.mapper.toProductVariationUiModel
import com.lanteren.foundation.model.domain.model.catalog.quarovo.QuaroVoTheme
import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.productshortlist.ProductVariation

/**
 * Arguments are positional, so their order must follow the QuaroVoThemeUiModel constructor. title
 * and description are both String?, so swapping them would still compile and quietly exchange the
 * texts. The theme image goes through toAssetImageUiModel, while item assets use toAssetUiModel.
 * nextPage and totalProducts keep their domain values unchanged.
 */
internal fun QuaroVoTheme.toQuaroVoThemeUiModel(): QuaroVoThemeUiModel =
    QuaroVoThemeUiModel(
        this.id,
        this.title,
        this.description,
        this.image.toAssetImageUiModel(),
        this.backgroundColor,
        this.nextPage,
        this.totalProducts,
        this.items.map {
            // Each domain item becomes exactly one QuaroVoThemeItemUiModel. Optional values such
            // as id, wishListItemId, color, price and virtualTryOn go through ?.let or ?., so a
            // null stays null and a present value is converted. For example, a wishlist id becomes
            // a WishlistItemIdUiModel holding the same id string. Only the type of virtualTryOn is
            // carried over. sku and mainAsset are converted for every item. isInWishlist is set to
            // false, and launchAnimation keeps its default of false.
            QuaroVoThemeItemUiModel(
                product = ProductShortUiModel(
                    id = it.product.id?.let { productId -> ProductIdUiModel.validateId(productId.id) },
                    name = it.product.name,
                    mainAsset = it.product.mainAsset.toAssetUiModel(),
                    category = it.product.category,
                    sku = SkuIdUiModel.checkUiModelId(it.product.sku.id),
                    colorVariationList = it.product.colorVariationList.map(ProductVariation::toProductVariationUiModel),
                    color = it.product.color?.toProductShortCharacteristicUiModel(),
                    showARModel = it.product.showARModel,
                    type = it.product.type,
                    assetList = it.product.assetList.map(Asset::toAssetUiModel),
                    background = it.product.background.toProductBackgroundUiModel(),
                    tags = it.product.tags,
                    launchDate = it.product.launchDate,
                    wishListItemId = it.product.wishListItemId?.let { wishlistItemId -> WishlistItemIdUiModel(wishlistItemId.id) },
                    price = it.product.price?.toProductShortPriceUiModel(),
                    isPersonalizationAvailable = it.product.isPersonalizationAvailable,
                    virtualTryOn = it.product.virtualTryOn?.let { vto -> VirtualTryOnUiModel(vto.type.toBeautyProductTypeUiModel()) },
                    isBackInStockEnabled = it.product.isBackInStockEnabled
                ),
                brandContent = it.brandContent?.toAssetUiModel(),
                isInWishlist = false
            )
        }
    )
