/*
 * Every call is suspend. Seven of them return Result<Cart>: reading the cart and each change to
 * items, quantity, gift options or samples, so the caller gets a Cart back after the change.
 * Checkout goes through prepareOrder, the checkout URL, PayPal Express set-up (which needs
 * dispatch and AppConfig) and confirmation details. The isTwist flag picks the path for the gift,
 * sample, shopping-bag, PayPal and checkout-URL calls. resetCartContainer returns Unit and reports
 * no failure.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.cart.Cart
import com.lanteren.foundation.model.domain.model.cart.CartContribution
import com.lanteren.foundation.model.domain.model.cart.CheckoutConfirmationDetail
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import com.lanteren.foundation.model.domain.model.cart.PayPalExpress
import com.lanteren.foundation.model.domain.model.cart.PrepareOrder
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * The shopping bag: its content, its items, gift options and the checkout steps.
 */
interface CartRepository {
    suspend fun getCart(): Result<Cart>
    suspend fun getCartContribution(): Result<CartContribution>
    suspend fun initPayPalExpress(cartContentId: InAppDispatch, config: AppConfig, isTwist: Boolean): Result<PayPalExpress>
    suspend fun prepareOrder(): Result<PrepareOrder>
    suspend fun updateShoppingBag(productId: GiftOption, isTwist: Boolean): Result<Cart>
    suspend fun addGiftMessage(itemId: GiftOption, isTwist: Boolean): Result<Cart>
    suspend fun removeItemFromCart(productId: String): Result<Cart>
    suspend fun addToCart(productId: String, itemIds: List<String>): Result<Cart>
    suspend fun getCartCount(): Result<Int>
    suspend fun getCheckoutUrl(isTwist: Boolean): Result<String>
    /**
     * Takes both the item id and the product id along with the new quantity.
     */
    suspend fun updateItemQuantity(itemId: String, productId: String, quantity: Int): Result<Cart>
    suspend fun chooseSamples(giftOptions: GiftOption, samples: ArrayList<String>, isTwist: Boolean): Result<Cart>
    suspend fun getConfirmationDetails(): Result<CheckoutConfirmationDetail>
    suspend fun resetCartContainer()
}
