/*
 * Connects OrderReturnOrExchangeViewModel state to OrderReturnSummaryScreen, adding snackbar
 * display and a tracking call. The view state is collected as Compose state. Two effects keyed on
 * Unit run once each time this enters composition: one sends notifications to the snackbar host,
 * the other reports the selected SKUs. The back and validation callbacks pass straight through.
 */
package com.lanteren.android.presentation.screen.orders.components.returns

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

import kotlinx.coroutines.flow.collectLatest

@Composable
fun OrderReturnSummaryComposable(
    viewModel: OrderReturnOrExchangeViewModel,
    onBackPressed: () -> Unit,
    onValidationClick: () -> Unit
) {

    val context = LocalContext.current
    val viewState by viewModel.viewState.collectAsState()

    val snackbarHostState = remember { SnackbarHostState() }

    // Because the key is Unit, this keeps collecting the notifications flow taken from the first
    // viewState until the composable leaves composition.
    LaunchedEffect(Unit) {
        // collectLatest cancels a snackbar that is still suspended in showSnackbar when a newer
        // notification arrives, so only the newest one stays on screen.
        viewState.notifications.collectLatest { notification ->
            val snackbarVisuals = notification.toSnackbarVisuals(
                context,
                LVColorScheme.DEFAULT
            )
            snackbarHostState.showSnackbar(snackbarVisuals)
        }
    }

    LaunchedEffect(Unit) {
        // Each selected item's sku goes through SkuIdUiModel.checkId in list order. With two
        // selected items, two ids are reported.
        val skuIds = viewState.selectedItems.map { SkuIdUiModel.checkId(it.item.sku) }
        viewModel.trackOrder(OrderTrackingUiModel.ReturnReviewScreen(skuIds))
    }

    OrderReturnSummaryScreen(
        viewState = viewState,
        snackbarHostState = snackbarHostState,
        onBackPressed = onBackPressed,
        onValidationClick = onValidationClick
    )
}
