/*
 * Defines the closed set of tracking events and the page marker for the address autocomplete
 * screen. Because the interface is sealed, a `when` over these values can be exhaustive without an
 * else branch.
 */
package com.lanteren.android.presentation.screen.account.addressautocomplete.tracking

sealed interface AddressAutocompleteTrackingUiModel {

    data class OpenAddressSearchClickedEvent(
        val trackingAutocompleteAddressSearch: TrackingAutocompleteAddressSearch,
        val nbTypedCharacters: Int,
    ) : AddressAutocompleteTrackingUiModel

    data class AutocompleteSucceededEvent(val nbTypedCharacters: Int) : AddressAutocompleteTrackingUiModel

    data class AutocompleteManualConfirmClickedEvent(val nbTypedCharacters: Int) : AddressAutocompleteTrackingUiModel

    data class AutocompleteManualAddressClickedEvent(val nbTypedCharacters: Int) : AddressAutocompleteTrackingUiModel

    /**
     * Carries no data, so one shared instance stands for the page itself.
     */
    data object AddressAutocompletePage : AddressAutocompleteTrackingUiModel
}
