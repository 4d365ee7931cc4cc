package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Shows the "added to wish list" notification with an action leading to the wish list
 */
internal suspend fun NativeCartViewModelImpl.showAddToWishlistNotification() {
    // Only the third button gets an action, the wish list; other arguments keep the builder's
    // defaults.
    val notification = notificationBuilder.buildNotification(
        StringResourceUiModel.ResId(CoreR.string.mylv_mywishlists_addtowishlist_productadded),
        action = CartNotificationAction.GoToWishlist
    )
    notificationChannel.send(notification)
}
