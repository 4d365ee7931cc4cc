package com.lanteren.foundation.model.domain.model.cart

import com.lanteren.foundation.model.domain.model.product.ProductImage
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationConfiguration

/**
 * Defines the item information required for a checkout.
 * @property [identifier] Represents an item's identifier. This property is not-null.
 * @property [name]  Represents an item's name. This property is not-null.
 * @property [quantity] Represents an item's quantity. This property is not-null.
 * @property [image] Represents an item's image.
 * This property is not-null.
 * @property [priceInfo] Represents an item's price information.
 * This property is not-null.
 * @property [color] Represents an item's color. This property could  be null.
 * @property [size] Represents an item's size. This property could be null.
 * @property [material] Represents an item's material. This property could be null.
 * @property [customizationConfiguration] Represents an item's personalization. This property could be null.
 */
data class CheckoutItem(
    val identifier: SkuId,
    val name: String,
    val quantity: Int,
    val image: ProductImage,
    val priceInfo: CartPrice,
    val color: String?,
    val size: String?,
    val material: String?,
    val customizationConfiguration: CustomizationConfiguration?,
)
