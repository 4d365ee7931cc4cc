/*
 * Tells an address-search tracking event whether it came from adding or from editing an address.
 */
package com.lanteren.android.presentation.screen.account.addressautocomplete.tracking

enum class TrackingAutocompleteAddressSearch {
    ADD_ADDRESS,
    EDIT_ADDRESS
}
