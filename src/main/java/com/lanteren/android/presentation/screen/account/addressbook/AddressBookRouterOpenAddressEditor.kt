package com.lanteren.android.presentation.screen.account.addressbook

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

/**
 * Opens the address editor for the given address (a null id creates a new one); the result comes
 * back through the launcher. A missing activity opens nothing.
 */
fun AddressBookRouter.openAddressEditor(
    activity: FragmentActivity?,
    isMainAddress: Boolean,
    addressId: String?,
    launcher: ActivityResultLauncher<Intent>,
) {
    activity ?: return
    launcher.launch(AddressBookDestinations.ToAddressEditorPage(isMainAddress, addressId).toAddressEditorIntent(activity))
}
