/*
 * Adds several wishlist items by sending only their SKU ids, then refreshes the wishlist, all in a
 * single Result.
 */
package com.lanteren.android.domain.usecase.wishlist

import com.lanteren.android.domain.repository.WishlistRepository
import com.lanteren.foundation.model.domain.model.wishlist.WishlistItem
import javax.inject.Inject

class AddProductListToWishlistUseCase @Inject constructor(
    private val wishListRepository: WishlistRepository
) {
    suspend fun run(
        productList: ArrayList<WishlistItem>
    ): Result<Unit> {
        // Refresh only once the products were added successfully
        return wishListRepository.addAllToWishlist(productList.map { it.skuId.id }).mapCatching {
            // getOrThrow inside mapCatching makes a failed refresh the returned failure, even
            // after the add succeeded.
            wishListRepository.refreshWishlist().getOrThrow()
        }
    }
}
