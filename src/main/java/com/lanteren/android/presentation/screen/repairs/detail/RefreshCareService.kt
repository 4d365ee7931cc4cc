package com.lanteren.android.presentation.screen.repairs.detail

internal fun RepairDetailBffFragment.refreshCareService() {
    // With no care service for this fragment, nothing is reloaded.
    careServiceOf(this)?.let { careService ->
        viewModel.loadCareService(careService.id)
    }
}
