/*
 * Autocomplete address result whose fields all default to null, so any part may be missing.
 */
package com.lanteren.android.presentation.screen.account.addressautocomplete.model

data class AutocompleteAddressResultUiModel(
    val addressLine: String? = null,
    val stateName: String? = null,
    val stateCode: String? = null,
    val cityName: String? = null,
    val postalCode: String? = null
)
