/*
 * Contract for the catalog screen's view model: it exposes view state, loads or refreshes the
 * catalog, sends tracking events and inherits the contact-us delegate's members.
 */
package com.lanteren.android.presentation.screen.catalog

import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.screen.catalog.models.CatalogTrackingUiModel
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState
import kotlinx.coroutines.flow.StateFlow

interface CatalogViewModel : ContactUsDelegate {
    val viewState: StateFlow<CatalogViewState>

    fun getCatalog()

    fun refresh()

    fun trackCatalog(trackingUiModel: CatalogTrackingUiModel)
}
