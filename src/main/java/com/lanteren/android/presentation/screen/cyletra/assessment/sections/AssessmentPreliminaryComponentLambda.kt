/*
 * Holds a composable lambda that draws AssessmentPreliminaryCard in StepState.EDIT, using
 * careServiceDetailMock and inAppDispatchMock.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.sections

import androidx.compose.runtime.Composable

import com.lanteren.android.presentation.screen.cyletra.assessment.mocks.careServiceDetailMock
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock

/**
 * All five callbacks are empty lambdas, so user actions change nothing, and currency is passed as
 * the fixed text "300$" rather than the empty currency used in the state mocks.
 */
val assessmentPreliminaryCardPreview: @Composable () -> Unit = {
    AssessmentPreliminaryCard(
        inAppDispatch = inAppDispatchMock,
        stepState = StepState.EDIT,
        careServiceDetail = careServiceDetailMock,
        currency = "300$",
        onCancelPreliminary = {},
        onAcceptPreliminary = {},
        onRefusePreliminary = {},
        onInstructionText = {},
        onCustomerAddressEdit = {}
    )
}
