/*
 * Renders the confirm-address repair screen for the design preview by passing showScreen a view
 * state built from the in-app dispatch mock, together with the assessment BFF mock. Every callback
 * is an empty lambda, so nothing happens when you tap in the preview. The snackbar host and sheet
 * states are new instances.
 */
package com.lanteren.android.presentation.screen.repairs.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.cyletra.assessment.mocks.assessmentBffMock
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState

/**
 * The Pixel C device spec draws a tablet-sized frame at API 24, and the tablet dark preview
 * annotation below adds a second rendering.
 */
@Preview("Screen", device = Devices.PIXEL_C, apiLevel = 24)
@TabletPreviewDark
@Composable
private fun RepairConfirmAddressBffPreview() {
    showScreen(
        state = RepairsBffViewState(inAppDispatchMock),
        assessmentModel = assessmentBffMock,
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
