/*
 * Confirms a product's removal from the cart by building a long-duration notification and sending
 * it through notificationChannel.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationDuration
import com.lanteren.foundation.resources.phrase.CoreR

internal suspend fun NativeCartViewModelImpl.showRemovalNotification(productName: String) {
    // The product name is the resource's only format argument, and no action is attached.
    val notification = notificationBuilder.buildNotification(
        StringResourceUiModel.ResId(CoreR.string.shoppingcart_removeconfirmation, listOf(productName)),
        duration = NotificationDuration.LONG
    )
    notificationChannel.send(notification)
}
