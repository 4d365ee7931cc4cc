/*
 * Adds a SKU to the wishlist, reloads the wishlist, and tracks a Batch event only when both calls
 * succeed.
 */
package com.lanteren.android.presentation.legacy.violation.domain.usecase.wishlist

import com.batch.android.Batch
import com.batch.android.BatchEventAttributes
import com.lanteren.android.domain.repository.WishlistRepository
import com.lanteren.foundation.model.domain.model.product.SkuId
import javax.inject.Inject

class AddProductToWishlistUseCase @Inject constructor(
    private val wishlistRepository: WishlistRepository
) {
    /**
     * If the add fails, the refresh is skipped; if the refresh fails, getOrThrow inside
     * mapCatching turns that into the returned failure.
     */
    suspend fun run(sku: SkuId): Result<Unit> = wishlistRepository.addToWishlist(sku.id)
        .mapCatching { wishlistRepository.refreshWishlist().getOrThrow() }
        .onSuccess {
            Batch.Profile.trackEvent("added_to_wishlist", BatchEventAttributes().put("sku", sku.id))
        }

    companion object
}
