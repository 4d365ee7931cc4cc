/*
 * One autocomplete suggestion row; all three fields are required non-null strings.
 */
package com.lanteren.android.presentation.screen.account.addressautocomplete.model

data class PlaceAutocompleteUiModel(
    val id: String,
    val title: String,
    val description: String
)
