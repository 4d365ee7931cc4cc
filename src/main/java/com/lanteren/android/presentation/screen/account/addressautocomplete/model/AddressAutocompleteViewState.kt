/*
 * Immutable autocomplete screen state; defaults mean idle, empty search text, no suggestions, and
 * no UUID or autofill node.
 */
package com.lanteren.android.presentation.screen.account.addressautocomplete.model

import androidx.compose.ui.autofill.AutofillNode

data class AddressAutocompleteViewState(
    val loading: Boolean = false,
    val autocompleteUUID: String? = null,
    val addressSearchBarValue: String = "",
    val addressList: List<PlaceAutocompleteUiModel> = emptyList(),
    val addressAutofillNode: AutofillNode? = null
)
