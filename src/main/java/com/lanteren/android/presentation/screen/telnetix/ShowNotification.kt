/*
 * Sends the notification model into the notification channel, suspending while the channel cannot
 * accept it.
 */
package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.presentation.notification.NotificationUiModel

internal suspend fun TelneTixViewModelImpl.showNotification(
    notificationUiModel: NotificationUiModel
) = notificationChannel.send(notificationUiModel)
