/*
 * Builds the address book list as a function applied to a LazyListScope, so an instance can be
 * passed directly as a LazyColumn's content. When a main address is present, it first emits a
 * profile header, a spacer and the main address row. It then always emits the secondary-address
 * header and a spacer, followed by one lazy item per entry in addresses.
 */
package com.lanteren.android.presentation.screen.account.addressbook.components

import androidx.compose.foundation.lazy.LazyListScope
import com.lanteren.android.presentation.screen.account.addressbook.models.AccountAddressUiModel
import com.lanteren.android.presentation.screen.account.addressbook.models.AddressBookAction
import com.lanteren.android.presentation.screen.account.addressbook.models.AddressIdUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

class AddressBookLazyColumnContent(
    private val mainAddress: AccountAddressUiModel?,
    private val addresses: List<AccountAddressUiModel>,
    private val inAppDispatch: InAppDispatch,
    private val onAction: (AddressIdUiModel, AddressBookAction) -> Unit,
    private val onAddressClick: (AccountAddressUiModel) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = with(scope) {
        // With a null mainAddress the profile header and main row are skipped, so the list begins
        // at the secondary-address header.
        mainAddress?.let {
            item { ProfileHeader() }
            item { ProfileSpacer() }
            item { AddressBookMainAddressItem(inAppDispatch, it, onAction) }
        }
        item { AddressBookSecondaryAddressHeader(addresses) }
        item { Spacer() }

        // The same addresses list feeds this content object, count and contentType below, so all
        // three describe one list.
        val itemContent = AddressBookAddressItemContent(
            addresses = addresses,
            inAppDispatch = inAppDispatch,
            onAction = onAction,
            onAddressClick = onAddressClick,
        )

        items(
            count = addresses.size,
            contentType = addressContentType(addresses),
            itemContent = itemContent,
        )
    }
}
