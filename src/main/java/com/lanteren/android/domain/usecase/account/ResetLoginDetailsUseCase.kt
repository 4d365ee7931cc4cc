/*
 * Clears the signed-in user's data across repositories: orders are cleared and the wishlist
 * refreshed before the account's login details are reset. onlyLoginFlowRelated is passed straight
 * through to the account repository.
 */
package com.lanteren.android.domain.usecase.account

import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.OrderRepository
import com.lanteren.android.domain.repository.WishlistRepository
import javax.inject.Inject

class ResetLoginDetailsUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val orderRepository: OrderRepository,
    private val wishlistRepository: WishlistRepository,
) {

    /**
     * Clears orders, refreshes the wishlist, then resets the stored login details, in that order.
     */
    suspend fun run(onlyLoginFlowRelated: Boolean) {
        orderRepository.clearOrders()
        wishlistRepository.refreshWishlist()
                accountRepository.resetLoginDetails(onlyLoginFlowRelated)
    }

}
