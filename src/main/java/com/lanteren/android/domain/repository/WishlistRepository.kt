package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.wishlist.Wishlist

interface WishlistRepository {
    /**
     * Product names arrive as a list, while quantity travels as a string.
     */
    suspend fun dispatchWishlistEvent(
        dispatch: InAppDispatch,
        qty: String,
        storeId: String,
        eventType: String,
        name: List<String>,
        timeZone: String
    ): Result<Unit?>

    suspend fun addToWishlist(productId: String): Result<Unit?>
    suspend fun removeFromWishlist(productId: String): Result<Unit?>
    /**
     * Boolean result, unlike the single-item calls that return Unit.
     */
    suspend fun addAllToWishlist(productIds: List<String>): Result<Boolean?>
    suspend fun clearWishlist(): Result<Unit?>

    /**
     * Not wrapped in Result, unlike the other calls.
     */
    fun getWishlist(): ResultStrategyLazy<Wishlist?>
    /**
     * Not suspending, although it returns a Result.
     */
    fun refreshWishlist(): Result<Unit>
}
