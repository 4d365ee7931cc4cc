/*
 * Holds one cart line as plain immutable data: SKU and product ids, quantity, display strings,
 * stock and order-rule flags, bundle links and optional customization. It carries no logic of its
 * own, so equality and copy come from the data class.
 */
package com.lanteren.foundation.model.domain.model.cart

import com.lanteren.foundation.model.domain.model.product.ProductDisclaimer
import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.ProductImage
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.availability.AvailabilityTimeFormat
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationConfiguration

/**
 * Only isOutOfStock (false) and the three back-order disclaimer fields (null) have defaults, so
 * every other field must be passed at construction; the back-order min, max and time format are
 * separate nullable values, each of which may be null on its own.
 */
data class CartItem(
    val sku: SkuId,
    val priceInfo: CartPriceInformation?,
    val isExclusive: Boolean,
    val quantity: Int,
    val color: String?,
    val size: String?,
    val imageUrl: String?,
    val skuDisplayName: String,
    val productMaterialDisplayName: String,
    val identifier: String,
    val productId: ProductId,
    val images: List<ProductImage>?,
    val detailedDescription: String?,
    val eligibleShoppingBag: Boolean,
    val isOutOfStock: Boolean = false,
    val isAvailable: Boolean,
    val bundle: Boolean,
    val bundleParent: Boolean,
    val isBaby: Boolean,
    val comboSkuDisplayName: String,
    val bundleChildSkus: List<SkuId>,
    val commercialTag: String?,
    val backOrderDisclaimerMin: Int? = null,
    val backOrderDisclaimerMax: Int? = null,
    val backOrderDisclaimerTimeFormat: AvailabilityTimeFormat? = null,
    val matchPreOrderRules: Boolean,
    val matchBackOrderRules: Boolean,
    val disclaimer: ProductDisclaimer?,
    val customization: CustomizationConfiguration?,
    val isQuantityEditable: Boolean,
    val isWishlistEligible: Boolean,
)
