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
 * Every callback is an empty lambda, so taps do nothing, and currency gets the fixed text "300$";
 * the call matches assessmentPreliminaryCardPreview argument for argument.
 */
val assessmentPreliminaryBffCardPreview: @Composable () -> Unit = {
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
