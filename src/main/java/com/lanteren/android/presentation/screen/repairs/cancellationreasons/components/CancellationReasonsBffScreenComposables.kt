/*
 * Provides fixed composable lambdas that draw the cancellation reasons screen with canned data.
 * The view state lists three reasons, with the second one selected, and the status is preliminary
 * assessment. screenLambda reuses topBarLambda for its top bar, so changing the title there
 * changes this screen too.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons.components

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.CancellationReasonsViewState
import com.lanteren.android.presentation.screen.repairs.models.CancellationReasonUiModel

object CancellationReasonsBffScreenComposables {
    val topBarLambda: @Composable () -> Unit =
        {
            LVStandardTopBar(title = "topBar")
        }

    /**
     * The selected reason is a new object with the same id and label as the list's second entry;
     * it is not taken from the list. Calling either of the two trailing empty lambdas does
     * nothing.
     */
    val screenLambda: @Composable () -> Unit =
        {
            CancellationReasonsScreen(
                topBarLambda,
                CancellationReasonsViewState(
                        cancellationReasonList =
                            listOf(
                                CancellationReasonUiModel("1", "Reason 1"),
                                CancellationReasonUiModel("2", "Reason 2"),
                                CancellationReasonUiModel("3", "Reason 3"),
                            ),
                        selectedCancellationReason = CancellationReasonUiModel("2", "Reason 2"),
                    ),
                RepairStatusUiModel.PRELIMINARY_ASSESSMENT,
                {},
                {},
            )
        }
}
