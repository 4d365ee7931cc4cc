/*
 * Builds the Intent that opens AddressEditorActivity for an address editor destination, carrying
 * its main-address flag and its address id as extras under fixed string keys.
 */
@file:JvmName("AddressBookDestinationsKt")

package com.lanteren.android.presentation.screen.account.addressbook

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.lanteren.android.presentation.screen.account.addresseditor.AddressEditorActivity

fun AddressBookDestinations.ToAddressEditorPage.toAddressEditorIntent(context: FragmentActivity): Intent {
    return Intent(context, AddressEditorActivity::class.java).apply {
        putExtra("IS_MAIN_ADDRESS", isMainAddress)
        putExtra("ADDRESS_ID", addressId)
    }
}
