/*
 * Shows the view model's notifications as snackbars, converting each one into snackbar visuals
 * with the default colour scheme.
 */
package com.lanteren.android.presentation.screen.certificates.components.add

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.certificates.diamonds.add.AddCertificateViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

suspend fun AddCertificateViewModel.collectNotifications(
    snackbarHostState: SnackbarHostState,
    context: Context
) {
    // Null values are skipped. With collectLatest, a newer notification cancels the pending
    // showSnackbar call, so its snackbar is replaced rather than queued. This call suspends until
    // the flow completes or the calling coroutine is cancelled.
    notification.filterNotNull().collectLatest {
        snackbarHostState.showSnackbar(
            it.toSnackbarVisuals(
                context = context,
                colorScheme = LVColorScheme.DEFAULT
            )
        )
    }
}
