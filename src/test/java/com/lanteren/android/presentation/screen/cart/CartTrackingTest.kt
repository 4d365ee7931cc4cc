/*
 * Tests how CartTrackingUiModel events become analytics hits through toAnalyticsHit. A full-screen
 * view with a cart becomes a ScreenHit whose properties are collected over every item in cart
 * order. Quantity changes and removals become EventHits carrying the item's SKU and a quantity.
 * Proceeding to checkout becomes a BeginCheckoutEventHit even when there is no cart. The helpers
 * build complete item and cart models with fixed defaults; the cart's total is the sum of its
 * items' totals.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.cart.models.CartPriceInformationUiModel
import com.lanteren.android.presentation.screen.cart.models.CartPriceUiModel
import com.lanteren.android.presentation.screen.cart.models.CartTrackingUiModel
import com.lanteren.android.presentation.screen.cart.models.CartUiModel
import com.lanteren.android.presentation.screen.cart.models.toAnalyticsHit
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import com.lanteren.foundation.model.domain.model.cart.ShoppingBag
import com.lanteren.foundation.model.domain.model.product.SkuId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CartTrackingTest {

    /**
     * Only the total amount varies; tax is always 0 and the other amounts are null.
     */
    private fun price(amount: Double) = CartPriceInformationUiModel(
        totalAmount = CartPriceUiModel(amount, "$amount €", "EUR"),
        taxAmount = CartPriceUiModel(0.0, "0 €", "EUR"),
        shippingAmount = null,
        unitAmount = null,
        totalTaxIncludedAmount = null,
        taxDetails = null,
    )

    private fun item(sku: String, quantity: Int, amount: Double, backOrder: Boolean) = CartItemUiModel(
        sku = SkuIdUiModel(sku), priceInfo = price(amount), isExclusive = false, quantity = quantity,
        color = null, size = null, imageUrl = null, skuDisplayName = "Bag $sku",
        productMaterialDisplayName = "", identifier = "line-$sku", productId = ProductIdUiModel("p-$sku"),
        images = null, eligibleShoppingBag = true, detailedDescription = null, isAvailable = true,
        bundle = false, bundleParent = false, isBaby = false, comboSkuDisplayName = "",
        bundleChildSkus = emptyList(), commercialTag = null, matchPreOrderRules = false,
        matchBackOrderRules = backOrder, disclaimer = null, customization = null,
        isQuantityEditable = true, isWishlistEligible = true,
    )

    /**
     * The cart total is the sum of item totals; the !! holds because item() always sets priceInfo.
     */
    private fun cart(vararg items: CartItemUiModel) = CartUiModel(
        identifier = "cart-1", itemCount = items.sumOf { it.quantity }, cartItems = items.toList(),
        priceInfo = price(items.sumOf { it.priceInfo!!.totalAmount.priceRaw }), giftOption = GiftOption.Blank,
        shoppingBag = ShoppingBag(isEligible = true, isRequested = false), containsPerfume = false,
        cartSamples = null, isPaypalEnabled = false,
    )

    @Test
    fun cartScreenHitSumsUpEveryItemInCartOrder() {
        val bag = item("M1", quantity = 1, amount = 1200.0, backOrder = false)
        val belt = item("M2", quantity = 3, amount = 450.5, backOrder = true)
        // FullScreen with a cart is expected to produce a screen hit, hence the cast.
        val hit = CartTrackingUiModel.FullScreen.toAnalyticsHit(cart(bag, belt)) as Hit.ScreenHit

        assertEquals("LVPass/cart", hit.screenName)
        // Properties come in a fixed order: SKUs, currency, back-order status, quantities, prices.
        // Prices are the raw totals joined by commas, with 1200.0 written as "1200" and 450.5 kept
        // as "450.5". Back-order status is true because M2 is back-ordered.
        assertEquals(
            listOf(
                AdditionalProperty.ProductSku(listOf(SkuId("M1"), SkuId("M2"))),
                AdditionalProperty.Currency("EUR"),
                AdditionalProperty.BackOrderStatus(true),
                AdditionalProperty.Quantity("1,3"),
                AdditionalProperty.Price("1200,450.5"),
            ),
            hit.additionalProperties,
        )
        // Without back-ordered items the status is unknown (null), never false.
        val plain = CartTrackingUiModel.FullScreen.toAnalyticsHit(cart(bag)) as Hit.ScreenHit
        assertTrue(AdditionalProperty.BackOrderStatus(null) in plain.additionalProperties)
        // Cart-based hits are skipped without a cart.
        assertNull(CartTrackingUiModel.FullScreen.toAnalyticsHit(null))
    }

    @Test
    fun quantityChangeAndRemovalReportTheItemAndTheNewQuantity() {
        val belt = item("M2", quantity = 3, amount = 450.0, backOrder = false)
        // The new quantity is passed as the string "2", and no cart is needed for this event.
        val changed = CartTrackingUiModel.ChangeQuantitySucceeded(belt, "2").toAnalyticsHit(null) as Hit.EventHit
        assertEquals("change_quantity_succeeded", changed.eventCategory)
        // The hit carries the new quantity, not the item's previous quantity of 3.
        assertTrue(AdditionalProperty.Quantity("2") in changed.additionalProperties)

        val removed = CartTrackingUiModel.RemoveItemSucceeded(belt).toAnalyticsHit(null) as Hit.EventHit
        // The SKU goes into eventAction, and the reported quantity is the removed item's own
        // quantity, 3.
        assertEquals("remove_succeded", removed.eventCategory)
        assertEquals("M2", removed.eventAction)
        assertTrue(AdditionalProperty.Quantity("3") in removed.additionalProperties)

        // Checkout still reports without a cart, with an empty product list.
        val checkout = CartTrackingUiModel.ProceedToCheckoutClick("pay").toAnalyticsHit(null) as Hit.EventHit.BeginCheckoutEventHit
        assertEquals("proceed_checkout", checkout.eventAction)
        assertEquals("", checkout.currency)
        assertTrue(checkout.productList.isEmpty())
    }
}
