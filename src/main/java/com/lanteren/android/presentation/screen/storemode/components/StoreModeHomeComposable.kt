/*
 * Builds the store-mode home screen: the catalogue plus two full-screen overlays, one to confirm
 * leaving store mode and one shown once store mode is no longer valid. StoreModeHomeComposable
 * collects the store-mode view state and passes it into StoreModeExploreScreen, which decides from
 * its flags which overlays appear. Search runs in SearchActivity through an activity-result
 * launcher, and its result is passed back to both view models. Screen-tracking events are sent
 * from composition effects.
 */
package com.lanteren.android.presentation.screen.storemode.components

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPStoreModeViewModel
import com.lanteren.android.presentation.screen.search.SearchActivity
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeTrackingUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState

/**
 * Stateless layout driven only by the view state passed in; every action is handed back to the
 * caller through the lambdas.
 */
@Composable
fun StoreModeExploreScreen(
    storeModeViewState: StoreModeViewState,
    onBackPressed: () -> Unit,
    onExitStoreMode: () -> Unit,
    onCancelExitStoreMode: () -> Unit,
    catalogContent: @Composable () -> Unit,
    onStoreModeCloseScreenDisplayed: () -> Unit
) {
    // Back is always intercepted here; when rmsCode is null the press is swallowed and nothing
    // happens.
    BackHandler {
        if (storeModeViewState.rmsCode != null) {
            onBackPressed()
        }
    }

    // Emitted ahead of both overlays, which are drawn after it.
    catalogContent()

    // Empty click handler: the overlay consumes taps
    val screenModifier = Modifier
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.85f))
        .clickableOnce { }

    // Both overlays share screenModifier, so each covers the full screen with the same dimmed
    // backdrop.
    AnimatedVisibility(storeModeViewState.displayExitConfirm, enter = fadeIn(), exit = fadeOut()) {
        StoreModeExitConfirm(
            modifier = screenModifier,
            onConfirmExitClick = onExitStoreMode,
            onCancelClick = onCancelExitStoreMode
        )
    }

    // Shown when storeModeStillValid is false; its only button leads to the same exit path as
    // confirming.
    AnimatedVisibility(!storeModeViewState.storeModeStillValid, enter = fadeIn(), exit = fadeOut()) {
        // This runs once each time the content enters composition, not on every recomposition.
        LaunchedEffect(Unit) { onStoreModeCloseScreenDisplayed() }
        StoreModeInvalid(
            modifier = screenModifier,
            onButtonClick = onExitStoreMode
        )
    }
}

@Composable
fun StoreModeHomeComposable(
    storeModeViewModel: StoreModeViewModel,
    pspStoreModeViewModel: PSPStoreModeViewModel,
    onExitStoreMode: () -> Unit,
    onBackPressed: () -> Unit,
    onWishlistCardClick: () -> Unit,
    navigateToValmeFen: (ValmeFenUiModel) -> Unit,
) {

    // Each new view state recomposes the screen, and the lambdas below read the current viewState
    // when they run.
    val viewState by storeModeViewModel.viewState.collectAsState()
    val context = LocalContext.current

    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        val query = result.data?.getStringExtra("SEARCH_QUERY").orEmpty()
        // A submitted query is searched in the store's catalogue; the store-mode view model keeps
        // the query for the search bar and, when submitted, sends the event that opens the results.
        if (result.resultCode == Activity.RESULT_OK) {
            // The content mode is switched to STORE before the query is sent.
            pspStoreModeViewModel.updateStoreMode(StoreModeContentUIModel.STORE)
            pspStoreModeViewModel.searchQuery(query)
        }
        // Runs on every result; for example, OK with "bag" passes ("bag", true), while a cancel
        // with no data passes ("", false) and skips both calls above.
        storeModeViewModel.setWishlistItemSelected(query, result.resultCode == Activity.RESULT_OK)
    }

    // Runs once when this composable enters composition, not on recomposition.
    LaunchedEffect(Unit) { storeModeViewModel.isStoreModeOpen() }

    StoreModeExploreScreen(
        storeModeViewState = viewState,
        onBackPressed = onBackPressed,
        onExitStoreMode = {
            when {
                // In clienteling mode while store mode is still valid, the confirm overlay is
                // dismissed before exiting; otherwise exit goes through at once.
                viewState.rmsCode == null || !viewState.storeModeStillValid -> onExitStoreMode()
                else -> {
                    // Example: rmsCode present and still valid leads to clearErrors, then
                    // onExitStoreMode.
                    storeModeViewModel.clearErrors()
                    onExitStoreMode()
                }
            }
        },
        onCancelExitStoreMode = storeModeViewModel::clearErrors,
        catalogContent = {
            CatalogStoreMode(
                storeModeViewModel = storeModeViewModel,
                pspStoreModeViewModel = pspStoreModeViewModel,
                storeModeViewState = viewState,
                onOpenSearch = { launcher.launch(SearchActivity.createIntent(context, viewState.rmsCode, it)) },
                onWishlistCardClick = onWishlistCardClick,
                navigateToValmeFen = navigateToValmeFen,
            )
        },
        onStoreModeCloseScreenDisplayed = { storeModeViewModel.trackEvent(StoreModeTrackingUiModel.CloseScreen) }
    )

    // Sends the catalogue tracking event once when this composable enters composition.
    LaunchedEffect(Unit) { storeModeViewModel.trackEvent(StoreModeTrackingUiModel.CatalogScreen) }
}

@Preview
@Composable
private fun StoreModeHomeScreenPreview() {
    // Preview renders only an empty theme with no screen content.
    LVAppDalteTiaTheme {}
}
