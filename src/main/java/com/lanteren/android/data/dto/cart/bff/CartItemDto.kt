/*
 * Models one shopping-cart line item as decoded from JSON with kotlinx.serialization, where each
 * property reads the key named in its SerialName annotation, so `mainImageURL`, `priceInfo`,
 * `disclaimers`, `bundle` and `customizations` land under different Kotlin names. Only `quantity`
 * and `priceInfo` have no default, so a payload lacking either fails to decode.
 */
package com.lanteren.android.data.dto.cart.bff

import com.lanteren.android.data.dto.pdp.ProductDisclaimerDto
import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent flag reads as false, except `isWishlistEligible`, which reads as true. `isBackOrder`
 * and `isPreOrder` are nullable, so an absent value stays distinguishable from an explicit false.
 */
@Serializable
data class CartItemDto(
    @SerialName("identifier") val identifier: String? = null,
    @SerialName("productId") val productId: ProductId? = null,
    @SerialName("skuIdentifier") val skuIdentifier: SkuId? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("color") val color: String? = null,
    @SerialName("size") val size: String? = null,
    @SerialName("material") val material: String? = null,
    @SerialName("isExclusive") val isExclusive: Boolean = false,
    @SerialName("mainImageURL") val mainImage: String? = null,
    @SerialName("images") val images: List<ImageUrlDto>? = null,
    @SerialName("isAvailable") val isAvailable: Boolean = false,
    @SerialName("quantity") val quantity: Int,
    @SerialName("priceInfo") val priceInformation: CartPriceInformationDto,
    @SerialName("isBackOrder") val isBackOrder: Boolean? = null,
    @SerialName("isPreOrder") val isPreOrder: Boolean? = null,
    @SerialName("disclaimers") val disclaimerDto: ProductDisclaimerDto? = null,
    @SerialName("commercialTag") val commercialTag: String? = null,
    @SerialName("bundle") val bundleDto: BundleDto? = null,
    @SerialName("customizations") val customization: CartItemCustomizationDto? = null,
    @SerialName("isQuantityEditable") val isQuantityEditable: Boolean = false,
    @SerialName("isWishlistEligible") val isWishlistEligible: Boolean = true
)
