/*
 * Builds a notification from the generic error string and queues it on the notification channel;
 * send suspends while the channel cannot take it.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.resources.phrase.CoreR

internal suspend fun NativeCartViewModelImpl.onProceedError() {
    notificationChannel.send(
        notificationBuilder.buildNotification(
            StringResourceUiModel.ResId(CoreR.string.error_generic),
            false
        )
    )
}
