/*
 * Queues a generic error notification on the view model's notificationChannel; as a suspend
 * function it must be called from a coroutine.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.resources.phrase.CoreR

internal suspend fun BeautyVtoViewModelImpl.sendTryOnProductListError() {
    notificationChannel.send(
        notificationBuilder.buildNotification(
            StringResourceUiModel.ResId(resId = CoreR.string.error_generic),
            false
        )
    )
}
