/*
 * Holds the address book screen state. Only inAppDispatch lacks a default, while billingAddress
 * may be null and secondaryAddressList starts empty.
 */
package com.lanteren.android.presentation.screen.account.addressbook.models

import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

data class AddressBookViewState(
    val inAppDispatch: InAppDispatch,
    val isLoading: Boolean = false,
    val isEmpty: Boolean = false,
    val billingAddress: AccountAddressUiModel? = null,
    val secondaryAddressList: List<AccountAddressUiModel> = emptyList(),
)
