/*
 * Turns cart tracking events into analytics hits. toCartInfo flattens a CartUiModel into
 * comma-joined quantity and price strings, a SKU list and a currency, and most branches of
 * toAnalyticsHit attach those values as additional properties. Branches that need the cart wrap
 * their work in cart?.run, so they give null when no cart is passed. The single-item and wishlist
 * branches read only the event's own data. The checkout branch always builds a hit, leaving cart
 * fields null or empty when there is no cart.
 */
package com.lanteren.android.presentation.screen.cart.models

import com.lanteren.android.core.extensions.toIntegerString
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel.Companion.checkId
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.ECommerceValues
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Each list keeps cart item order, so the nth entries of quantity, price and productSkus belong to
 * the same item; for items with quantities 1 and 3, quantity is "1,3". An item with no total price
 * contributes 0.0 before toIntegerString.
 */
fun CartUiModel.toCartInfo(): CartInfo {
    // find keeps only a true value, so backOrderStatus is true when any item matches the
    // back-order rules and null otherwise, never false.
    val backOrderStatus = cartItems.map { it.matchBackOrderRules }.find { it == true }
    val quantity = cartItems.map { it.quantity.toString() }.joinToString(",") {it}
    val price = cartItems.map {(it.priceInfo?.totalAmount?.priceRaw ?: 0.0).toIntegerString() }.joinToString(",") {it}
    val productSkus = cartItems.map { checkId(it.sku) }
    // Currency comes from the cart-level total, not from the items, and is empty when that total
    // is missing.
    val currency = priceInfo?.totalAmount?.currency ?: ""
    return CartInfo(backOrderStatus, quantity, price, productSkus, currency)
}

/**
 * The when is the return value, so every CartTrackingUiModel case needs a branch here; a null
 * result means no hit is built.
 */
