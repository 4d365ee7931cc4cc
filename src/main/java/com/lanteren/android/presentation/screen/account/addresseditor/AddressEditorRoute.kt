/*
 * Type-safe navigation destinations for the address editor graph. Each serializable data object is
 * an argument-free route key.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

import kotlinx.serialization.Serializable

sealed class AddressEditorRoute {
    @Serializable
    data object AddressEditorForm : AddressEditorRoute()

    @Serializable
    data object AddressEditorAutocomplete : AddressEditorRoute()
}
