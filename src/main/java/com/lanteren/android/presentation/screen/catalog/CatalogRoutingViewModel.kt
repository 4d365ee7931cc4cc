/*
 * Exposes the catalog routing state as a read-only stream for observers.
 */
package com.lanteren.android.presentation.screen.catalog

import kotlinx.coroutines.flow.StateFlow

interface CatalogRoutingViewModel {
    val catalogRoutingState: StateFlow<CatalogRoutingState>
}
