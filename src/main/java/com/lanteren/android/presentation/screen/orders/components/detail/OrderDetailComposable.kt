/*
 * Connects an OrderViewModel to OrderDetailScreen. It collects the view model's state, shows the
 * view model's notifications as snackbars, and passes the caller's callbacks through unchanged.
 * Invoice clicks go straight to viewModel.getInvoice.
 */
package com.lanteren.android.presentation.screen.orders.components.detail

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun OrderDetailComposable(
    viewModel: OrderViewModel,
    onBackPressed: () -> Unit,
    onTrackingLinkClick: (
        brand: String,
        order: TransactionUiModel,
        item: TransactionItemUiModel,
        notificationMessage: String
    ) -> Unit,
    onOrderReturnOrExchangeClick: (
        url: String,
        item: TransactionItemUiModel?,
        isReturn: Boolean
    ) -> Unit,
    onImageClick: (
        imagesLink: List<String>,
        order: TransactionUiModel,
        item: TransactionItemUiModel?,
        notificationMessage: String
    ) -> Unit
) {
    // state.value is read in the OrderDetailScreen call, so each new viewState emission recomposes
    // the screen.
    val state = viewModel.viewState.collectAsState()
    val context = LocalContext.current
    // remember keeps one host across recompositions, so the collector below and the screen share
    // the same instance.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, the collection starts once on entering composition and is cancelled on
    // leaving. collectLatest cancels a snackbar still showing when a newer notification arrives,
    // so the newer one replaces it.
    LaunchedEffect(Unit) {
        viewModel.notification.collectLatest {
            snackbarHostState.showSnackbar(it.toSnackbarVisuals(context, LVColorScheme.DEFAULT))
        }
    }

    OrderDetailScreen(
        viewState = state.value,
        snackbarHostState = snackbarHostState,
        onBackPressed = onBackPressed,
        onTrackingLinkClick = onTrackingLinkClick,
        onInvoiceClick = viewModel::getInvoice,
        onOrderReturnOrExchangeClick = onOrderReturnOrExchangeClick,
        onImageClick = onImageClick
    )
}
