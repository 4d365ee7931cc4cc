/*
 * Four screen modes crossing main or secondary address with add or edit, and helpers that split
 * them along either axis.
 */
package com.lanteren.android.presentation.screen.account.addresseditor.models

enum class AddressEditorViewType {
    EDIT_SECONDARY_ADDRESS,
    ADD_SECONDARY_ADDRESS,
    EDIT_MAIN_ADDRESS,
    ADD_MAIN_ADDRESS;

    fun isMainAddress() = this == EDIT_MAIN_ADDRESS || this == ADD_MAIN_ADDRESS

    fun isAddressEdit() = this == EDIT_MAIN_ADDRESS || this == EDIT_SECONDARY_ADDRESS

    fun isAddressCreation() = this == ADD_MAIN_ADDRESS || this == ADD_SECONDARY_ADDRESS
}
