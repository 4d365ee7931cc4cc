/*
 * Binds the wardrobing look view model to the screen. It logs a screen-view tracking event once,
 * turns the view model's state flow into Compose state, and shows each view model notification in
 * a snackbar. The state, the snackbar host and the caller's callbacks all go to
 * WardrobingLookScreen.
 */
package com.lanteren.android.presentation.screen.wardrobing.look.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.look.WardrobingLookViewModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingTrackingUiModel
import kotlinx.coroutines.flow.collectLatest

@Composable
@ExperimentalComposeUiApi
@Suppress("LongParameterList")
fun WardrobingLookComposable(
    viewModel: WardrobingLookViewModel,
    onAssetClick: (WardrobingBoardProductUiModel) -> Unit,
    onProductClick: (SkuIdUiModel) -> Unit,
    onLikeClick: (SkuIdUiModel, String) -> Unit,
    onClose: () -> Unit
) {
    // Keyed on Unit, so the tracking event fires when this composable enters the composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.trackEvent(WardrobingTrackingUiModel.WardrobingLookScreen)
    }

    // Each new value emitted by viewState recomposes this function with the latest state.
    val state by viewModel.viewState.collectAsState()
    val context = LocalContext.current
    // Remembered so the same host, and any snackbar it is showing, survives recompositions.
    val snackbarHostState = remember { SnackbarHostState() }

    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed, and collectLatest cancels that
        // call when a newer notification arrives, so the newest message replaces the one on screen
        // instead of waiting behind it.
        viewModel.notification.collectLatest { notification ->
            snackbarHostState.showSnackbar(
                visuals = notification.toSnackbarVisuals(
                    context,
                    LVColorScheme.DEFAULT
                )
            )
        }
    }

    WardrobingLookScreen(
        state,
        snackbarHostState,
        onAssetClick,
        onProductClick,
        onLikeClick,
        onClose
    )
}
