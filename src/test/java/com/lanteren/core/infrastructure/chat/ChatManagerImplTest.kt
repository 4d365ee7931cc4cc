/*
 * Drives ChatManagerImpl and ChatTrackerImpl against one real InsideClient that both share. SDK
 * callbacks on the client's chat adapter change the manager's chat state and events, the chat's
 * web view exists only over an attached activity, and the tracker writes the client's cart. Logger
 * and UrlVerifier are proxies, and the verifier answers false to every call.
 */
package com.lanteren.core.infrastructure.chat

import android.app.Activity
import android.widget.FrameLayout
import com.lanteren.android.testing.fake
import com.lanteren.foundation.contracts.link.UrlVerifier
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.chat.ChatProductModel
import com.lanteren.foundation.model.domain.model.chat.ChatResponseEvent
import com.lanteren.foundation.model.domain.model.config.ZenbeRixConfig
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.zenberix.insidewebsdkandroid.InsideClient
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatManagerImplTest {

    private val logger = fake<Logger> { _, _ -> null }
    private val client = InsideClient()
    private val tracker = ChatTrackerImpl(logger, client)
    private val manager = ChatManagerImpl(client, tracker, fake<UrlVerifier> { _, _ -> false }, logger)
    private val config = ZenbeRixConfig("https://chat.invalid", "account", "https://site.invalid", "sub", "LVBridge")

    /**
     * Each call builds a new resumed activity with an empty FrameLayout as content, so two calls
     * give two distinct hosts.
     */
    private fun activity(): Activity =
        Robolectric.buildActivity(Activity::class.java).setup().get().apply { setContentView(FrameLayout(this)) }

    @Test
    fun `sdk callbacks drive the chat state and the events`() {
        // The state starts false and follows onChatAvailable and disconnectFromChat; notifications
        // are checked as the last entry of chatEvent's replay cache.
        val adapter = client.chatAdapter!!
        assertEquals(false, manager.getChatState().value)
        adapter.onChatAvailable()
        assertEquals(true, manager.getChatState().value)

        adapter.unReadCount(1)
        assertEquals(ChatResponseEvent.UiNotification.UnReadCountNotification(1), manager.chatEvent.replayCache.last())
        adapter.onChatClosing()
        assertEquals(ChatResponseEvent.UiNotification.ChatIsClosedUiNotification, manager.chatEvent.replayCache.last())
        adapter.disconnectFromChat()
        assertEquals(false, manager.getChatState().value)
    }

    @Test
    fun `the chat starts only over an attached activity and only that activity tears it down`() {
        // Configuring with no activity attached creates no web view; after attachActivity the same
        // config builds one whose context is the host and whose bridge name is the config's last
        // argument.
        manager.configure(config)
        assertNull(client.webView)

        val host = activity()
        manager.attachActivity(host)
        manager.configure(config)
        val webView = client.webView
        assertNotNull(webView)
        assertSame(host, webView!!.context)
        assertEquals("LVBridge", client.bridgeName)

        // Detaching an activity that was never attached leaves the web view in place; only
        // detaching the host clears it and resets the user's id to the empty string.
        manager.detachActivity(activity())
        assertSame(webView, client.webView)

        manager.detachActivity(host)
        assertNull(client.webView)
        assertEquals("", client.user.userId)
    }

    @Test
    fun `cart tracking keeps the chat's cart and clears it when the order completes`() {
        val bag = ChatProductModel("Bag", null, "https://shop.invalid/bag", BigDecimal("1200"), "bags", SkuId("M1"), 1, "EUR")
        tracker.addItem(bag, 1)
        // The cart is read once, and the later asserts see the tracker change this same object.
        // Items are keyed by the product's SKU id, and the currency comes from the product.
        val cart = client.cart
        assertTrue(cart.itemMap.containsKey("M1"))
        assertEquals(BigDecimal.ONE, cart.orderTotal)
        assertEquals("EUR", cart.currency)
        assertFalse(cart.update)

        tracker.removeItem(bag, 0)
        assertTrue(cart.itemMap.isEmpty())

        tracker.completeOrder("order-1")
        assertEquals("order-1", cart.orderId)
        assertNull(client.cartValue)
    }
}
