/*
 * Runs the exchange review step: it reads the view model's state, calls onCancel when either the
 * exchange setup or the submit result is an out-of-stock error, and otherwise turns the state's
 * notifications into snackbars. Drawing is left to OrderExchangeReviewScreen, which gets the same
 * state and the same snackbar host that the notification effect writes to.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbarVisuals
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSubmitResponseUiModel
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel

@Composable
fun OrderExchangeReviewComposable(
    viewModel: OrderReturnOrExchangeViewModel,
    onConfirmExchange: () -> Unit,
    onModifyItem: () -> Unit,
    onContactUsClick: () -> Unit,
    onBackPressed: () -> Unit,
    onCancel: () -> Unit
) {
    val uiState by viewModel.viewState.collectAsState()
    val context = LocalContext.current
    // remember keeps one host across recompositions, so snackbars sent by the effect below reach
    // the host that the screen displays.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the setup result, so onCancel runs once for each new value rather than on every
    // recomposition.
    LaunchedEffect(key1 = uiState.exchangeSetup) {
        if (uiState.exchangeSetup is ExchangeSetupResponseUiModel.Error.OutOfStock) {
            onCancel()
        }
    }

    LaunchedEffect(key1 = uiState.exchangeSubmit) {
        if (uiState.exchangeSubmit is ExchangeSubmitResponseUiModel.Error.OutOfStock) {
            onCancel()
        }
    }

    // A change in either key cancels the running collection and starts a new one.
    LaunchedEffect(key1 = uiState.exchangeSetup, key2 = uiState.exchangeSubmit) {
        if (uiState.exchangeSetup is ExchangeSetupResponseUiModel.Error.OutOfStock ||
            uiState.exchangeSubmit is ExchangeSubmitResponseUiModel.Error.OutOfStock
        ) {
            // The effects above have already called onCancel in this case, so no snackbars are
            // collected.
            return@LaunchedEffect
        }

        uiState.notifications.collect { snackbarNotification ->
            val visuals: LVSnackbarVisuals = snackbarNotification.toSnackbarVisuals(
                context = context,
                colorScheme = LVColorScheme.DEFAULT
            )
            // showSnackbar suspends until the snackbar is dismissed, so notifications appear one
            // after another.
            snackbarHostState.showSnackbar(visuals)
        }
    }

    OrderExchangeReviewScreen(
        viewState = uiState,
        snackbarHostState = snackbarHostState,
        onConfirmExchange = onConfirmExchange,
        onModifyItem = onModifyItem,
        onContactUsClick = onContactUsClick,
        onBackPressed = onBackPressed
    )
}
