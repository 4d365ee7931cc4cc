/*
 * Suspends while it collects the view model's notifications and passes each one, with the current
 * screen state, to notificationCollector.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectNotifications(
    model: SydaViaViewModel,
    snackbarHostState: SnackbarHostState,
    context: Context,
    screenViewState: State<SydaViaScreenUiState>
) {
    // If a newer notification arrives first, collectLatest cancels the handler that is still
    // running.
    model.notification.collectLatest {
        notificationCollector(context, snackbarHostState, screenViewState, it)
    }
}
