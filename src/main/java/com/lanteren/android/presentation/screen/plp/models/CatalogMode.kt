/*
 * Two catalog modes, parcelable so they can be put in a Bundle.
 */
package com.lanteren.android.presentation.screen.plp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CatalogMode : Parcelable {
    IN_STORE, ONLINE
}
