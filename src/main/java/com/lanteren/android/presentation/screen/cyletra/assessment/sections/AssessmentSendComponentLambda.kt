/*
 * Holds a composable lambda that draws AssessmentSendCard in StepState.EDIT with both callbacks as
 * empty lambdas, so its actions do nothing.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.sections

import androidx.compose.runtime.Composable

import com.lanteren.android.presentation.screen.cyletra.form.models.StepState

val assessmentSendCardPreview: @Composable () -> Unit = {
    AssessmentSendCard(
        step2State = StepState.EDIT,
        setEditStep = {},
        goToNextStep = {}
    )
}
