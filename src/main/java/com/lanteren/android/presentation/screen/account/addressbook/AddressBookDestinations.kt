/*
 * Sealed set of address book navigation targets, holding what the address editor page needs.
 */
package com.lanteren.android.presentation.screen.account.addressbook

sealed interface AddressBookDestinations {

    data class ToAddressEditorPage(
        val isMainAddress: Boolean,
        val addressId: String?
    ) : AddressBookDestinations
}
