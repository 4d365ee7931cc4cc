/*
 * Previews the full repair detail screen with the repairs and assessment mocks, a new snackbar
 * host state, an empty contact-us model and a remembered bottom sheet state. Every callback is a
 * no-op, either inline or one of the shared handler values, so interactions in the preview do
 * nothing.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.cyletra.assessment.mocks.assessmentMock
import com.lanteren.android.presentation.screen.repairs.mocks.repairsMock

@Preview
@Composable
internal fun RepairDetailScreenPreview() {
    // Named arguments keep this call independent of parameter order; the shared handlers plug into
    // the slots typed for care service and transaction ID models.
    RepairsDetailScreen(
        repairsState = repairsMock,
        assessmentViewState = assessmentMock,
        snackbarHostState = SnackbarHostState(),
        getAssessmentCta = { _, _ -> },
        onCallLVLine = { },
        onShowProduct = { },
        onBookRepair = { _ -> },
        onNavigateToRepair = { },
        onAssessmentUnderway = RepairScreenIdHandler,
        onBeginRequest = { _ -> },
        onShowWarrantyClaim = { -> },
        onNavigateToWarrantyClaim = { _ -> },
        onError = RepairScreenTransactionHandler,
        contactUs = ContactUsUiModel(),
        onContactError = { _ -> },
        modalBottomSheetState = rememberLVModalBottomSheetState()
    )
}
