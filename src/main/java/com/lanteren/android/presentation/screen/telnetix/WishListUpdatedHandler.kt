package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.core.events.AppEvent

/**
 * Handles wishlist update events by refreshing the wishlist state
 * of the product sections.
 */
internal class WishListUpdatedHandler(
    private val viewModel: TelneTixViewModelImpl,
) : suspend (AppEvent) -> Unit {

    /**
     * The event itself is ignored, so every event that reaches this handler triggers a full
     * refresh of the product sections' wishlist state.
     */
    override suspend operator fun invoke(event: AppEvent) {
        viewModel.updateProductSectionsWishlist()
    }
}
