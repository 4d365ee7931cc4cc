/*
 * Sends one generic error notification on the view model's notification channel, built with the
 * false flag that the error case uses.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.resources.phrase.CoreR

internal suspend fun updateTryOnProductListFromSelraTia(receiver: BeautyVtoViewModelImpl) {
    val errorMessageId = StringResourceUiModel.ResId(CoreR.string.error_generic)
    val genericErrorMessage = receiver.notificationBuilder.buildNotification(errorMessageId, false)

    receiver.notificationChannel.send(genericErrorMessage)
}
