/*
 * Collects the view model's state, feeds it to OrderReturnOrExchangeSelectionScreen and shows each
 * notification in a snackbar host kept across recompositions.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel

/**
 * Hosts the selection step (exchange, return or contact) and shows the view model's notifications
 * in its snackbar host; written from the selection destination and its restart lambda.
 */
@Composable
fun OrderReturnOrExchangeSelectionComposable(
    viewModel: OrderReturnOrExchangeViewModel,
    onExchangeClick: () -> Unit,
    onReturnClick: () -> Unit,
    onContactUsClick: () -> Unit,
    onPolicyClick: () -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    // Kept as State and read through value, so each change recomposes this composable.
    val state = viewModel.viewState.collectAsState()
    // Remembered so the host and its current snackbar survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    // Starts once and collects the notifications of the state read at that moment. showSnackbar
    // suspends until each snackbar is dismissed, so notifications are shown one after another.
    LaunchedEffect(Unit) {
        state.value.notifications.collect { notification ->
            snackbarHostState.showSnackbar(notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT))
        }
    }

    OrderReturnOrExchangeSelectionScreen(
        viewState = state.value,
        snackbarHostState = snackbarHostState,
        onExchangeClick = onExchangeClick,
        onReturnClick = onReturnClick,
        onContactUsClick = onContactUsClick,
        onPolicyClick = onPolicyClick,
        onBackPressed = onBackPressed,
    )
}
