/*
 * Holds the state of the three assessment steps plus the form state, each step starting DISABLED
 * and the form starting MODIFY.
 */
package com.lanteren.android.presentation.screen.cyletra.models

import com.lanteren.android.presentation.screen.cyletra.form.models.FormState
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState

data class AssessmentStateUIModel(
    val step1Preliminary: StepState = StepState.DISABLED,
    val step2Send: StepState = StepState.DISABLED,
    val step3Receive: StepState = StepState.DISABLED,
    val formState: FormState = FormState.MODIFY,
) {
    companion object {
        /**
         * Requires all four values and passes them through by name, so it builds the same object
         * as the constructor without relying on its defaults.
         */
        fun create(step1Preliminary: StepState,
                   step2Send: StepState,
                   step3Receive: StepState,
                   formState: FormState): AssessmentStateUIModel {
            return AssessmentStateUIModel(
                step1Preliminary = step1Preliminary, step2Send = step2Send, step3Receive = step3Receive, formState = formState
            )
        }
    }
}
