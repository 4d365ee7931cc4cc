/*
 * Outcomes of a product-list wishlist change: a refreshed sku list, an authentication request
 * carrying the pending update, or a notification.
 */
package com.lanteren.android.presentation.screen.plp.models

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

sealed interface PLPWishlistFeedbackUiModel {
    data class UpdateItems(val updatedWishlist: List<SkuIdUiModel>) : PLPWishlistFeedbackUiModel

    data class RequestAuth(val wishlistUpdate: PLPWishlistUpdateUiModel) : PLPWishlistFeedbackUiModel

    open class Message(val notification: NotificationUiModel) : PLPWishlistFeedbackUiModel

    /**
     * Error extends Message, so code matching Message also receives errors; resetIsInWishlist
     * stays null unless set.
     */
    data class Error(val message: NotificationUiModel, val resetIsInWishlist: Boolean? = null) :
        Message(message)
}
