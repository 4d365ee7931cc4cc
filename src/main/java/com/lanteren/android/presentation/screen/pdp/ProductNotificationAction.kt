/*
 * Holds notification actions specific to the product page. The base label defaults to null, while
 * GoToWishlist supplies the view-wishlist string resource as its label.
 */
package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationAction
import com.lanteren.foundation.resources.phrase.CoreR

sealed class ProductNotificationAction(label: StringResourceUiModel? = null) : NotificationAction(label) {
    data object GoToWishlist : ProductNotificationAction(label = StringResourceUiModel.ResId(CoreR.string.view_wishlist))
}
