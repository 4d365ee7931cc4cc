package com.lanteren.core.infrastructure.chat

import com.zenberix.insidewebsdkandroid.InsideClient
import com.zenberix.insidewebsdkandroid.models.InsideCartItem
import com.zenberix.insidewebsdkandroid.models.InsideViewType
import com.lanteren.foundation.contracts.chat.ChatTracker
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.chat.ChatProductModel
import com.lanteren.foundation.model.domain.model.chat.ScreenOrigin
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import javax.inject.Inject

/**
 * Provides tracking capabilities for the ZenbeRix Inside SDK.
 */
public class ChatTrackerImpl @Inject constructor(
    private val logger: Logger,
    private val insideClient: InsideClient,
) : ChatTracker {
    /**
     * Sends tracking meta data related to the current user.
     *
     * When the user id, name and email are all blank, the user is tracked as unknown.
     *
     * @param userId The user id of the user
     * @param userName The user name of the user
     * @param userEmail The email of the user
     * @param language The selected user language of the app
     */
    override fun trackUser(
        userId: String,
        userName: String,
        userEmail: String,
        language: String,
    ) {
        // A user counts as unknown only when id, name and email are all blank. A single non-blank
        // field sends the real values, blanks included.
        if (userId.isBlank() && userName.isBlank() && userEmail.isBlank()) {
            logger.logSafeD(TAG, "trackUser unconnected user")
            insideClient.trackUser2(
                "unknown",
                "unknown",
                HashMap<String, String>().apply {
                    put("language", language)
                },
            )
        } else {
            logger.logSafeD(TAG, "trackUser $userId $userName $userEmail")
            insideClient.trackUser2(
                userId,
                userName,
                HashMap<String, String>().apply {
                    put("email", userEmail)
                    // The email is sent under both the email key and the salesforce_id key.
                    put("salesforce_id", userEmail)
                    put("language", language)
                },
            )
        }
    }

    /**
     * Sends metadata about the user-viewed product.
     *
     * @param product The product that has been viewed.
     */
    override fun trackProductView(product: ChatProductModel) {
        logger.logSafeD(TAG, "trackProduct $product")

        trackView(
            type = InsideViewType.Product,
            name = product.name,
            product = product,
        )
    }

    /**
     * Stops tracking the current user.
     */
    override fun trackChatClosed() {
        logger.logSafeD(TAG, "unTrackUser")
        insideClient.resetUser()
    }

    /**
     * Sends the viewed category to ZenbeRix. Blank or null categories are ignored.
     *
     * @param category the category viewed by the user
     * @param url sent as category when no product is given
     */
    override fun trackCategory(
        category: String,
        url: String,
    ) {
        // Null or blank categories are dropped without logging or tracking.
        if (category != null && !category.isBlank()) {
            logger.logSafeD(TAG, "trackCategory $category $url")
            trackView(InsideViewType.ProductCategory, category, url)
        }
    }

    /**
     * Sends a cart update metadata about the product removed from the cart. A [quantity] should be
     * provided to reflect the total number of item in the cart.
     *
     * @param product The product that has been removed
     * @param quantity The total quantity of items remaining in the cart
     */
    override fun removeItem(product: ChatProductModel, quantity: Int) {
        logger.logSafeD(TAG, "removeItem")

        // Removal is skipped when skuId is null, but the cart total below is still updated and
        // sent.
        insideClient.cart.let { cart ->
            product.skuId?.let {
                cart.itemMap.remove(it.id)
                cart.update = true
            }
        }

        insideClient.cart.apply {
            // orderTotal holds the caller's item count, not a sum of the cart's entries.
            orderTotal = quantity.toBigDecimal()
            update = true
        }

        insideClient.sendCartItems()
    }

    /**
     * Clears any existing cart state.
     */
    override fun trackChatStarted() {
        logger.logSafeD(TAG, "clearCart")

        insideClient.cart.run {
            itemMap.clear()
            update = true
        }

        insideClient.cart.apply {
            orderTotal = 0.toBigDecimal()
            update = true
        }

        insideClient.sendCartItems()
    }

    /**
     * Sends a cart update metadata about a product already in the cart, which should contain the
     * sku, the name and the price of the product. A [total] should be provided to reflect the total
     * number of item in the cart.
     *
     * @param product The product that has been updated
     * @param quantity The quantity of this product
     * @param total The total quantity of items in the cart
     */
    override fun updateItem(
        product: ChatProductModel,
        quantity: Int,
        total: Int,
    ) {
        logger.logSafeD(TAG, "updateItem $product")

        insideClient.cart.apply {
            // Currency falls back to USD when the product has none, and is set before any item is
            // written.
            currency = product.currency ?: "USD"
        }

        insideClient.cart.apply {
            val skuId = product.skuId
            val name = product.name
            val price = product.price
            val categoryId = product.categoryId
            val mainImageUrl = product.mainImageUrl
            // Throws before touching the cart, so the currency set above is the only change left
            // behind on failure.
            if (skuId == null || name == null || price == null) {
                throw IllegalArgumentException("sku, name and price can not be null")
            }
            // only a product already in the cart is updated
            if (quantity > 0 && itemMap.containsKey(skuId.id)) {
                val item = InsideCartItem(skuId.id, name, price, quantity, categoryId, mainImageUrl)
                itemMap.put(item.sku, item)
                update = true
            }
        }

        insideClient.cart.apply {
            orderTotal = total.toBigDecimal()
            update = true
        }

        insideClient.sendCartItems()
    }

    /**
     * Sends the current view state to ZenbeRix SDK.
     *
     * @param screenType The type of the screen
     */
    override fun trackScreenView(screenType: ScreenType) {
        logger.logSafeD(TAG, "setView $screenType")

        val viewType =
            when (screenType.origin) {
                ScreenOrigin.CHECKOUT -> InsideViewType.Checkout
                ScreenOrigin.HOME -> InsideViewType.Home
                ScreenOrigin.OTHER -> InsideViewType.Other
            }

        trackView(
            type = viewType,
            name = screenType.screen,
            careServices = screenType == ScreenType.DISTANT_CARE,
        )
    }

    /**
     * Completes the current order, sends the order confirmation view and clears the cart.
     *
     * @param orderId The id of the completed order
     */
    override fun completeOrder(orderId: String) {
        logger.logSafeD(TAG, "completeOrder")

        // The order total is read before the cart is marked complete, so the completion payload
        // carries the total the cart had.
        val orderTotal = insideClient.cart.orderTotal
        insideClient.cart.apply {
            this.orderId = orderId
            this.orderTotal = orderTotal
            complete = true
            update = true
        }

        insideClient.sendCartItems()
        trackView(InsideViewType.OrderConfirmed, "Order Confirmed")

        // After confirmation the order cart is emptied and reset, then sent as trackOrder, when the
        // cart is set. It is cleared last so it is not reused.
        insideClient.cartValue?.let { cart ->
            cart.itemMap.clear()
            cart.update = true
            cart.orderTotal = null
            cart.complete = false
            cart.currency = null
            cart.update = true
            insideClient.callJs("trackOrder", cart.getJSON())
        }

        insideClient.dismissProgressDialog()
        insideClient.cartValue = null
    }

    /**
     * Sends a cart update metadata about the product added, which should contain the sku, the name
     * and the price of the product. A [total] should be provided to reflect the total number of
     * item in the cart.
     *
     * @param product The product that has been added
     * @param total The total quantity of items in the cart
     */
    override fun addItem(
        product: ChatProductModel,
        total: Int,
    ) {
        logger.logSafeD(TAG, "addItem $product")

        insideClient.cart.apply {
            currency = product.currency ?: "USD"
        }

        insideClient.cart.apply {
            val skuId = product.skuId
            val name = product.name
            val price = product.price
            val quantity = product.quantity
            val categoryId = product.categoryId
            val mainImageUrl = product.mainImageUrl
            if (skuId == null || name == null || price == null) {
                throw IllegalArgumentException("sku, name and price can not be null")
            }
            // Unlike the update path, any positive quantity inserts or replaces the item whether
            // or not it was already in the cart.
            if (quantity > 0) {
                val item = InsideCartItem(skuId.id, name, price, quantity, categoryId, mainImageUrl)
                itemMap.put(item.sku, item)
                update = true
            }
        }

        insideClient.cart.apply {
            orderTotal = total.toBigDecimal()
            update = true
        }

        insideClient.sendCartItems()
    }

    /**
     * Send a trackView analytics event to the inside client.
     *
     * @param careServices Whether the user has requested a distant care
     */
    private fun trackView(
        type: InsideViewType,
        name: String?,
        urlOrCategory: String? = null,
        product: ChatProductModel? = null,
        careServices: Boolean = false,
    ) {
        // A product's categoryId takes precedence over urlOrCategory. When no product is given,
        // the category string passed in is sent.
        insideClient.trackView2(
            type,
            name,
            product?.mainImageUrl,
            product?.webUrl,
            product?.price,
            product?.categoryId ?: urlOrCategory,
            product?.skuId?.id,
            if (careServices) HashMap<String, String>().apply { put("careServices", "true") } else null,
        )
    }

    internal companion object {
        private const val TAG = "ChatTracker"
    }
}
