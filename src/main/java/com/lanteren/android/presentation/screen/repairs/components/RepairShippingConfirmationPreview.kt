/*
 * Previews the repair shipping confirmation by calling showRepairsShippingConfirmationScreen with
 * the assessment mock. Its back, help, change-address and transaction-finished callbacks are all
 * empty, so the preview does nothing when used.
 */
package com.lanteren.android.presentation.screen.repairs.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.cyletra.assessment.mocks.assessmentMock

@Composable
@Preview("assessments confirmation screen")
private fun RepairShippingConfirmationPreview() {
    showRepairsShippingConfirmationScreen(
        assessmentModel = assessmentMock,
        onBackClicked = {},
        onHelpClicked = {},
        onChangeAddressClicked = {},
        onTransactionFinished = {},
    )
}
