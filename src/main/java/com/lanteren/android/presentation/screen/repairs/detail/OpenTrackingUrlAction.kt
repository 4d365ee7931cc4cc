package com.lanteren.android.presentation.screen.repairs.detail

/**
 * Provides the action that opens the tracking URL.
 */
fun RepairDetailBffFragment.openTrackingUrlAction() = ::openTrackingUrl
