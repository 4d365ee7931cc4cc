/*
 * Holds one StepState per form step plus the overall FormState.
 */
package com.lanteren.android.presentation.screen.cyletra.models

import com.lanteren.android.presentation.screen.cyletra.form.models.FormState
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState

/**
 * A fresh model has all three steps DISABLED and formState MODIFY.
 */
data class FormStateUIModel(
    val step1Initiate: StepState = StepState.DISABLED,
    val step2Information: StepState = StepState.DISABLED,
    val step3Product: StepState = StepState.DISABLED,
    val formState: FormState = FormState.MODIFY
)
