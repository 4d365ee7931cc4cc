package com.lanteren.android.presentation.screen.repairs.detail

/**
 * Reloads the current repair by passing its id value to onRepairIdSelected; does nothing while
 * careService is null.
 */
internal fun RepairDetailBffFragment.refreshCareService() {
    careService?.let { careService ->
        viewModel.onRepairIdSelected(careService.id.value)
    }
}
