/*
 * Shows the orders screen for when there are no orders, with an icon, a title and a button that
 * leads to the catalog. It puts this view in a Scaffold using the caller's top bar and snackbar
 * host state, so notifications raised elsewhere still show here.
 */
package com.lanteren.android.presentation.screen.orders.components.list

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.templates.LVEmptyView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun OrderListEmptyScreen(
  snackbarHostState: SnackbarHostState,
  topBar: @Composable () -> Unit,
  onCatalogRedirection: () -> Unit,
) {

  // Zero content insets stop the Scaffold from adding system bar padding, so the padding passed to
  // the content covers only the top bar area.
  val paddingWindow = WindowInsets.zeroInsets()

  // The snackbar slot uses the shared host state, so a snackbar queued before this screen appeared
  // still shows over the empty view.
  Scaffold(
    topBar = topBar,
    snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
    contentWindowInsets = paddingWindow
  ) { padding ->

    LVEmptyView(
      modifier = Modifier.padding(padding).fillMaxSize(),
      icon = LVAppDalteTiaTheme.icons.orders,
      state = snackbarHostState,
      title = stringResource(CoreR.string.mylv_myorders_noorderscreen_title),
      buttonText = stringResource(CoreR.string.order_empty_discover_products),
      buttonAction = onCatalogRedirection
    )
  }

}