fun CartTrackingUiModel.toAnalyticsHit(cart: CartUiModel?): Hit? {
    return when (this) {
        // FullScreen is the only case sent as a screen hit rather than an event hit.
        CartTrackingUiModel.FullScreen -> cart?.run {
            val cartInfo = toCartInfo()
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "LVPass/cart",
                pageType = "cart",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(cartInfo.productSkus),
                    AdditionalProperty.Currency(cartInfo.currency),
                    AdditionalProperty.BackOrderStatus(cartInfo.backOrderStatus),
                    AdditionalProperty.Quantity(cartInfo.quantity),
                    AdditionalProperty.Price(cartInfo.price)

                ),
                pageName = null
            )
        }
        // Sends the same five cart-wide properties as FullScreen, under a fixed event category.
        CartTrackingUiModel.SamplesSectionClick -> cart?.run {
            val cartInfo = toCartInfo()
            Hit.EventHit.DefaultEventHit(
                eventScreen = "buypath/myshoppingbag",
                eventAction = null,
                eventLabel = "cart_page",
                eventCategory = "open_perfumes_samples",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(cartInfo.productSkus),
                    AdditionalProperty.Currency(cartInfo.currency),
                    AdditionalProperty.BackOrderStatus(cartInfo.backOrderStatus),
                    AdditionalProperty.Quantity(cartInfo.quantity),
                    AdditionalProperty.Price(cartInfo.price)

                )
            )
        }
        is CartTrackingUiModel.SamplesSelected -> cart?.run {
            // Sends the same cart properties as the other cart events, plus the chosen perfume as
            // ContentId.
            val cartInfo = toCartInfo()
            Hit.EventHit.DefaultEventHit(
                eventScreen = "buypath/myshoppingbag",
                eventAction = null,
                eventLabel = "cart_page",
                eventCategory = "perfume_sample_selection",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(cartInfo.productSkus),
                    AdditionalProperty.Currency(cartInfo.currency),
                    AdditionalProperty.BackOrderStatus(cartInfo.backOrderStatus),
                    AdditionalProperty.Quantity(cartInfo.quantity),
                    AdditionalProperty.Price(cartInfo.price),
                    AdditionalProperty.ContentId(selectedPerfumeId)
                )
            )
        }
        is CartTrackingUiModel.SimpleClickWithCart -> cart?.run {
            // The event's own action string becomes the category, so this one branch serves many
            // cart-wide clicks.
            val cartInfo = toCartInfo()
            Hit.EventHit.DefaultEventHit(
                eventScreen = "buypath/myshoppingbag",
                eventAction = null,
                eventLabel = "cart_page",
                eventCategory = action,
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(cartInfo.productSkus),
                    AdditionalProperty.Currency(cartInfo.currency),
                    AdditionalProperty.BackOrderStatus(cartInfo.backOrderStatus),
                    AdditionalProperty.Quantity(cartInfo.quantity),
                    AdditionalProperty.Price(cartInfo.price)

                )
            )
        }
        is CartTrackingUiModel.SimpleItem -> Hit.EventHit.DefaultEventHit(
            eventScreen = "buypath/myshoppingbag",
            eventLabel = "cart_page",
            eventAction = cartItem.sku.id,
            eventCategory = action,
            additionalProperties = listOf(
                AdditionalProperty.ProductSku(listOf(checkId(cartItem.sku))),
                AdditionalProperty.Currency(cartItem.priceInfo?.totalAmount?.currency ?: ""),
                AdditionalProperty.Price((cartItem.priceInfo?.totalAmount?.priceRaw ?: 0.0).toIntegerString()),
                AdditionalProperty.Quantity((newQuantity ?: cartItem.quantity.toString())),
                AdditionalProperty.BackOrderStatus(cartItem.matchBackOrderRules)
            )
        )
        is CartTrackingUiModel.ProceedToCheckoutClick -> {
            // cart may be null here, so cartInfo is nullable. The hit is still sent, with null
            // quantity, price and back-order status and an empty currency.
            val cartInfo = cart?.toCartInfo()
            Hit.EventHit.BeginCheckoutEventHit(
                eventScreen = "buypath/myshoppingbag",
                eventLabel = eventLabel,
                eventCategory = "cart_page",
                eventAction = "proceed_checkout",
                joinedProductSkuList = cart?.cartItems?.joinToString(",") { it.sku.id },
                currency = cartInfo?.currency ?: "",
                quantity = cartInfo?.quantity,
                price = cartInfo?.price,
                backOrderStatus = cartInfo?.backOrderStatus,

                productList = cart?.cartItems?.map {
                    // Per-item price stays a raw nullable number here, unlike the cart-wide price
                    // strings. The SKU goes through checkId, while joinedProductSkuList above uses
                    // the plain sku.id. With no cart the list is empty.
                    ECommerceValues(
                        sku = checkId(it.sku),
                        productName = it.skuDisplayName,
                        category = null,
                        quantity = it.quantity.toDouble(),
                        price = it?.priceInfo?.totalAmount?.priceRaw,
                        currency = it?.priceInfo?.totalAmount?.currency
                    )

                } ?: emptyList()
            )
        }
        is CartTrackingUiModel.AddToWishlistEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "buypath/myshoppingbag",
            eventLabel = "cart_page",
            eventAction = "AddToWishlist",
            eventCategory = "e-commerce_interaction",
            additionalProperties = listOf(
                AdditionalProperty.ProductSku(listOf(checkId(sku)))
            )
        )
        is CartTrackingUiModel.AddToWishlistSuccessEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "buypath/myshoppingbag",
            eventLabel = "cart_page",
            eventAction = "AddToWishlist/Success",
            eventCategory = "e-commerce_interaction",
            additionalProperties = listOf(
                AdditionalProperty.ProductSku(listOf(checkId(sku)))
            )
        )
        is CartTrackingUiModel.ShoppingBagToggle -> cart?.run {
            // isShoppingBagSelected picks the category: true sends add_shopping_bag and false
            // sends remove_shopping_bag.
            val cartInfo = toCartInfo()
            Hit.EventHit.DefaultEventHit(
                eventScreen = "buypath/myshoppingbag",
                eventAction = null,
                eventLabel = "cart_page",
                eventCategory =
                if (isShoppingBagSelected) "add_shopping_bag" else "remove_shopping_bag",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(cartInfo.productSkus),
                    AdditionalProperty.Currency(cartInfo.currency),
                    AdditionalProperty.BackOrderStatus(cartInfo.backOrderStatus),
                    AdditionalProperty.Quantity(cartInfo.quantity),
                    AdditionalProperty.Price(cartInfo.price)

                )
            )
        }
        is CartTrackingUiModel.OOSItemClick -> cart?.run {
            // Only the clicked item's SKU is sent, as eventAction. The ProductSku property is left
            // out, while currency, quantity, price and back-order status still describe the whole
            // cart.
            val cartInfo = toCartInfo()
            Hit.EventHit.DefaultEventHit(
                eventScreen = "buypath/myshoppingbag",
                eventLabel = "cart_page",
                eventAction = cartItem.sku.id,
                eventCategory = "out_of_stock",
                additionalProperties = listOf(
                    AdditionalProperty.Currency(cartInfo.currency),
                    AdditionalProperty.BackOrderStatus(cartInfo.backOrderStatus),
                    AdditionalProperty.Quantity(cartInfo.quantity),
                    AdditionalProperty.Price(cartInfo.price)

                )
            )
        }
    }
}
