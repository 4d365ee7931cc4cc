/*
 * Shows the notify-me success snackbar and its tracking event each time the permissions view model
 * emits a permission event. The event's content is not read.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectPermissionEvents(
    permissionsViewModel: PermissionsViewModel,
    model: SydaViaViewModel,
    snackbarHostState: SnackbarHostState,
    builder: NotificationBuilder,
    context: Context
) {
    // A new event cancels the previous handler, including a snackbar still waiting in
    // showSnackbar, before showing the next one.
    permissionsViewModel.getPermissionEvents().collectLatest {
        showNotifyMeSuccess(model, snackbarHostState, builder, context)
    }
}
