package com.lanteren.android.domain.usecase.wishlist

import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.WishlistRepository
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import javax.inject.Inject

/**
 * Use case for sharing wishlist content.
 *
 * Note: This use case needs the user's auth token; if it cannot be obtained, its failure is returned.
 */
class ShareWishlistContentUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val authTokenRepository: AuthTokenRepository,
    private val wishlistRepository: WishlistRepository,
) {

    /**
     * Returns the repository's dispatch result; a failed token lookup returns that failure without
     * calling the dispatch.
     */
    suspend fun run(
        senderName: String,
        subject: String,
        message: String,
        products: List<String>,
    ): Result<Boolean> {
        // mapCatching also turns an exception thrown inside the block, including from
        // requireUserInAppDispatchUseCase, into a failed Result instead of propagating it.
        return authTokenRepository.getSalesforceAccessToken().mapCatching { authToken ->
            wishlistRepository.dispatchWishlistEvent(
                userInAppDispatch = requireUserInAppDispatchUseCase(),
                sender = senderName,
                subject = subject,
                message = message,
                products = products,
                authToken = authToken,
            )
        }
    }
}
