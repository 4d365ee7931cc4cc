/*
 * Implements the cart repository by sending most calls to the BFF cart data source. PayPal Express
 * and non-Twist checkout go to the legacy source, and Twist checkout goes to the Twist source.
 * Most methods return the data source's Result unchanged. initPayPalExpress and prepareOrder wrap
 * calls that may throw in a Result, but rethrow cancellation. Twist checkout first copies the
 * returned cookies into the cookie manager, then yields only the URL.
 */
package com.lanteren.android.presentation.legacy.dependonviolation.data.cart.repository

import com.lanteren.android.data.datasource.cart.bff.CartDataSource
import com.lanteren.android.data.datasource.cart.legacy.CartLegacyDataSource
import com.lanteren.android.data.datasource.cart.twist.CartTwistDataSource
import com.lanteren.android.domain.repository.CartRepository
import com.lanteren.android.presentation.legacy.violation.data.net.cookiejar.WebkitCookieManagerProxy
import com.lanteren.foundation.model.domain.model.cart.Cart
import com.lanteren.foundation.model.domain.model.cart.CartContribution
import com.lanteren.foundation.model.domain.model.cart.CheckoutConfirmationDetail
import com.lanteren.foundation.model.domain.model.cart.PerfumeSample
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import com.lanteren.foundation.model.domain.model.cart.PayPalExpress
import com.lanteren.foundation.model.domain.model.cart.PrepareOrder
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.product.SkuId
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * Holds no mutable state of its own, only the four injected collaborators.
 */
class CartRepositoryImpl @Inject constructor(
    private val cartDataSource: CartDataSource,
    private val cartTwistDataSource: CartTwistDataSource,
    private val cartLegacyDataSource: CartLegacyDataSource,
    private val cookieManager: WebkitCookieManagerProxy,
) : CartRepository {

    override suspend fun getCart(): Result<Cart> = cartDataSource.getCart()

    override suspend fun getCartContribution(): Result<CartContribution> = cartDataSource.getCartContribution()

    override suspend fun initPayPalExpress(
        cartContentId: InAppDispatch,
        config: AppConfig,
        isTwist: Boolean
    ): Result<PayPalExpress> {
        // Twist carts fail at once, before any data source is called. Callers get a failed Result
        // rather than an exception.
        if (isTwist) {
            return Result.failure(Exception("PayPal Express is not supported for Twist"))
        }

        return try {
            val response = cartLegacyDataSource.initPayPalExpress(cartContentId, config)
            Result.success(response)
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working. Without this clause, the Throwable
            // branch would turn a cancelled call into an ordinary failed Result.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun prepareOrder(): Result<PrepareOrder> {
        return try {
            // The flag is compared with true, so null counts as false: a missing flag gives a
            // PrepareOrder with no out-of-stock items.
            Result.success(PrepareOrder(cartDataSource.prepareOrder().hasOutOfStock == true))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun updateShoppingBag(productId: GiftOption, isTwist: Boolean): Result<Cart> {
        return cartDataSource.updateShoppingBag(
            productId, isTwist
        )
    }

    override suspend fun addGiftMessage(itemId: GiftOption, isTwist: Boolean): Result<Cart> {
        return cartDataSource.addGiftMessage(
            itemId, isTwist
        )
    }

    override suspend fun removeItemFromCart(productId: String): Result<Cart> {
        return cartDataSource.removeItemFromCart(productId)
    }

    override suspend fun addToCart(
        productId: String,
        itemIds: List<String>
    ): Result<Cart> {
        // The item ids are the customizations of the one product; without any it is added plain.
        val skuId = SkuId(productId)
        // Pairs the product's SkuId with each item id. For example, product "p" with ["a", "b"]
        // gives [(p, a), (p, b)], and an empty list gives the single pair (p, null). The call's
        // own wrapper result is reduced to just its cart.
        val items = itemIds.ifEmpty { listOf(null) }.map { skuId to it }
        return cartDataSource.addToCart(null, items).map { it.cart }
    }

    override suspend fun getCartCount(): Result<Int> {
        return cartDataSource.getCartCount()
    }

    override suspend fun getCheckoutUrl(isTwist: Boolean): Result<String> {
        return if (!isTwist) {
            cartLegacyDataSource.getCheckoutUrl()
        } else {
            // Twist checkout relies on its cookies being present in the WebView cookie store
            cartTwistDataSource.getCheckoutUrl()
                .onSuccess { checkout ->
                    checkout.cookies.forEach {
                        // Each cookie is saved under its own URL before the URL is returned. On
                        // failure, onSuccess does nothing and the failure passes through map
                        // unchanged.
                        cookieManager.saveCookie(it.url, it.cookieString)
                    }
                }
                .map { it.url }
        }
    }

    override suspend fun updateItemQuantity(
        itemId: String,
        productId: String,
        quantity: Int
    ): Result<Cart> {
        // The quantity is forwarded unchecked; this layer does no range check on it.
        return cartDataSource.updateItemQuantity(
            itemId, productId, quantity
        )
    }

    override suspend fun chooseSamples(
        giftOptions: GiftOption,
        samples: ArrayList<String>,
        isTwist: Boolean
    ): Result<Cart> {
        // The chosen samples come as their identifiers, all selected.
        val chosenSamples = samples.mapTo(ArrayList()) { PerfumeSample(it, it, null, null, null, true) }
        // The samples go into a new ArrayList, so the caller's list is not changed. For example,
        // ["x"] becomes one PerfumeSample built with "x" twice and true.
        return cartDataSource.chooseSamples(giftOptions, chosenSamples, isTwist)
    }

    override suspend fun getConfirmationDetails(): Result<CheckoutConfirmationDetail> {
        return cartDataSource.getConfirmationDetails()
    }

    /**
     * Unlike the other methods, this returns no Result and adds no wrapping.
     */
    override suspend fun resetCartContainer() {
        cartDataSource.resetCartContainer()
    }
}
