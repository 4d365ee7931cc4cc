/*
 * Provides a singleton callback for CareServiceTransactionIdUiModel values that does nothing, used
 * as the email handler of AssessmentConfirmationComponentPreviewContent.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel

object AssessmentConfirmationComponentEmptyHandler: (CareServiceTransactionIdUiModel) -> Unit {
    override fun invoke(p1: CareServiceTransactionIdUiModel) {
    }
}
