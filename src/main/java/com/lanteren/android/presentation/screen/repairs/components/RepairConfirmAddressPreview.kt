/*
 * Previews the same confirm-address flow as the BFF preview, but through
 * RepairsConfirmAddressScreenDefaultFlags. It is driven by the non-BFF repairs and assessment
 * mocks rather than by a view state.
 */
package com.lanteren.android.presentation.screen.repairs.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.cyletra.assessment.mocks.assessmentMock
import com.lanteren.android.presentation.screen.repairs.mocks.repairsMock

@Preview("Screen", device = Devices.PIXEL_C, apiLevel = 24)
@TabletPreviewDark
@Composable
private fun RepairConfirmAddressPreview() {
    // Only the model and assessment arguments differ from the BFF preview. Every handler is a
    // no-op, and contactUsArguments uses a default-constructed contact model.
    RepairsConfirmAddressScreenDefaultFlags(
        model = repairsMock,
        assessmentModel = assessmentMock,
        snackBarHostState = SnackbarHostState(),
        onChangeAddressClicked = {},
        onBackClicked = {},
        launchArticleWorkflow = {},
        sendTransactionId = {},
        onNavigateToCallScreen = { },
        onNavigateToReSchedule = {},
        contactUsArguments = ContactUsUiModel(),
        dismiss = {},
        sheetState = rememberLVModalBottomSheetState()
    )
}
