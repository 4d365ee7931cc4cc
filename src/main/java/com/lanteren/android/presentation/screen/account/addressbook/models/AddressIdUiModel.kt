/*
 * Wraps an address id string in a parcelable inline value class; EMPTY wraps an empty string.
 */
package com.lanteren.android.presentation.screen.account.addressbook.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class AddressIdUiModel(val value: String) : Parcelable {
    companion object {
        val EMPTY = AddressIdUiModel("")
    }
}
