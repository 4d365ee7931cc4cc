package com.lanteren.android.presentation.screen.repairs.detail

/**
 * Provides the action that opens the cancellation flow.
 */
fun RepairDetailBffFragment.cancellationFlowAction() = ::openCancellationFlow
