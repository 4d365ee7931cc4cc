/*
 * Shows the address book by collecting the view model's state and choosing a loading, empty or
 * list screen, all sharing one top bar. Adding and editing go to the caller's callbacks, while
 * choosing and deleting an address go to the view model.
 */
package com.lanteren.android.presentation.screen.account.addressbook.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.screen.account.addressbook.AddressBookViewModel
import com.lanteren.android.presentation.screen.account.addressbook.models.AccountAddressUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun AddressBookComposable(
    viewModel: AddressBookViewModel,
    onBackPressed: () -> Unit,
    addAddress: () -> Unit,
    editAddress: (address: AccountAddressUiModel, shouldMarkAsDefault: Boolean) -> Unit,
) {
    // Each new state emitted by viewState recomposes this function and may switch the screen
    // shown.
    val state by viewModel.viewState.collectAsState()
    val currentOnBackPressed by rememberUpdatedState(onBackPressed)
    // The top bar is created once and always calls the latest back callback
    val topBar: @Composable () -> Unit = remember<@Composable () -> Unit> {
        { AddressTopAppBar(currentOnBackPressed) }
    }

    when {
        // Loading is checked first, so a state that is both loading and empty shows the loading
        // screen.
        state.isLoading -> AddressLoadingScreen(topBar)
        // The empty screen gets only the add callback, because there is nothing to edit or delete.
        state.isEmpty -> AddressEmptyScreen(topBar, addAddress)
        else -> AddressBookScreen(
            topBar = topBar,
            viewState = state,
            addAddress = addAddress,
            editAddress = editAddress,
            setAddressToDelete = viewModel::setAddressIdToDelete,
            onDeleteAddress = viewModel::deleteAddress
        )
    }
}

@Composable
private fun AddressTopAppBar(onBackPressed: () -> Unit) {
    // The title comes from a string resource, so it follows the device locale.
    LVStandardTopBar(
        title = stringResource(CoreR.string.mylv_dashboard_myaddress),
        onBackClick = onBackPressed
    )
}
