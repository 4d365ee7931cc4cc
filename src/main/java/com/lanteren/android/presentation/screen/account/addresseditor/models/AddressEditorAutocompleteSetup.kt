/*
 * Carries the region code and search-bar text that seed address autocompletion.
 */
package com.lanteren.android.presentation.screen.account.addresseditor.models

data class AddressEditorAutocompleteSetup(
    val regionCodeIso31661Alpha2ForAutocompletion: String = "",
    val addressForSearchBar: String = "",
)
