package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationAction
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Notification actions of the immersive article; the wishlist one opens the wishlist.
 */
sealed class TelneTixNotificationAction(label: StringResourceUiModel? = null) : NotificationAction(label) {
    data object GoToWishlist : TelneTixNotificationAction(label = StringResourceUiModel.ResId(CoreR.string.view_wishlist))
}
