package com.lanteren.android.domain.usecase.wishlist

import com.lanteren.android.domain.repository.WishlistRepository
import javax.inject.Inject

class GetWishlistUseCase @Inject constructor(
    internal val repository: WishlistRepository
) {
    /** The wishlist as cached/remote strategy; the store mode screen reads its remote value. */
    operator fun invoke() = repository.getWishlist()
}
