package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Only refusals from the back-in-stock sheet show a message; other sheets send nothing.
 */
internal suspend fun PdpViewModelImpl.onPermissionRefused(bottomSheet: PermissionsBottomSheet) {
    val refuseMessageRes = if (bottomSheet.isFromBackInStock) {
        CoreR.string.notify_back_in_stock_banner_refuse_description
    } else null

    // A null resource id sends no notification.
    refuseMessageRes?.let { resId ->
        notificationChannel.send(
            notificationBuilder.buildNotification(
                message = StringResourceUiModel.ResId(resId),
                false
            )
        )
    }
}
