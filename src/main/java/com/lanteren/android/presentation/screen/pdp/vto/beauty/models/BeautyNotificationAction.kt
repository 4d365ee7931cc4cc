/*
 * Defines beauty-specific notification actions, each fixing the string resource its button shows
 * and handing it up to NotificationAction.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationAction
import com.lanteren.foundation.resources.phrase.CoreR

sealed class BeautyNotificationAction(
    mainButtonLabel: StringResourceUiModel? = null
) : NotificationAction(mainButtonLabel) {

    /**
     * Carries the cart item concerned and labels its link with the out-of-stock string, passing it
     * as label rather than mainButtonLabel.
     */
    data class NotifyItem(
        val item: BeautyAddToCartUiModel
    ) : NotificationAction(
        label = StringResourceUiModel.ResId(CoreR.string.multiple_add_to_cart_one_product_out_of_stock_link)
    )

    data object GoToCart : BeautyNotificationAction(mainButtonLabel = StringResourceUiModel.ResId(CoreR.string.see_cart))

    data object GoToWishlist : BeautyNotificationAction(mainButtonLabel = StringResourceUiModel.ResId(CoreR.string.view_wishlist))
}
