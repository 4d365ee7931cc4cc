/*
 * Picks which cancellation-reason screen to show for a repair from the view model's state. On
 * first composition it sends a tracking event. It then builds one top bar whose title depends on
 * the repair status, and passes it to the loading, error or content screen along with the caller's
 * callbacks.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.CancellationReasonsViewModel
import com.lanteren.android.presentation.screen.repairs.models.CancellationReasonUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import androidx.compose.ui.res.stringResource

@Composable
fun CancellationReasonsComposable(
    viewModel: CancellationReasonsViewModel,
    onCancellationReasonSelected: (CancellationReasonUiModel) -> Unit,
    onCloseScreen: () -> Unit,
    onConfirmClicked: () -> Unit
) {

    // Keyed on Unit, so the tracking call runs once each time this composable enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.onTrackingUpdated(DistantRepairTrackingUiModel.CancellationReasonScreen)
    }

    val viewState by viewModel.viewState.collectAsState()

    // A preliminary assessment gets the decline title, and every other status gets the
    // cancel-appointment title. Back navigation calls the caller's close action.
    val topBar: @Composable () -> Unit = {
        LVStandardTopBar(
            title =
                if (viewModel.repairStatus == RepairStatusUiModel.PRELIMINARY_ASSESSMENT) {
                    stringResource(CoreR.string.dr_decline_title_bottom_sheet)
                } else {
                    stringResource(CoreR.string.dr_cancel_appointment)
                },
            onBackClick = onCloseScreen
        )
    }
    // Loading is checked first, so a state with both flags set shows the loader rather than the
    // error.
    if (viewState.isLoading) {
        CancellationReasonsLoadingScreen(topBar)
    } else if (viewState.isError) {
        CancellationReasonsErrorScreen(topBar)
    } else {
        CancellationReasonsScreen(
            topBar = topBar,
            viewState,
            viewModel.repairStatus,
            onCancellationReasonSelected,
            onConfirmClicked
        )
    }

}
