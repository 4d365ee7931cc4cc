package com.lanteren.android.presentation.screen.cart.models

import com.lanteren.android.core.extensions.toIntegerString
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel.Companion.checkId
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.ECommerceValues
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.product.SkuId

fun CartUiModel.toCartInfo(): CartInfo {
    // Yields true if any item matches the back-order rules, otherwise null; it is never false, so
    // an empty cart or one with no back-ordered items reports null.
    val backOrderStatus = cartItems.map { it.matchBackOrderRules }.find { it == true }
    // One comma-joined entry per item in cart order, e.g. quantities 1 and 3 give "1,3"; an empty
    // cart gives an empty string.
    val quantity = cartItems.map { it.quantity.toString() }.joinToString(",") {it}
    // Same order as the quantities so positions line up per item; an item with no total amount
    // counts as 0.0 before conversion to an integer string.
    val price = cartItems.map {(it.priceInfo?.totalAmount?.priceRaw ?: 0.0).toIntegerString() }.joinToString(",") {it}
    // Wraps each item's sku after checkId, keeping cart order so it lines up with the quantity and
    // price lists.
    val productSkus = cartItems.map { SkuId(it.sku.checkId()) }
    // Falls back to an empty string when the cart has no price information.
    val currency = priceInfo?.totalAmount?.currency ?: ""
    return CartInfo(backOrderStatus, quantity, price, productSkus, currency)
}

/**
 * Returns null for the cart-based cases when no cart is given; the item, wishlist and checkout
 * cases still produce a hit without one.
 */
