/*
 * Records the notify-me success tracking event, then builds a success message from a string
 * resource and shows it as a snackbar with the default color scheme.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaTrackingUiModel
import com.lanteren.foundation.resources.phrase.CoreR

internal suspend fun showNotifyMeSuccess(
    viewModel: SydaViaViewModel,
    snackbarHostState: SnackbarHostState,
    builder: NotificationBuilder,
    context: Context
) {
    // The event is tracked first because showSnackbar suspends until the snackbar is dismissed.
    // Tracking afterwards would be delayed, or skipped if the coroutine were cancelled.
    viewModel.trackEvent(SydaViaTrackingUiModel.OnNotifyMeSuccessEvent)
    // run passes the built visuals as this, so showSnackbar receives them directly.
    builder.buildNotification(StringResourceUiModel.ResId(CoreR.string.toast_success_register))
        .toSnackbarVisuals(context, LVColorScheme.DEFAULT)
        .run { snackbarHostState.showSnackbar(this) }
}
