/*
 * Holds what the cart screen shows for one cart line. toCartItemUiModel creates it and
 * toChatProductModel reads it.
 */
package com.lanteren.android.presentation.screen.cart.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationConfigurationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductDisclaimerUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.product.ProductImage

/**
 * isInWishlist and isVisible are the only mutable fields, so they can change after mapping without
 * making a copy. toCartItemUiModel never sets them or isOutOfStock, so they start from their
 * defaults unless another caller passes values.
 */
data class CartItemUiModel(
    val sku: SkuIdUiModel,
    val priceInfo: CartPriceInformationUiModel?,
    val isExclusive: Boolean,
    val quantity: Int,
    val color: String?,
    val size: String?,
    val imageUrl: String?,
    val skuDisplayName: String,
    val productMaterialDisplayName: String,
    val identifier: String,
    val productId: ProductIdUiModel,
    val images: List<ProductImage>?,
    val eligibleShoppingBag: Boolean,
    val detailedDescription: String?,
    val isOutOfStock: Boolean = false,
    val isAvailable: Boolean,
    val bundle: Boolean,
    val bundleParent: Boolean,
    val isBaby: Boolean,
    val comboSkuDisplayName: String,
    val bundleChildSkus: List<SkuIdUiModel>,
    val commercialTag: String?,
    var isInWishlist: Boolean = false,
    var isVisible: Boolean = true,
    val matchPreOrderRules: Boolean,
    val matchBackOrderRules: Boolean,
    val disclaimer: ProductDisclaimerUiModel?,
    val customization: CustomizationConfigurationUiModel?,
    val isQuantityEditable: Boolean,
    val isWishlistEligible: Boolean)
