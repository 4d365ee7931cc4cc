/*
 * Provides a singleton callback for CareServiceTransactionIdUiModel values that does nothing;
 * AssessmentBffScreenPreviewContent reaches it through a null-safe lambda.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel

object AssessmentBffScreenEmptyHandler: (CareServiceTransactionIdUiModel) -> Unit {
    override fun invoke(p1: CareServiceTransactionIdUiModel) {
    }
}
