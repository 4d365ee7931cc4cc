package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.cart.GiftOption
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * Cart operations; most return Result.
 */
interface CartRepository {
    suspend fun fetchCart(): Result<Unit>

    /**
     * forceRefresh bypasses any cached container.
     */
    suspend fun fetchCartContainer(
        dispatchConfig: InAppDispatch,
        appConfig: AppConfig,
        forceRefresh: Boolean,
    ): Result<Unit>
    suspend fun syncCart(): Result<Unit>
    suspend fun checkoutCart(): Result<String>
    suspend fun getCartCount(): Result<Int>

    suspend fun addProductToCart(productId: String): Result<Unit>
    /**
     * isFeatureEnabled defaults to false, so callers relying on the default do not get the
     * feature-enabled path.
     */
    suspend fun addGiftOption(option: GiftOption, isFeatureEnabled: Boolean = false): Result<Unit>

    /**
     * Product id and sku string, with the requested quantity.
     */
    suspend fun updateCartQuantity(productId: String, skus: String, quantities: Int): Result<String>
    suspend fun updateCartLines(analyticsParams: String, lines: List<*>): Result<String>
    suspend fun updateCartLoadingStatus(isLoading: Boolean)
    suspend fun clearCart(): Result<Unit>

    suspend fun updateCartGift(
        requestType: GiftOption,
        giftFormDatas: ArrayList<*>?,
        isFeatureEnabled: Boolean
    ): Result<String>

    /**
     * Uses the same false default as addGiftOption.
     */
    suspend fun removeGiftOption(option: GiftOption, isFeatureEnabled: Boolean = false): Result<Unit>

    suspend fun resetCartContainer(): Result<Any?>
}
