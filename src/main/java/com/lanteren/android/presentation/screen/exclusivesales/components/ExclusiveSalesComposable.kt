/*
 * Connects the exclusive-sales view model to a Compose screen. ExclusiveSalesComposable reads the
 * view state and turns view-model notifications into snackbars, then passes the state and its
 * snackbar host to ExclusiveSalesScreen. That screen draws a scaffold with a top bar, a snackbar
 * host, a lazy list of sale cards and a loading overlay. A card click routes with that sale's
 * dimId, and the back button calls finish.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.exclusivesales.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.exclusivesales.ExclusiveSalesViewModel
import com.lanteren.android.presentation.screen.exclusivesales.models.ExclusiveSalesViewState
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest

@Composable
fun ExclusiveSalesComposable(
    viewModel: ExclusiveSalesViewModel,
    finish: () -> Unit,
    routeToProductList: (String) -> Unit,
) {
    // Recomposes whenever the view state changes, so the screen always draws the latest value.
    val state by viewModel.viewState.collectAsState()
    val context = LocalContext.current
    // Remembered so that one host survives recomposition; a new host on each pass would drop
    // queued or visible snackbars.
    val snackbarHostState = remember { SnackbarHostState() }

    // Shows every notification emitted by the view model as a snackbar
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs this once while the composable stays in composition.
        // showSnackbar suspends until the snackbar is dismissed, so collectLatest cancels it when
        // a newer message arrives and shows that message instead.
        viewModel.notification.collectLatest { message ->
            snackbarHostState.showSnackbar(message.toSnackbarVisuals(context, LVColorScheme.DEFAULT))
        }
    }
    ExclusiveSalesScreen(
        viewState = state,
        snackbarHostState = snackbarHostState,
        finish = finish,
        routeToProductList = routeToProductList,
    )
}

/**
 * Holds no state of its own and gets all data and callbacks as parameters.
 */
@Composable
fun ExclusiveSalesScreen(
    viewState: ExclusiveSalesViewState,
    snackbarHostState: SnackbarHostState,
    finish: () -> Unit,
    routeToProductList: (String) -> Unit,
) {
    // Zero content insets leave all inset handling to innerPadding. The list consumes those insets
    // so nested content does not apply them again.
    Scaffold(
        contentWindowInsets = WindowInsets.zeroInsets(),
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.mylv_dashboard_mysecureoutline),
                onBackClick = finish,
            )
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(LVAppDalteTiaTheme.surfaceLightColor)
                .padding(innerPadding)
                .consumeWindowInsets(innerPadding)
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
        ) {
            // Each card routes with its own dimId; an empty list shows no cards.
            items(viewState.exclusiveSales) { item ->
                ExclusiveSalesCard(
                    exclusiveSale = item,
                    onClick = { routeToProductList(item.dimId) },
                )
            }
        }

        // Drawn after the list in the same content, so the overlay sits above the cards while the
        // list stays composed.
        if (viewState.isLoading) {
            LVLoadingOverlay()
        }
    }
}
