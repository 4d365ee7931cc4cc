package com.lanteren.android.presentation.screen.account.addressbook

import com.lanteren.android.presentation.screen.account.addressbook.models.AddressBookTrackingUiModel
import com.lanteren.android.presentation.screen.account.addressbook.models.AddressBookViewState
import kotlinx.coroutines.flow.StateFlow

interface AddressBookViewModel {

    /**
     * A StateFlow always holds a current value, so collectors get the latest state on
     * subscription.
     */
    val viewState: StateFlow<AddressBookViewState>

    fun load()

    /**
     * Takes the id of an existing address.
     */
    fun deleteAddress(addressId: String)

    /**
     * Keeps the id of the address the delete sheet was opened for; [deleteAddress] then removes it.
     */
    fun setAddressIdToDelete(addressId: String)

    fun deleteAddress()

    fun goBack()

    fun trackEvent(event: AddressBookTrackingUiModel)
}
