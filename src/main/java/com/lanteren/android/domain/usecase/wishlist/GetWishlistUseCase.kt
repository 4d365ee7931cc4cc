package com.lanteren.android.domain.usecase.wishlist

import com.lanteren.android.domain.repository.WishlistRepository
import javax.inject.Inject

/**
 * Only holds the repository; it declares no method of its own.
 */
class GetWishlistUseCase @Inject constructor(
    internal val repository: WishlistRepository
)
