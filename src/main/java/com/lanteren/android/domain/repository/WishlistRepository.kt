/*
 * Declares wishlist calls: single and bulk adds, removal, clearing, and sharing SKUs with a
 * recipient. It also exposes a lazily read wishlist and a suspending refresh.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.wishlist.Wishlist

interface WishlistRepository {
    /**
     * Shares the given SKUs from the sender with a recipient; the result is the share response's
     * flag.
     */
    suspend fun dispatchWishlistEvent(
        dispatch: InAppDispatch,
        salesforceId: String,
        senderName: String,
        recipientName: String,
        recipientEmail: String,
        skuIds: List<String>,
    ): Result<Boolean>

    suspend fun addToWishlist(productId: String): Result<Unit?>
    suspend fun removeFromWishlist(productId: String): Result<Unit?>
    /**
     * Bulk add yields a nullable Boolean, whereas the single-item calls yield Unit?.
     */
    suspend fun addAllToWishlist(productIds: List<String>): Result<Boolean?>
    suspend fun clearWishlist(): Result<Unit?>

    /**
     * Does not suspend. It returns a ResultStrategyLazy wrapper whose wishlist may be null, while
     * refreshWishlist is the suspending counterpart.
     */
    fun getWishlist(): ResultStrategyLazy<Wishlist?>
    suspend fun refreshWishlist(): Result<Unit>
}
