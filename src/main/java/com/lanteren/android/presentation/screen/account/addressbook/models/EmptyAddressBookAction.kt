/*
 * Supplies the fixed automation test tag used to find the add-address button in UI tests.
 */
package com.lanteren.android.presentation.screen.account.addressbook.models

import com.lanteren.android.daltetia.ui.theme.templates.AutomationTagsAction

internal data object EmptyAddressBookAction : AutomationTagsAction {
    override val testTag: String = "addressBook_addAddress_button"
}
