/*
 * Connects a scan screen to the state of BeautyVtoViewModel. It collects the view state, sends
 * tracking hits through the tracker read from localSelraTiaTracker, and turns state changes into
 * the navigation callbacks it was given. The recommendations pick between the result callback and
 * the empty-result callback, and the scan checks start face analysis once all three pass.
 * Notifications from the view model are shown through a remembered snackbar host that is handed to
 * SelraTiaScanScreen.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVSelraTiaLocalProvider
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoViewModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.SelraTiaTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.localSelraTiaTracker
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.toHit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

@Composable
fun SelraTiaScanComposable(
    viewModel: BeautyVtoViewModel,
    onBackPressed: () -> Unit,
    startFaceAnalysis: () -> Unit,
    onSelraTiaResultReceived: () -> Unit,
    onSelraTiaEmptyResult: () -> Unit
) {
    LVSelraTiaLocalProvider {
        val tracker = localSelraTiaTracker.current
        val state by viewModel.selraTiaViewState.collectAsState()

        // Keyed on Unit, so the screen hit is sent once when this enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            tracker.tracker.sendHit(SelraTiaTrackingUiModel.SelraTiaScanScreen.toHit())
        }

        val recommendations = state.selraTiaResponse?.recommendations
        // This restarts only when the recommendations value changes. A null response calls neither
        // callback, a non-empty list calls the result callback, and an empty list calls the
        // empty-result callback.
        LaunchedEffect(recommendations) {
            if (state.selraTiaResponse?.recommendations?.isNotEmpty()?: false) {
                onSelraTiaResultReceived()
            } else if (state.selraTiaResponse?.recommendations?.isEmpty()?: false) {
                onSelraTiaEmptyResult()
            }
        }

        val selraTiaScanState = state.selraTiaScanState
        // Keyed on the whole scan state, so each new key value in which all three checks are true
        // sends the valid-check hit and starts analysis again.
        LaunchedEffect(selraTiaScanState) {
            if (state.selraTiaScanState.isFacePositionValid &&
                state.selraTiaScanState.isLightingValid &&
                state.selraTiaScanState.isStraightLookValid) {
                    tracker.tracker.sendHit(SelraTiaTrackingUiModel.OnValidCheckEvent.toHit())
                    startFaceAnalysis()
            }
        }

        val context = LocalContext.current
        val snackbarHostState = remember { SnackbarHostState() }
        LaunchedEffect(Unit) {
            // collectLatest cancels a snackbar that is still showing when the next non-null
            // notification arrives, so the newest notification replaces it.
            viewModel.notification.filterNotNull().collectLatest { notification ->
                snackbarHostState.showSnackbar(
                    notification.toSnackbarVisuals(
                        context = context,
                        colorScheme = LVColorScheme.DEFAULT
                    )
                )
            }
        }

        SelraTiaScanScreen(
            viewState = state,
            snackbarHostState = snackbarHostState,
            onBackPressed = remember(tracker, onBackPressed) {
                {
                    // The close is tracked before the back callback runs. The lambda is remembered
                    // on tracker and onBackPressed, so the screen gets the same instance across
                    // recompositions.
                    tracker.tracker.sendHit(SelraTiaTrackingUiModel.OnCloseScanClickedEvent.toHit())
                    onBackPressed()
                }
            }
        )
    }
}
