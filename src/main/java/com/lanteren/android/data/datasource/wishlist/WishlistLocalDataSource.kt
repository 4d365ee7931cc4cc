/*
 * Keeps the current wishlist in memory as a state flow, where null means nothing is cached.
 * Writers either replace the whole value (put, clear) or drop items matching a SKU id. Readers
 * take the current snapshot or search it. Collectors of cache receive each new value. Result
 * wrappers capture unexpected errors but rethrow cancellation.
 */
package com.lanteren.android.data.datasource.wishlist

import com.lanteren.foundation.model.domain.model.wishlist.Wishlist
import com.lanteren.foundation.model.domain.model.wishlist.WishlistItem

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@Singleton
class WishlistLocalDataSource @Inject constructor() {

    private val mutableCache = MutableStateFlow<Wishlist?>(null)
    val cache: StateFlow<Wishlist?> = mutableCache

    fun clear(): Result<Unit> = runCatching {
        mutableCache.value = null
    }.onFailure { if (it is CancellationException) throw it }

    fun findItem(skuId: String): Result<WishlistItem?> = runCatching {
        // Gives null when no wishlist is cached, when it has no items, or when no SKU id matches.
        // Otherwise it gives the first match.
        mutableCache.value?.items?.firstOrNull { it.skuId.id == skuId }
    }.onFailure { if (it is CancellationException) throw it }

    fun removeItem(skuId: String) {
        // When the wishlist or its items are null, the value is left as it was. Failures are
        // dropped here, because this method returns Unit.
        runCatching {
            // Updates atomically, retrying if a concurrent write happens between read and write.
            mutableCache.update { wishlist ->
                wishlist?.items?.let { items ->
                    wishlist.copy(
                        items = items.filter { wishlistItem -> wishlistItem.skuId.id != skuId }
                    )
                } ?: wishlist
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Always succeeds. It reads the read-only view, which shows the same value as mutableCache.
     */
    fun getWishlistItemList(): Result<Wishlist?> = Result.success(cache.value)

    fun putWishlistItemList(wishlist: Wishlist?) {
        mutableCache.value = wishlist
    }
}
