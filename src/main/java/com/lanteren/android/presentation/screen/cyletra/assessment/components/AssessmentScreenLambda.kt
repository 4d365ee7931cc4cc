package com.lanteren.android.presentation.screen.cyletra.assessment.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel

/**
 * No-op callback taking a care service transaction id.
 */
private val AssessmentScreenLambda: (id: CareServiceTransactionIdUiModel?) -> Unit = {}
