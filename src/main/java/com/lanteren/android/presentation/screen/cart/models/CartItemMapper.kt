/*
 * Converts a domain cart item into the cart screen's UI model, and converts that UI model into the
 * product model used by chat. Most fields are copied across, and the ids are rewrapped in their UI
 * id types. The disclaimer is the only derived field: it is built from the item's back-order and
 * pre-order rule flags, its customization, its own disclaimer and its back-order delay bounds, in
 * a fixed order of precedence.
 */
package com.lanteren.android.presentation.screen.cart.models

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.pdp.mappers.toCustomizationConfigurationUiModel
import com.lanteren.android.presentation.screen.pdp.mappers.toProductDisclaimerUiModel
import com.lanteren.android.presentation.screen.pdp.mappers.toShippingDisclaimerUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductDisclaimerUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.cart.CartItem
import com.lanteren.foundation.model.domain.model.chat.ChatProductModel
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.resources.phrase.CoreR
import java.math.BigDecimal

/**
 * The two enabled flags are used only in the delay-bounds branch below. The image URL takes the
 * first entry of images and falls back to imageUrl when the list is null or empty.
 */
fun CartItem.toCartItemUiModel(
    isBackOrderEnabled: Boolean,
    isPreOrderEnabled: Boolean) = CartItemUiModel(
    sku = SkuIdUiModel(sku.id),
    priceInfo = priceInfo?.toUiModel(),
    quantity = quantity,
    size = size,
    color = color,
    imageUrl = images?.firstOrNull()?.url ?: imageUrl,
    skuDisplayName = skuDisplayName,
    productMaterialDisplayName = productMaterialDisplayName,
    identifier = identifier,
    productId = ProductIdUiModel(productId.id),
    images = images,
    eligibleShoppingBag = eligibleShoppingBag,
    isExclusive = isExclusive,
    isOutOfStock = isOutOfStock,
    isAvailable = isAvailable,
    detailedDescription = detailedDescription,
    bundle = bundle,
    bundleParent = bundleParent,
    isBaby = isBaby,
    comboSkuDisplayName = comboSkuDisplayName,
    bundleChildSkus = bundleChildSkus.map {
        SkuIdUiModel(it.id)
    },
    commercialTag = commercialTag,
    disclaimer = when {
        // Without a back-order match, a pre-order match or a customization, the item never gets a
        // disclaimer, even when the domain item has one.
        matchBackOrderRules || matchPreOrderRules || customization != null -> {
            when {
                // The item's own disclaimer wins over every other source; showDisclaimer is true
                // only when the item has a customization.
                disclaimer != null -> disclaimer!!.toProductDisclaimerUiModel(
                    backOrder = matchBackOrderRules,
                    preOrder = matchPreOrderRules,
                    showDisclaimer = customization != null)
                // Both delay bounds must be present; if only one is set, the generic fallback
                // below is used instead.
                backOrderDisclaimerMin != null && backOrderDisclaimerMax != null -> {
                    toShippingDisclaimerUiModel(
                        isBackOrderEnabled,
                        isPreOrderEnabled,
                        matchBackOrderRules,
                        matchPreOrderRules,
                        disclaimer,
                        backOrderDisclaimerMin,
                        backOrderDisclaimerMax,
                        backOrderDisclaimerTimeFormat,
                        null,
                        null
                    )
                }
                else -> {
                    // No delay bounds: fall back to the generic back-order or pre-order message
                    when {
                        // Back-order wins when both rules match. A customized item that matches
                        // neither rule falls through to null, so it ends up with no disclaimer.
                        matchBackOrderRules -> CoreR.string.global_backorder_delay_message
                        matchPreOrderRules -> CoreR.string.pre_order_disclaimer
                        else -> null
                    }?.let {
                        // The fallback disclaimer carries only the message resource id, and its
                        // other two text slots are left empty.
                        val empty = StringResourceUiModel.Empty
                        ProductDisclaimerUiModel(StringResourceUiModel.ResId(it), empty, empty)
                    }
                }
            }
        }
        else -> null
    },
    customization = customization?.toCustomizationConfigurationUiModel(),
    isQuantityEditable = isQuantityEditable,
    matchBackOrderRules = matchBackOrderRules,
    matchPreOrderRules = matchPreOrderRules,
    isWishlistEligible = isWishlistEligible
)

/**
 * The unit price goes through its string form into a BigDecimal, and the currency comes from
 * totalAmount, not unitAmount. Both are null when priceInfo is null.
 */
fun CartItemUiModel.toChatProductModel() = ChatProductModel(
    skuDisplayName,
    imageUrl,
    "",
    priceInfo?.unitAmount?.let { BigDecimal(it.priceRaw.toString()) },
    null,
    SkuId(sku.id),
    quantity,
    priceInfo?.totalAmount?.currency
)
