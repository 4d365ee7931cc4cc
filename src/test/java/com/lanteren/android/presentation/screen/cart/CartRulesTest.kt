/*
 * Tests cart rules that need no screen. toCartInfo turns a CartUiModel into comma-joined
 * quantities and prices, SKUs, currency and a back-order flag, and anyItemFlagged tells whether
 * any item is unavailable. AddProductToCartUseCase is checked by the calls it makes on a proxy
 * CartRepository. The helpers build full models with fixed defaults, so each test varies only the
 * SKU, quantity, price, availability and back-order fields.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.domain.repository.CartRepository
import com.lanteren.android.domain.usecase.cart.AddProductListToCartUseCase
import com.lanteren.android.domain.usecase.cart.AddProductToCartUseCase
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.cart.models.CartPriceInformationUiModel
import com.lanteren.android.presentation.screen.cart.models.CartPriceUiModel
import com.lanteren.android.presentation.screen.cart.models.CartUiModel
import com.lanteren.android.presentation.screen.cart.models.anyItemFlagged
import com.lanteren.android.presentation.screen.cart.models.toCartInfo
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import com.lanteren.foundation.model.domain.model.cart.ShoppingBag
import com.lanteren.foundation.model.domain.model.product.SkuId
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CartRulesTest {

    /**
     * The raw amount is also used to build the display text, for example 10.0 gives "10.0 EUR".
     */
    private fun price(raw: Double) = CartPriceUiModel(raw, "$raw EUR", "EUR")

    /**
     * A null total leaves priceInfo null, which is how an item without a price is built.
     */
    private fun item(sku: String, quantity: Int, total: Double?, available: Boolean = true, backOrder: Boolean = false) =
        CartItemUiModel(
            sku = SkuIdUiModel(sku), quantity = quantity, isAvailable = available, matchBackOrderRules = backOrder,
            priceInfo = total?.let { CartPriceInformationUiModel(price(it), price(0.0), null, null, null, null) },
            isExclusive = false, color = null, size = null, imageUrl = null, skuDisplayName = sku,
            productMaterialDisplayName = "", identifier = "i-$sku", productId = ProductIdUiModel(sku), images = null,
            eligibleShoppingBag = false, detailedDescription = null, bundle = false, bundleParent = false, isBaby = false,
            comboSkuDisplayName = "", bundleChildSkus = emptyList(), commercialTag = null, matchPreOrderRules = false,
            disclaimer = null, customization = null, isQuantityEditable = true, isWishlistEligible = true,
        )

    /**
     * itemCount is the sum of the items' quantities, while the cart's own price is fixed at
     * 2500.0, because the assertions read only per-item values.
     */
    private fun cart(vararg items: CartItemUiModel) = CartUiModel(
        identifier = "c1", itemCount = items.sumOf { it.quantity }, cartItems = items.toList(),
        priceInfo = CartPriceInformationUiModel(price(2500.0), price(0.0), null, null, null, null),
        giftOption = GiftOption.None, shoppingBag = ShoppingBag(isEligible = true, isRequested = false),
        containsPerfume = false, cartSamples = null, isPaypalEnabled = false,
    )

    @Test
    fun cartTotalsQuantitiesAndFlags() {
        // Worked example: M1 has quantity 1 and costs 1250.0; M2 has quantity 3, no price and is
        // on back order.
        val info = cart(item("M1", 1, 1250.0), item("M2", 3, null, backOrder = true)).toCartInfo()
        // One entry per item in cart order; an item without price counts as 0.
        assertEquals("1,3", info.quantity)
        // Prices follow item order, so this reads 1250 for M1 and 0 for M2, which has no price.
        assertEquals("1250,0", info.price)
        assertEquals(listOf(SkuId("M1"), SkuId("M2")), info.productSkus)
        assertEquals("EUR", info.currency)
        // True because one item, M2, matches the back-order rules.
        assertEquals(true, info.backOrderStatus)
        // A cart with no back-ordered item gives null here, not false.
        assertNull(cart(item("M1", 1, 10.0)).toCartInfo().backOrderStatus)

        // An unavailable item flags the cart, which stops the order.
        assertFalse(cart(item("M1", 1, 10.0)).anyItemFlagged())
        assertTrue(cart(item("M1", 1, 10.0), item("M3", 1, 10.0, available = false)).anyItemFlagged())
    }

    @Test
    fun addToCartSendsTheCustomizationAsItsOnlyItem() = runBlocking {
        val calls = mutableListOf<List<Any?>>()
        // The proxy implements CartRepository by recording each call and returning null. It keeps
        // the method name up to '-', since Kotlin adds a suffix to the names of functions that
        // take inline class parameters. It drops the last argument, which on the JVM is the
        // Continuation of a suspend function, so only the declared arguments remain.
        val repository = Proxy.newProxyInstance(
            CartRepository::class.java.classLoader, arrayOf(CartRepository::class.java)
        ) { _, method, args ->
            calls += listOf(method.name.substringBefore('-')) + args.dropLast(1)
            null
        } as CartRepository
        // AddProductToCartUseCase reaches the repository only through AddProductListToCartUseCase.
        val useCase = AddProductToCartUseCase(AddProductListToCartUseCase(repository))

        useCase.addProductToCart("M1", "engraving-7")
        // A null customization becomes an empty list, not a list holding null.
        useCase.addProductToCart("M2", null)
        assertEquals(listOf(listOf("addToCart", "M1", listOf("engraving-7")), listOf("addToCart", "M2", emptyList<String>())), calls)
    }
}
