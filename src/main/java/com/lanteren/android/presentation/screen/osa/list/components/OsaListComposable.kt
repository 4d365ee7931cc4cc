/*
 * Draws the appointment list screen from the view model's state and shows exactly one of four
 * screens: error, full-screen loading, empty, or the list. View model notifications become
 * snackbars on one host state that all four screens share. Callbacks passed in are wrapped with
 * rememberUpdatedState, so lambdas remembered once still call the newest ones. A loading overlay
 * is drawn over whichever screen is showing when isLoading is set.
 */
package com.lanteren.android.presentation.screen.osa.list.components

import androidx.activity.compose.BackHandler
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.osa.list.OsaListViewModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun OsaListComposable(
    viewModel: OsaListViewModel,
    onBackPressed: () -> Unit,
    onBookAppointmentClicked: () -> Unit,
    onAddToCalendarClicked: (InAppDispatch, OsaItemUiModel) -> Unit,
    onModifyAppointmentClicked: (OsaItemUiModel) -> Unit
) {
    // collectAsState recomposes this function each time viewState emits.
    val appointmentListState by viewModel.viewState.collectAsState()
    val context = LocalContext.current
    // Remembered once, so a snackbar stays on screen while the state switches between the screens
    // below.
    val snackbarHostState = remember { SnackbarHostState() }

    // show notification
    LaunchedEffect(Unit) {
        // Collection starts once when this enters composition. showSnackbar suspends until the
        // snackbar is dismissed, so collectLatest cancels the current snackbar when a newer
        // notification arrives.
        viewModel.notification.collectLatest {
            val snackbarVisuals = it.toSnackbarVisuals(context, LVColorScheme.DEFAULT)
            snackbarHostState.showSnackbar(snackbarVisuals)
        }
    }

    // The top bar lambda below is remembered without keys, so it reads onBackPressed through this
    // state to reach the latest callback.
    val currentOnBackPressed by rememberUpdatedState(onBackPressed)

    // back press disabled
    BackHandler(enabled = false) { currentOnBackPressed() }

    val topBar: @Composable () -> Unit = remember<@Composable () -> Unit> {
        { OsaListTopAppBar(currentOnBackPressed) }
    }

    val currentOnBookAppointmentClicked by rememberUpdatedState(onBookAppointmentClicked)
    // Rebuilt only when a different viewModel is passed, yet it always forwards to the latest
    // onBookAppointmentClicked.
    val onBookAppointment: () -> Unit = remember(viewModel) { { currentOnBookAppointmentClicked() } }

    // Checks run in order, so isError wins even if isScreenLoading is also true.
    if (appointmentListState.isError) {
        // The retry action reloads the list through getAppointmentList.
        OsaListErrorScreen(snackbarHostState, topBar, viewModel::getAppointmentList)
    } else if (appointmentListState.isScreenLoading) {
        OsaListLoadingScreen(snackbarHostState, topBar)
    } else if (
        appointmentListState.ongoingAppointmentList.isEmpty() &&
        appointmentListState.historyAppointmentList.isEmpty() &&
        !appointmentListState.isScreenLoading
    ) {
        OsaListEmptyScreen(snackbarHostState, topBar, onBookAppointment)
    } else {
        OsaListScreen(
            appointmentListState,
            topBar,
            snackbarHostState,
            onBookAppointment,
            onAddToCalendarClicked,
            viewModel::onItemClicked,
            // The view model cancels the appointment chosen through onItemClicked.
            viewModel::dismissNotification,
            onModifyAppointmentClicked,
            { viewModel.trackOsaEvent(OsaTrackingUiModel.PrepareAppointmentEvent) }
        )
    }

    // Drawn after the branch, so it sits on top of whichever screen was chosen.
    if (appointmentListState.isLoading) {
        LVLoadingOverlay()
    }
}

@Composable
private fun OsaListTopAppBar(onBackPressed: () -> Unit) {
    LVStandardTopBar(
        title = stringResource(id = CoreR.string.mylv_dashboard_osa),
        onBackClick = onBackPressed
    )
}
