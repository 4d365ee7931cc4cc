/*
 * Asks the repository to refresh the wishlist and returns that call's result unchanged.
 */
package com.lanteren.android.domain.usecase.wishlist

import com.lanteren.android.domain.repository.WishlistRepository
import javax.inject.Inject

class RefreshWishlistUseCase @Inject constructor(
    private val wishlistRepository: WishlistRepository
) {
    suspend fun run() =
        wishlistRepository.refreshWishlist()
}
