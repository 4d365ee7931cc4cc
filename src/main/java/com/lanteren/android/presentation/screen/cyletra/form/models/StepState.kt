/*
 * Per-step state, used for each of the three steps in AssessmentBffStateUIModel.
 */
package com.lanteren.android.presentation.screen.cyletra.form.models

enum class StepState {
    DISABLED,
    READ,
    EDIT,
}
