/*
 * Checks whether any wishlist item's SKU id equals the given product id, using the repository's
 * fastest available wishlist.
 */
package com.lanteren.android.domain.usecase.wishlist

import com.lanteren.android.domain.repository.WishlistRepository
import javax.inject.Inject

class IsProductInWishlistUseCase @Inject constructor(
    private val wishListRepository: WishlistRepository
) {
    suspend fun run(productId: String): Boolean {
        val wishlist = wishListRepository.getWishlist().fastest()
        // A failed lookup or a null wishlist yields false instead of an error.
        return wishlist.mapCatching { wishlistValue ->
            wishlistValue?.items?.any { it.skuId.id == productId } ?: false
        }.getOrDefault(false)
    }
}
