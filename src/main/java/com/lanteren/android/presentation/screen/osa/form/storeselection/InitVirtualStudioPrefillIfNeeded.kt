/*
 * Fetches stores for the given codes. When any are found they become the available stores, and
 * dates are requested. An empty result and a failure both set noStoresFound.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection

import com.lanteren.android.presentation.model.storelocator.toStoreUiModel

private suspend fun initVirtualStudioPrefillIfNeeded(
    viewModel: OsaLocationFormViewModelImpl,
    storeCodes: List<String>,
) {
    viewModel.getStoreListByCodesUseCase
        .getStoreListByCodes(storeCodes)
        .onSuccess { stores ->
            if (stores.isEmpty()) {
                viewModel.noStoresFound.value = true
            } else {
                viewModel.availableStores.value = stores.map { it.toStoreUiModel(false) }
                // Runs only after availableStores has been filled, so the date lookup sees the
                // fetched stores.
                viewModel.getAvailableDates()
            }
        }
        .onFailure { viewModel.noStoresFound.value = true }
}
