/*
 * Previews the repair information section using the assessment mock, the repairs mock's detail
 * model and handlers that ignore their input.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.cyletra.assessment.mocks.assessmentMock
import com.lanteren.android.presentation.screen.repairs.mocks.repairsMock

@Preview
@Composable
internal fun RepairDetailInformationPreview() {
    // The detail model is asserted non-null, so a mock without one throws while the preview
    // renders.
    RepairDetailInformation(
        assessmentMock = assessmentMock,
        repairDetailUiModel = repairsMock.repairDetailUiModel!!,
        onNavigateToRepair = RepairInformationTransactionHandler,
        onClickTransaction = { },
        onError = { },
    )
}
