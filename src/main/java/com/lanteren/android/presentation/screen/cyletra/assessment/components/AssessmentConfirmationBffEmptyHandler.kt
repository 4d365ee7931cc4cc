/*
 * Provides a singleton callback for CareServiceTransactionIdUiModel values that does nothing,
 * passed as the email handler in AssessmentConfirmationBffComponentPreviewContent.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel

object AssessmentConfirmationBffEmptyHandler: (CareServiceTransactionIdUiModel) -> Unit {
    override fun invoke(p1: CareServiceTransactionIdUiModel) {
    }
}
