/*
 * Connects the return-or-exchange view model to the variant selection screen. It collects the view
 * state, passes its current value and one remembered snackbar host to the screen, and hands every
 * user callback through unchanged. A one-time effect shows each notification as a snackbar.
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
import com.lanteren.android.presentation.screen.orders.models.CategoryOptionUiModel
import com.lanteren.android.presentation.screen.orders.models.ProductExchangeCategoryUiModel
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel

@Composable
fun OrderExchangeVariantSelectionComposable(
    viewModel: OrderReturnOrExchangeViewModel,
    onConfirmExchange: (variantId: String) -> Unit,
    onOptionSelected: (category: ProductExchangeCategoryUiModel, option: CategoryOptionUiModel, position: Int) -> Unit,
    onContactUsClick: () -> Unit,
    onSizeGuideClick: (variantId: String) -> Unit,
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current
    // The flow is turned into Compose state, so each new view state recomposes the screen with
    // fresh values.
    val state = viewModel.viewState.collectAsState()
    // Without remember, each recomposition would make a new host and lose any snackbar already
    // showing.
    val snackbarHostState = remember { SnackbarHostState() }

    // Shows each notification as a snackbar, then clears the current state's notifications
    LaunchedEffect(Unit) {
        state.run {
            // The notifications flow is read once, from the state current when the effect starts;
            // keyed on Unit, the effect never switches to a later state's flow.
            val notifications = value.notifications
            notifications.collect { notification ->
                val snackBarVisuals = notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT)
                // showSnackbar suspends until the snackbar is dismissed, so notifications queue
                // and show one at a time.
                snackbarHostState.showSnackbar(snackBarVisuals)
                // Clearing the replay cache stops a later collector from showing the same
                // notifications again.
                value.notifications.resetReplayCache()
            }
        }
    }
    OrderExchangeVariantSelectionScreen(
        viewState = state.value,
        snackbarHostState = snackbarHostState,
        onConfirmExchange = onConfirmExchange,
        onOptionSelected = onOptionSelected,
        onContactUsClick = onContactUsClick,
        onSizeGuideClick = onSizeGuideClick,
        onBackPressed = onBackPressed,
    )
}
