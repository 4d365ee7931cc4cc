/*
 * Builds CartRepositoryImpl over three data sources whose Retrofit clients all point at one
 * MockWebServer. It then checks how a cart response is mapped and what an add-to-cart request
 * looks like. Responses are queued in the order the repository asks for them, and takeRequest
 * reads the recorded requests back in that same order. Every dispatcher is Unconfined, so the
 * repository's suspend calls run straight through inside runBlocking, and the collaborators these
 * paths do not depend on are fakes answering null.
 */
package com.lanteren.android.presentation.legacy.dependonviolation.data.cart.repository

import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.api.bff.publication.PublicationCartApi
import com.lanteren.android.data.api.bff.user.CartApi
import com.lanteren.android.data.api.bff.user.TwistCartApi
import com.lanteren.android.data.api.legacymulesoft.CartLegacyApi
import com.lanteren.android.data.datasource.cart.bff.CartDataSource
import com.lanteren.android.data.datasource.cart.legacy.CartLegacyDataSource
import com.lanteren.android.data.datasource.cart.twist.CartTwistDataSource
import com.lanteren.android.data.net.atg.ATGSessionManager
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.presentation.legacy.violation.data.net.cookiejar.WebkitCookieManagerProxy
import com.lanteren.android.testing.fake
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.error.cart.Empty
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class CartRepositoryImplTest {

    /**
     * The server starts while the field is built, because the next field needs its URL as the base
     * URL. JUnit creates a new instance for each test, so each test gets its own server, shut down
     * in tearDown.
     */
    private val server = MockWebServer().apply { start() }

    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(KotlinxSerializationConverterFactory(appJson).createFactory())
        .build()

    private val dispatchers = object : CoroutineDispatchers {
        override val default = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
        override val main = Dispatchers.Unconfined
    }

    private val repository = CartRepositoryImpl(
        CartDataSource(retrofit.create(CartApi::class.java), retrofit.create(PublicationCartApi::class.java), dispatchers, appJson),
        CartTwistDataSource(retrofit.create(TwistCartApi::class.java), fake<AuthTokenRepository> { _, _ -> null }, dispatchers),
        CartLegacyDataSource(
            fake<Logger> { _, _ -> null }, retrofit.create(CartLegacyApi::class.java), dispatchers,
            fake<ATGSessionManager> { _, _ -> null }, fake<AppConfigRepository> { _, _ -> null }, appJson,
        ),
        WebkitCookieManagerProxy(fake<Logger> { _, _ -> null }, null),
    )

    @After
    fun tearDown() = server.shutdown()

    /**
     * The itemsCount is set apart from the items array, and giftMessage is padded with spaces so
     * that trimming can be checked; items defaults to an empty array.
     */
    private fun cart(itemsCount: Int, items: String = "") = MockResponse().setHeader("Content-Type", "application/json").setBody(
        """{"cartIdentifier":"C1","itemsCount":$itemsCount,"items":[$items],"giftMessage":" Happy day ",
            "shoppingBag":{"elligible":true,"requested":false},"isPaypalEnabled":true}"""
    )

    /**
     * One price block, shared by the parent item and its bundle child.
     */
    private val price = """{"totalAmount":{"priceRaw":10.0,"price":"10 €","currency":"EUR"},"taxAmount":{"priceRaw":2.0,"price":"2 €","currency":"EUR"}}"""

    @Test
    fun theCartIsMappedFromTheBffAndAnEmptyCartIsAFailure() = runBlocking {
        server.enqueue(
            cart(
                1,
                """{"identifier":"L1","skuIdentifier":"M1","name":"Bag","quantity":1,"priceInfo":$price,"isAvailable":true,
                    "isQuantityEditable":true,"isPreOrder":true,
                    "bundle":{"comboSkuDisplayName":"Set","children":[{"skuIdentifier":"M2","quantity":1,"priceInfo":$price}]}}"""
            )
        )
        val cart = repository.getCart().getOrThrow()
        val item = cart.cartItems.single()
        assertEquals(SkuId("M1"), item.sku)
        assertEquals(listOf(SkuId("M2")), item.bundleChildSkus)
        // The bundle object with one child makes the item a bundle parent whose child SKU list is
        // [M2], and isPreOrder surfaces as matchPreOrderRules.
        assertTrue(item.bundle && item.bundleParent && item.matchPreOrderRules && item.isAvailable)
        // A bundle's quantity cannot be edited, whatever the item says.
        assertFalse(item.isQuantityEditable)
        // The padded " Happy day " comes back trimmed, as a Message gift option.
        assertEquals("Happy day", (cart.giftOption as GiftOption.Message).finalMessage)
        // The response's "elligible" key feeds isEligible.
        assertTrue(cart.shoppingBag.isEligible && !cart.shoppingBag.isRequested && cart.isPaypalEnabled)

        // An itemsCount of 0 makes getCart return the Empty failure instead of a cart with no
        // items.
        server.enqueue(cart(0))
        assertTrue(repository.getCart().exceptionOrNull() is Empty)
    }

    @Test
    fun addingAProductSendsEachCustomizationAsAnItemOfItsSku() = runBlocking {
        // The add endpoint wraps the cart in a "cart" object, so this body embeds the text read
        // from a fresh cart(1) response.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"cart":${cart(1).getBody()!!.readUtf8()}}"""))
        val cart = repository.addToCart("M1", listOf("K1")).getOrThrow()
        // The count comes from itemsCount: the items array here is empty, yet itemCount is 1.
        assertEquals(1, cart.itemCount)
        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        assertEquals("/v2/cart/add/M1", request.path)
        // The product SKU appears in the path and again in each item, paired with one
        // customization identifier for each entry of the list passed to addToCart.
        assertEquals("""{"items":[{"skuId":"M1","customizationIdentifier":"K1"}]}""", request.body.readUtf8())
    }
}
