package com.lanteren.android.presentation.screen.repairs.detail

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel

/**
 * Provides the action that sends a support email for the given transaction, if any.
 */
fun RepairDetailBffFragment.sendSupportEmailAction() = { transactionId: CareServiceTransactionIdUiModel? ->
    sendSupportEmail(transactionId?.value)
}
