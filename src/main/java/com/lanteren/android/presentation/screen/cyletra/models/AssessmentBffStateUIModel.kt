/*
 * Tracks the state of three assessment steps plus the overall form phase as one immutable value.
 */
package com.lanteren.android.presentation.screen.cyletra.models

import com.lanteren.android.presentation.screen.cyletra.form.models.FormState
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState

/**
 * The defaults describe a fresh form, with every step DISABLED and the form in MODIFY.
 */
data class AssessmentBffStateUIModel(
    val step1Preliminary: StepState = StepState.DISABLED,
    val step2Send: StepState = StepState.DISABLED,
    val step3Receive: StepState = StepState.DISABLED,
    val formState: FormState = FormState.MODIFY,
) {
    companion object {
        /**
         * Unlike the constructor, this requires all four values, so no default can be picked
         * silently.
         */
        fun create(
            step1Preliminary: StepState,
            step2Send: StepState,
            step3Receive: StepState,
            formState: FormState,
        ) = AssessmentBffStateUIModel(
            step1Preliminary = step1Preliminary,
            step2Send = step2Send,
            step3Receive = step3Receive,
            formState = formState,
        )
    }
}
