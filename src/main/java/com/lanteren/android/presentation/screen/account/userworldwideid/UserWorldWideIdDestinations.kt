/*
 * Describes a navigation target to the catalog store mode page for an RMS code.
 */
package com.lanteren.android.presentation.screen.account.userworldwideid

interface UserWorldWideIdDestinations {
    data class ToCatalogStoreModePage(val rmsCode: String) : UserWorldWideIdDestinations
}
