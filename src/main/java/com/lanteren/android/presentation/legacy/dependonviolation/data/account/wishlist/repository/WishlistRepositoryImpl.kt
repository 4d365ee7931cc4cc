/*
 * Serves the wishlist by combining a remote data source, a local cache and a data source that
 * shares wishlist content. getWishlist pairs a remote fetch, which also rewrites the cache, with a
 * plain local read. Removal reads the wishlist through that pair to find the item's identifier,
 * then deletes remotely and locally. Adds go only to the remote source, so the cache does not show
 * them until the next remote fetch.
 */
package com.lanteren.android.presentation.legacy.dependonviolation.data.account.wishlist.repository

import com.lanteren.android.data.datasource.wishlist.WishlistLocalDataSource
import com.lanteren.android.data.datasource.wishlist.WishlistRemoteDataSource
import com.lanteren.android.domain.repository.WishlistRepository
import com.lanteren.android.presentation.legacy.violation.data.account.wishlist.datasource.legacy.WishlistAtgDataSource
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.wishlist.Wishlist
import com.lanteren.foundation.util.foldFailureOrUnit
import javax.inject.Inject

class WishlistRepositoryImpl @Inject constructor(
    private val wishlistAtgDataSource: WishlistAtgDataSource,
    private val wishlistRemoteDataSource: WishlistRemoteDataSource,
    private val wishlistLocalDataSource: WishlistLocalDataSource,
) : WishlistRepository {

    /**
     * Fails on a remote error, since getAndCacheRemoteWishlist returns that failure.
     */
    override suspend fun refreshWishlist() = getAndCacheRemoteWishlist().foldFailureOrUnit()

    override suspend fun removeFromWishlist(productId: String): Result<Unit?> {
        // The identifier is looked up in whatever fastest() yields, and getOrThrow rethrows a
        // lookup failure instead of returning it; a null wishlist or no matching SKU gives a null
        // id, which is passed on to the delete call as is.
        val wishlistItemId = getWishlist().fastest()
            .mapCatching { wishlist -> wishlist?.items?.find { it.skuId.id == productId }?.identifier }
            .getOrThrow()
        // The local item is removed only after the remote delete succeeds, and mapCatching turns
        // an exception from removeItem into a failure.
        return wishlistRemoteDataSource.deleteProductFromWishlist(wishlistItemId?.id)
            .mapCatching { wishlistLocalDataSource.removeItem(productId) }
    }

    override suspend fun addToWishlist(productId: String): Result<Unit?> =
        wishlistRemoteDataSource.addProductsToWishlist(listOf(SkuId(productId)))

    /**
     * Any success maps to true whatever the remote call returned, while a failure passes through
     * unchanged.
     */
    override suspend fun addAllToWishlist(productIds: List<String>): Result<Boolean?> =
        wishlistRemoteDataSource.addProductsToWishlist(productIds.map { SkuId(it) }).map { true }

    override suspend fun dispatchWishlistEvent(
        dispatch: InAppDispatch,
        salesforceId: String,
        senderName: String,
        recipientName: String,
        recipientEmail: String,
        skuIds: List<String>,
    ): Result<Boolean> = runCatching {
        // An exception thrown by the share call becomes a failure Result rather than propagating.
        wishlistAtgDataSource.shareWishlistContent(
            inAppDispatch = dispatch,
            senderName = senderName,
            recipientName = recipientName,
            recipientEmail = recipientEmail,
            salesforceId = salesforceId,
            productSkus = skuIds,
        )
    }

    /**
     * Only the local cache is cleared, and the remote wishlist is left as it is.
     */
    override suspend fun clearWishlist(): Result<Unit?> = wishlistLocalDataSource.clear()

    // A failed remote fetch is returned as a failure and leaves the local cache untouched.
    suspend fun getAndCacheRemoteWishlist(): Result<Wishlist?> {
        // The return inside getOrElse exits the whole function with the remote failure.
        val wishlist = wishlistRemoteDataSource.getWishlist().getOrElse { return Result.failure(it) }
        // Only a successful fetch is written to the local cache, replacing what it held.
        wishlistLocalDataSource.putWishlistItemList(wishlist)
        return Result.success(wishlist)
    }

    override fun getWishlist(): ResultStrategyLazy<Wishlist?> {
        // Both are passed as function references, so neither the remote fetch nor the local read
        // runs here.
        return ResultStrategyLazy(
            ::getAndCacheRemoteWishlist,
            wishlistLocalDataSource::getWishlistItemList,
        )
    }
}
