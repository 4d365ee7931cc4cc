/*
 * Removes one product from the wishlist by its id and returns the repository's result unchanged.
 */
package com.lanteren.android.domain.usecase.wishlist

import com.lanteren.android.domain.repository.WishlistRepository
import javax.inject.Inject

class DeleteProductFromWishlistUseCase @Inject constructor(
    private val wishlistRepository: WishlistRepository
) {
    suspend fun run(productId: String) =
        wishlistRepository.removeFromWishlist(productId)
}
