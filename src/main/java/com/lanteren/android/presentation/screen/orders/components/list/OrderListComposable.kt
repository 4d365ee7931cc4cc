/*
 * Shows the orders list flow by choosing one of four screens from the view model's state and
 * surfacing its notifications as snackbars. Each render reads the collected state, builds one top
 * bar lambda and one snackbar host state, and hands both to whichever screen is chosen. The view
 * model drives the flow: state changes pick the screen, and notifications queue snackbars on the
 * shared host.
 */
package com.lanteren.android.presentation.screen.orders.components.list

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.orders.models.PurchasedOrderUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderViewModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest

@Suppress("LongParameterList")
@Composable
fun OrderListComposable(
  viewModel: OrderViewModel,
  onCatalogRedirection: () -> Unit,
  onItemRedirection: (order: PurchasedOrderUiModel, transaction: TransactionUiModel, transactionItem: TransactionItemUiModel) -> Unit,
  onBackPressed: () -> Unit,
) {

  // Collecting as state makes the composable recompose on every new view state, which re-runs the
  // screen selection below.
  val state by viewModel.viewState.collectAsState()
  val context = LocalContext.current
  // Remembered so one host survives recompositions and screen switches; a snackbar queued on the
  // loading screen can still show after the list appears.
  val snackbarHostState = remember { SnackbarHostState() }

  // Built once here so every screen gets the same title and back action without each one knowing
  // about onBackPressed.
  val topBar = @Composable {
    OrderListTopBar(onBackPressed)
  }

  when {
    // Branch order sets priority: with firstPageError and firstLoading both true, the error screen
    // wins, and empty is shown only when neither is set.
    state.firstPageError -> OrderListErrorScreen(snackbarHostState, topBar)
    state.firstLoading -> OrderListLoadingScreen(snackbarHostState, topBar)
    state.emptyScreen -> OrderListEmptyScreen(snackbarHostState, topBar, onCatalogRedirection)
    else -> OrderListScreen(state, snackbarHostState, topBar, onItemRedirection)
  }

  // Shows each notification from the view model as a snackbar
  LaunchedEffect(Unit) {
    // collectLatest cancels a showSnackbar call still waiting when a newer notification arrives,
    // so the newer one takes its place.
    viewModel.notification.collectLatest { notification ->
      snackbarHostState.showSnackbar(
        notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT)
      )
    }
  }
}

@Composable
private fun OrderListTopBar(onBackPressed: () -> Unit) {
  LVStandardTopBar(
    title = stringResource(id = CoreR.string.mylv_dashboard_myorders),
    onBackClick = onBackPressed,
  )
}
