package com.lanteren.android.presentation.screen.wishlist.model

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Represents UI models for tracking user interactions with the Wishlist screen
 * and shared wishlists.
 */

sealed interface WishlistTrackingUiModel {
    /**
     * Event triggered when the user views their own wishlist screen.
     */
    data object WishlistScreen : WishlistTrackingUiModel

    /**
     * Event triggered when the user initiates sharing their wishlist.
     */
    data object ShareWishlistEvent : WishlistTrackingUiModel

    /**
     * Event triggered after successfully sharing a wishlist.
     */
    data object ShareWishlistSuccessEvent : WishlistTrackingUiModel

    /**
     * Event triggered when the user swipes to delete a product from their wishlist.
     *
     * @property productSku The SKU of the product being deleted.
     */
    data class SwipeToDeleteEvent(val productSku: SkuIdUiModel) : WishlistTrackingUiModel

    /**
     * Event triggered when the user confirms the deletion of a product from their wishlist.
     *
     * @property productSku The SKU of the product being deleted.
     */
    data class ConfirmDeleteEvent(val productSku: SkuIdUiModel) : WishlistTrackingUiModel

    /**
     * Event triggered when the user views a shared wishlist.
     *
     * @property productSkus The list of SKUs in the shared wishlist.
     */
    data class WishlistSharedScreen(val productSkus: List<SkuId>) : WishlistTrackingUiModel

    /**
     * Event triggered when the user clicks on a product in a shared wishlist.
     *
     * @property productSku The SKU of the clicked product.
     */
    data class SharedWishlistProductClickEvent(val productSku: SkuIdUiModel) : WishlistTrackingUiModel
}