fun CartTrackingUiModel.toAnalyticsHit(cart: CartUiModel?): Hit? {
    return when (this) {
        // Screen hit carrying the cart summary; skipped entirely if the cart is null.
        CartTrackingUiModel.FullScreen -> cart?.run {
            val cartInfo = toCartInfo()
            Hit.ScreenHit.DefaultScreenHit(
                name = "LVPass/cart",
                siteSectionNavPath = "cart",
                additionnalProperties = listOf(
                    AdditionalProperty.ProductSku(cartInfo.productSkus),
                    AdditionalProperty.Currency(cartInfo.currency),
                    AdditionalProperty.BackOrderStatus(cartInfo.backOrderStatus),
                    AdditionalProperty.Quantity(cartInfo.quantity),
                    AdditionalProperty.Price(cartInfo.price)

                )
            )
        }
        // Event for opening the samples section; needs a cart for its summary properties.
        CartTrackingUiModel.SamplesSectionClick -> cart?.run {
            val cartInfo = toCartInfo()
            Hit.EventHit.DefaultEventHit(
                siteSectionNavPath = "buypath/myshoppingbag",
                eventName = null,
                linkName = "cart_page",
                nonInteractionValue = "open_perfumes_samples",
                additionnalProperties = listOf(
                    AdditionalProperty.ProductSku(cartInfo.productSkus),
                    AdditionalProperty.Currency(cartInfo.currency),
                    AdditionalProperty.BackOrderStatus(cartInfo.backOrderStatus),
                    AdditionalProperty.Quantity(cartInfo.quantity),
                    AdditionalProperty.Price(cartInfo.price)

                )
            )
        }
        is CartTrackingUiModel.SamplesSelected -> cart?.run {
            // Same properties as the samples click, plus the id of the chosen perfume as content
            // id.
            val cartInfo = toCartInfo()
            Hit.EventHit.DefaultEventHit(
                siteSectionNavPath = "buypath/myshoppingbag",
                eventName = null,
                linkName = "cart_page",
                nonInteractionValue = "perfume_sample_selection",
                additionnalProperties = listOf(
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
            // The action label is passed through unchanged as the non-interaction value.
            val cartInfo = toCartInfo()
            Hit.EventHit.DefaultEventHit(
                siteSectionNavPath = "buypath/myshoppingbag",
                eventName = null,
                linkName = "cart_page",
                nonInteractionValue = action,
                additionnalProperties = listOf(
                    AdditionalProperty.ProductSku(cartInfo.productSkus),
                    AdditionalProperty.Currency(cartInfo.currency),
                    AdditionalProperty.BackOrderStatus(cartInfo.backOrderStatus),
                    AdditionalProperty.Quantity(cartInfo.quantity),
                    AdditionalProperty.Price(cartInfo.price)

                )
            )
        }
        is CartTrackingUiModel.SimpleItem -> Hit.EventHit.DefaultEventHit(
            siteSectionNavPath = "buypath/myshoppingbag",
            linkName = "cart_page",
            eventName = cartItem.sku,
            nonInteractionValue = action,
            additionnalProperties = listOf(
                AdditionalProperty.ProductSku(listOf(SkuId(cartItem.sku.checkId()))),
                AdditionalProperty.Currency(cartItem.priceInfo?.totalAmount?.currency ?: ""),
                AdditionalProperty.Price((cartItem.priceInfo?.totalAmount?.priceRaw ?: 0.0).toIntegerString()),
                AdditionalProperty.Quantity((newQuantity ?: cartItem.quantity.toString())),
                AdditionalProperty.BackOrderStatus(cartItem.matchBackOrderRules)
            )
        )
        is CartTrackingUiModel.ProceedToCheckoutClick -> {
            // Null cart still yields a checkout hit: currency becomes an empty string, the other
            // summary fields null and the e-commerce list empty.
            val cartInfo = cart?.toCartInfo()
            // The sku list here joins the raw skus, without the checkId step used for the other
            // hits.
            Hit.EventHit.BeginCheckoutEventHit(
                siteSectionNavPath = "buypath/myshoppingbag",
                linkName = eventLabel,
                nonInteractionValue = "cart_page",
                eventName = "proceed_checkout",
                productSku = cart?.cartItems?.joinToString(",") { it.sku },
                currency = cartInfo?.currency ?: "",
                quantity = cartInfo?.quantity,
                price = cartInfo?.price,
                backOrderStatus = cartInfo?.backOrderStatus,

                ecommerceValues = cart?.cartItems?.map {
                    // One entry per cart item; price and currency stay null when the item has no
                    // total amount.
                    ECommerceValues(
                        productSku = it.sku,
                        productName = it.skuDisplayName,
                        quantity = it.quantity.toDouble(),
                        price = it?.priceInfo?.totalAmount?.priceRaw,
                        currency = it?.priceInfo?.totalAmount?.currency
                    )

                } ?: emptyList()
            )
        }
        is CartTrackingUiModel.AddToWishlistEvent -> Hit.EventHit.DefaultEventHit(
            siteSectionNavPath = "buypath/myshoppingbag",
            linkName = "cart_page",
            eventName = "AddToWishlist",
            nonInteractionValue = "e-commerce_interaction",
            additionnalProperties = listOf(
                AdditionalProperty.ProductSku(listOf(SkuId(sku.checkId())))
            )
        )
        is CartTrackingUiModel.AddToWishlistSuccessEvent -> Hit.EventHit.DefaultEventHit(
            siteSectionNavPath = "buypath/myshoppingbag",
            linkName = "cart_page",
            eventName = "AddToWishlist/Success",
            nonInteractionValue = "e-commerce_interaction",
            additionnalProperties = listOf(
                AdditionalProperty.ProductSku(listOf(SkuId(sku.checkId())))
            )
        )
        is CartTrackingUiModel.ShoppingBagToggle -> cart?.run {
            // The value records the bag's new state: "add_shopping_bag" when selected,
            // "remove_shopping_bag" otherwise.
            val cartInfo = toCartInfo()
            Hit.EventHit.DefaultEventHit(
                siteSectionNavPath = "buypath/myshoppingbag",
                eventName = null,
                linkName = "cart_page",
                nonInteractionValue =
                if (isShoppingBagSelected) "add_shopping_bag" else "remove_shopping_bag",
                additionnalProperties = listOf(
                    AdditionalProperty.ProductSku(cartInfo.productSkus),
                    AdditionalProperty.Currency(cartInfo.currency),
                    AdditionalProperty.BackOrderStatus(cartInfo.backOrderStatus),
                    AdditionalProperty.Quantity(cartInfo.quantity),
                    AdditionalProperty.Price(cartInfo.price)

                )
            )
        }
        is CartTrackingUiModel.OOSItemClick -> cart?.run {
            // The clicked item's sku goes into the event name; the product sku property is left
            // out of this hit's properties.
            val cartInfo = toCartInfo()
            Hit.EventHit.DefaultEventHit(
                siteSectionNavPath = "buypath/myshoppingbag",
                linkName = "cart_page",
                eventName = cartItem.sku,
                nonInteractionValue = "out_of_stock",
                additionnalProperties = listOf(
                    AdditionalProperty.Currency(cartInfo.currency),
                    AdditionalProperty.BackOrderStatus(cartInfo.backOrderStatus),
                    AdditionalProperty.Quantity(cartInfo.quantity),
                    AdditionalProperty.Price(cartInfo.price)

                )
            )
        }
    }
}
