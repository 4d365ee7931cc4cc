package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationAction
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Actions that can be performed from cart notifications.
 */
public
/**
 * uiModel defaults to null, so a subclass may omit its label; GoToWishlist supplies one.
 */
sealed class CartNotificationAction(
    uiModel: StringResourceUiModel? = null,
) : NotificationAction(uiModel) {

    /**
     * Action to navigate user to wishlist screen.
     */
    public data object GoToWishlist : CartNotificationAction(
        uiModel = StringResourceUiModel.ResId(CoreR.string.view_wishlist),
    )
}
