package com.lanteren.android.presentation.screen.repairs.detail

/**
 * Provides the action that opens the care service.
 */
fun RepairDetailBffFragment.openCareServiceAction() = ::openCareService
