/*
 * Shows a snackbar confirming that an earlier notify-me request is already registered. The shared
 * notification builder styles the message.
 */
package com.lanteren.android.presentation.screen.portal.components

import android.content.Context

import androidx.compose.material3.SnackbarHostState

import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.foundation.resources.phrase.CoreR

/** Tells the user the notify-me registration was already made; suspends until the snackbar goes. */
internal suspend fun notifyMeSnackbar(
    snackbarHostState: SnackbarHostState,
    notificationBuilder: NotificationBuilder,
    context: Context,
) {
    // The message comes from a string resource and is always converted with the default colour
    // scheme, whatever screen calls it.
    snackbarHostState.showSnackbar(
        notificationBuilder
            .buildNotification(StringResourceUiModel.ResId(CoreR.string.toast_success_already_register))
            .toSnackbarVisuals(context, LVColorScheme.DEFAULT)
    )
}
