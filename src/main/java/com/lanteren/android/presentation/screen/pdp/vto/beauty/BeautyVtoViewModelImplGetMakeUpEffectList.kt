/*
 * Builds a generic error notification through NotificationBuilder and passes it to the view
 * model's notificationChannel by calling z.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.foundation.resources.phrase.CoreR

internal suspend fun BeautyVtoViewModelImpl.showGetMakeUpEffectListError() {
    notificationChannel.z(
        NotificationBuilder.buildNotification(
            contentProvider = contentProvider,
            textToDisplay = StringResourceUiModel.ResId(CoreR.string.error_generic),
        ),
    )
}
