/*
 * Lists the tracking items for the address book: the screen itself plus the add-address and
 * edit-address events.
 */
package com.lanteren.android.presentation.screen.account.addressbook.models

sealed interface AddressBookTrackingUiModel {
    data object AddressBookScreen : AddressBookTrackingUiModel
    data object AddAddressEvent: AddressBookTrackingUiModel
    data object EditAddressEvent: AddressBookTrackingUiModel
}
