/*
 * Contract for the address autocomplete view model: the UI observes viewState for search text,
 * loading and suggestions, collects addressDetails separately, and reports input, selection, back
 * navigation and tracking through the methods.
 */
package com.lanteren.android.presentation.screen.account.addressautocomplete

import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.AddressAutocompleteViewState
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.AutocompleteAddressResultUiModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.tracking.AddressAutocompleteTrackingUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface AddressAutocompleteViewModel {

    val viewState: StateFlow<AddressAutocompleteViewState>
    /**
     * Declared only as a Flow, so collectors get emitted results, with no promised current value.
     */
    val addressDetails: Flow<AutocompleteAddressResultUiModel>

    fun monitor(action: MonitorAction)
    /**
     * The callback argument is untyped Any?, so callers must check what they receive.
     */
    fun registerCallback(callback: (Any?) -> Unit)
    fun onBackClicked()
    fun onAddressSearchChanged(filterText: String)
    fun onAutocompleteUuidChanged(uuid: String)
    fun onPlaceSelected(placeId: String?)
    fun trackAddressAutocomplete(trackingUiModel: AddressAutocompleteTrackingUiModel)
}
