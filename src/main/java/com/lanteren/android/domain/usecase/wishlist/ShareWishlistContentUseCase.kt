package com.lanteren.android.domain.usecase.wishlist

import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.WishlistRepository
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import javax.inject.Inject

/**
 * Use case for sharing wishlist content.
 *
 * Note: This use case needs the user's Salesforce id; if it cannot be obtained, its failure is
 * returned.
 */
class ShareWishlistContentUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val authTokenRepository: AuthTokenRepository,
    private val wishlistRepository: WishlistRepository,
) {

    /**
     * Shares every SKU of the wishlist as last loaded with the recipient typed in the share form,
     * the profile's first name as the sender.
     */
    suspend operator fun invoke(
        recipientName: String,
        senderName: String,
        recipientEmail: String,
    ): Result<Boolean> {
        val skuIds = wishlistRepository.getWishlist().fastest().getOrNull()?.items.orEmpty()
            .map { it.skuId.id }
        return authTokenRepository.getSalesforceUserId().mapCatching { salesforceId ->
            wishlistRepository.dispatchWishlistEvent(
                dispatch = requireUserInAppDispatchUseCase(),
                salesforceId = salesforceId,
                senderName = senderName,
                recipientName = recipientName,
                recipientEmail = recipientEmail,
                skuIds = skuIds,
            ).getOrThrow()
        }
    }
}
