/*
 * Feeds every view state into ShippingAddressCollector, suspending until the flow completes or the
 * caller is cancelled.
 */
package com.lanteren.android.presentation.screen.repairs.detail

internal suspend fun RepairDetailBffFragment.observeViewState() {
    viewModel
        .viewState
        .collect(ShippingAddressCollector(this))
}
