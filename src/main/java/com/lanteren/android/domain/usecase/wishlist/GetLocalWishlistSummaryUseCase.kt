/*
 * Builds a wishlist summary from the cached value only: the item count plus the first item's
 * image.
 */
package com.lanteren.android.domain.usecase.wishlist

import com.lanteren.android.domain.repository.WishlistRepository
import com.lanteren.foundation.model.domain.model.wishlist.WishlistSummary
import javax.inject.Inject

class GetLocalWishlistSummaryUseCase @Inject constructor(
    private val wishlistRepository: WishlistRepository
) {
    suspend fun run(): WishlistSummary {
        val wishlist = wishlistRepository.getWishlist()
        // A missing cache or a failure in mapping gives WishlistSummary.empty. A null cached value
        // gives size 0 and no image.
        return wishlist.cache()?.mapCatching { wishlistValue ->
            val itemsCount = wishlistValue?.items?.size ?: 0
            val firstWishlistItem = wishlistValue?.items?.firstOrNull()
            // The first list item's image is passed as lastItemImage.
            val image = firstWishlistItem?.image

            WishlistSummary(size = itemsCount, lastItemImage = image)
        }?.getOrNull() ?: WishlistSummary.empty
    }
}
