/*
 * Shows a snackbar for each notification that the cart view model emits, suspending until its
 * coroutine is cancelled.
 */
package com.lanteren.android.presentation.screen.cart.components

import android.content.Context

import androidx.compose.material3.SnackbarHostState

import com.lanteren.android.presentation.screen.cart.NativeCartViewModel

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectNotifications(
    model: NativeCartViewModel,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    // With collectLatest, a newer notification cancels the previous block if it is still
    // suspended.
    model.notification.collectLatest { notification ->
        showNotificationSnackbar(notification, snackbarHostState, context)
    }
}
