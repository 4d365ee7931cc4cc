/*
 * Models the catalog screen's states: loaded catalog data, loading, an error with an optional
 * message, or nothing to show.
 */
package com.lanteren.android.presentation.screen.storemode

import com.lanteren.android.presentation.screen.storemode.models.StoreModeCatalogUiModel

internal sealed interface StoreModeCatalogState {
    data class StoreModeCatalogUIModel(val catalog: StoreModeCatalogUiModel) : StoreModeCatalogState
    data object Loading : StoreModeCatalogState
    data class Error(val message: String?) : StoreModeCatalogState
    data object Nothing : StoreModeCatalogState
}
