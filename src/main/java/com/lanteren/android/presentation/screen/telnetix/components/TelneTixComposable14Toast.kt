/*
 * Shows the already-registered confirmation as a snackbar on the given host, building its text
 * from a string resource with the default color scheme.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Suspends until the snackbar is dismissed, so callers launch it in a coroutine scope instead of
 * awaiting it inside a click handler.
 */
internal suspend fun showAlreadyRegisteredSnackbar(
    snackbarHostState: SnackbarHostState,
    notificationBuilder: NotificationBuilder,
    context: Context,
) {
    snackbarHostState.showSnackbar(
        notificationBuilder
            .buildNotification(StringResourceUiModel.ResId(CoreR.string.toast_success_already_register))
            .toSnackbarVisuals(
                context = context,
                colorScheme = LVColorScheme.DEFAULT
            )
    )
}
