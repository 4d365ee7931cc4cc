/*
 * Names where the address editor can navigate: back to the address book after an edit, or into
 * address autocomplete.
 */
package com.lanteren.android.presentation.screen.account.addresseditor.models

sealed class AddressEditorNavigation {
    data object ToAddressBookAfterEdition : AddressEditorNavigation()
    data object ToAddressAutocomplete : AddressEditorNavigation()
}
