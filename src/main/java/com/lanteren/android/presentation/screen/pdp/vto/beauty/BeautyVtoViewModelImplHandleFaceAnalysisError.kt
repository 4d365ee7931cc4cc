/*
 * Builds a notification from a face analysis error message resource and sends it through the view
 * model's notification channel.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel

private suspend fun BeautyVtoViewModelImpl.handleFaceAnalysisError(
    message: StringResourceUiModel.ResId,
) {
    val notification = notificationBuilder.buildNotification(message, false)
    notificationChannel.send(notification)
}
