/*
 * Shows the cancellation reasons screen from the view model's state, picking a loading, error or
 * content body that share one top bar. A tracking event is sent once on entry, and each new
 * viewState value recomposes the screen.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource

import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.bff.CancellationReasonsBffViewModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * BFF implementation of cancellation reasons screen.
 */
@Composable
fun CancellationReasonsBffComposable(
    viewModel: CancellationReasonsBffViewModel,
    onCancellationReasonSelected: (CareServiceDetailUiModel.CancellationReason) -> Unit,
    onCloseScreen: () -> Unit,
    onConfirmClicked: () -> Unit
) {
    // Keyed on Unit, so tracking runs once when this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.trackDistantRepair(DistantRepairTrackingUiModel.CancellationReasonScreen)
    }

    val state by viewModel.viewState.collectAsState()

    // Passed as a lambda, so each body places the bar itself and the title follows the current
    // isAssessmentDone value.
    val topBar: @Composable () -> Unit = {
        val title = if (state.isAssessmentDone) {
            stringResource(CoreR.string.dr_decline_title_bottom_sheet)
        } else {
            stringResource(CoreR.string.dr_cancel_appointment)
        }
        LVStandardTopBar(title = title, onBackClick = onCloseScreen)
    }

    // Loading is checked before error, so if both flags are true the loading screen wins. Content
    // shows only when neither is set.
    if (state.isLoading) {
        CancellationReasonsLoadingScreen(topBar = topBar)
    } else if (state.isError) {
        CancellationReasonsErrorScreen(topBar = topBar)
    } else {
        CancellationReasonsBffScreen(topBar, state, onCancellationReasonSelected, onConfirmClicked)
    }
}
