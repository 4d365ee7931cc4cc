/*
 * Converts cart response DTOs into domain cart models. toCartResponse is the entry point: it maps
 * the cart through toCart, which hands items, prices, the shopping bag and samples to the smaller
 * mappers. Each error becomes a CartMultipleError. Nullable DTO fields are collapsed to defaults:
 * null strings become empty, null lists become empty lists, and nullable booleans count only when
 * explicitly true, so the domain models get non-null values there.
 */
package com.lanteren.android.data.dto.cart.bff.mapper

import com.lanteren.android.data.dto.cart.bff.CartDto
import com.lanteren.android.data.dto.cart.bff.CartItemDto
import com.lanteren.android.data.dto.cart.bff.CartResponseMultipleDto
import com.lanteren.android.data.dto.cart.bff.CartSampleDto
import com.lanteren.android.data.dto.cart.bff.CartSampleItemDto
import com.lanteren.android.data.dto.cart.bff.ImageUrlDto
import com.lanteren.android.data.dto.cart.bff.ShoppingBagDto
import com.lanteren.android.data.dto.cart.common.CartErrorCodeDto
import com.lanteren.android.data.dto.cart.common.CartErrorDto
import com.lanteren.android.data.dto.pdp.mapper.toCustomizationConfiguration
import com.lanteren.android.data.dto.pdp.mapper.toProductDisclaimer
import com.lanteren.foundation.model.domain.error.cart.CartMultipleError
import com.lanteren.foundation.model.domain.error.cart.GenericCartError
import com.lanteren.foundation.model.domain.error.cart.MaxPersonalizationQuantityReached
import com.lanteren.foundation.model.domain.error.cart.MaxQuantityReached
import com.lanteren.foundation.model.domain.error.cart.MaxSkuQuantityReached
import com.lanteren.foundation.model.domain.error.cart.OutOfStockError
import com.lanteren.foundation.model.domain.model.cart.Cart
import com.lanteren.foundation.model.domain.model.cart.CartItem
import com.lanteren.foundation.model.domain.model.cart.CartResponse
import com.lanteren.foundation.model.domain.model.cart.CartSample
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import com.lanteren.foundation.model.domain.model.cart.PerfumeSample
import com.lanteren.foundation.model.domain.model.cart.ShoppingBag
import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.ProductImage
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * A missing errors list yields an empty list rather than null, so callers can iterate without a
 * null check.
 */
fun CartResponseMultipleDto.toCartResponse() = CartResponse(cart = cart.toCart(),
        errors = errors?.map { error -> error.toCartMultipleError() } ?: emptyList())

/**
 * The error's scope becomes the SKU it applies to. Error codes without a dedicated branch fall
 * through to GenericCartError, and a null message becomes an empty string in every branch.
 */
internal fun CartErrorDto.toCartMultipleError() = CartMultipleError(
        skuId = this.scope,
        error = when (errorCode) {
            CartErrorCodeDto.MAX_QUANTITY -> MaxQuantityReached(errorMessage = message ?: "")
            CartErrorCodeDto.MAX_QUANTITY_BY_SKU -> MaxSkuQuantityReached(errorMessage = message ?: "")
            CartErrorCodeDto.OUT_OF_STOCK -> OutOfStockError(errorMessage = message ?: "")
            CartErrorCodeDto.MAX_QUANTITY_PERSONALIZATION -> MaxPersonalizationQuantityReached(
                    errorMessage = message ?: "")
            else -> GenericCartError(errorMessage = message ?: "")
        }
)

/**
 * Arguments are positional, so their order must match the Cart constructor. A gift message takes
 * precedence over a blank card: giftMessage "Happy birthday" with blankCard true gives Message,
 * giftMessage "  " with blankCard true gives Blank, and neither gives None. The samples flag is
 * true only when samples exist and hold at least one item, so a null samples object yields false
 * and a null CartSample.
 */
internal fun CartDto.toCart() = Cart(
        cartIdentifier ?: "",
        itemCount,
        items?.map { item -> item.toCartItem() } ?: emptyList(),
        priceInformation?.toCartPriceInformation(),
        if (!giftMessage.isNullOrBlank()) {
            // isNullOrBlank's contract lets the compiler treat giftMessage as non-null here.
            GiftOption.Message(giftMessage)
        } else if (blankCard == true) {
            GiftOption.Blank
        } else {
            GiftOption.None
        },
        displayTax == true,
        shoppingBag.toShoppingBag(),
        !samples?.items.isNullOrEmpty(),
        samples?.toCartSample(),
        isPaypalEnabled == true
)

/**
 * Bundled items cannot have their quantity edited; a bundle's children are listed by SKU.
 */
private fun CartItemDto.toCartItem() = CartItem(
        SkuId.orEmpty(skuIdentifier),
        priceInformation.toCartPriceInformation(),
        isExclusive,
        quantity,
        color,
        size,
        mainImage,
        name ?: "",
        material ?: "",
        identifier ?: "",
        productId ?: ProductId.EMPTY,
        images?.toProductImages(),
        description,
        true,
        isAvailable = isAvailable,
        bundle = bundleDto != null,
        bundleParent = !bundleDto?.children.isNullOrEmpty(),
        isBaby = false,
        comboSkuDisplayName = bundleDto?.comboSkuDisplayName ?: "",
        bundleChildSkus = bundleDto?.children?.map { SkuId.orEmpty(it.skuIdentifier) } ?: emptyList(),
        commercialTag = commercialTag,
        matchPreOrderRules = isPreOrder == true,
        matchBackOrderRules = isBackOrder == true,
        disclaimer = disclaimerDto?.toProductDisclaimer(),
        customization = customization?.configuration?.toCustomizationConfiguration(),
        isQuantityEditable = isQuantityEditable && bundleDto == null,
        isWishlistEligible = isWishlistEligible,
)

/**
 * Each URL becomes one ProductImage, keeping the DTO order.
 */
private fun List<ImageUrlDto>.toProductImages() = map { image -> ProductImage(image.url) }

/**
 * Null eligibility or request flags are treated as false.
 */
private fun ShoppingBagDto.toShoppingBag() = ShoppingBag(isElligible == true, isRequested == true)

/**
 * The last argument repeats the non-empty check, so an empty items list yields a sample with no
 * perfumes and that flag false.
 */
private fun CartSampleDto.toCartSample() = CartSample(
        items.map { sample -> sample.toPerfumeSample() },
        maxSelectionCount,
        items.isNotEmpty()
)

/**
 * identifier fills both of the first two PerfumeSample parameters.
 */
internal fun CartSampleItemDto.toPerfumeSample() =
        PerfumeSample(identifier, identifier, name, description, imageUrl, isSelected)
