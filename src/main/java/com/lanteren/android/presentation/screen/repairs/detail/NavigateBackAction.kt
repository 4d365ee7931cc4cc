package com.lanteren.android.presentation.screen.repairs.detail

/**
 * Provides the back navigation handler.
 */
fun RepairDetailBffFragment.navigateBackAction() = ::navigateBack
