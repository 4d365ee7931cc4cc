/*
 * Renders the BFF repair detail screen in the Compose preview with mock repair and assessment
 * data, a fresh snackbar host state and a remembered bottom sheet state. Every callback does
 * nothing, so taps in the preview trigger no navigation or side effects.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.cyletra.assessment.mocks.assessmentBffMock
import com.lanteren.android.presentation.screen.repairs.mocks.repairsBffMock
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairsDetailBffScreen

@Preview
@Composable
internal fun RepairDetailBffScreenPreview() {
    // Arguments are positional, so their order must match the screen's parameter order; the two
    // shared handlers fill the slots that take care service ID and transaction ID models.
    RepairsDetailBffScreen(
        repairsBffMock,
        assessmentBffMock,
        SnackbarHostState(),
        { },
        { },
        { _ -> },
        { },
        CareServiceIdClickHandler,
        { },
        { -> },
        { _ -> },
        CareServiceTransactionClickHandler,
        ContactUsUiModel(),
        { _ -> },
        rememberLVModalBottomSheetState()
    )
}
