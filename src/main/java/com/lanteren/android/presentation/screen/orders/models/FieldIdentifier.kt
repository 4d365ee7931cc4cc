/*
 * Sealed, Parcelable keys for fields; Reason is the only key declared here.
 */
package com.lanteren.android.presentation.screen.orders.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface FieldIdentifier : Parcelable {
    @Parcelize
    data object Reason : FieldIdentifier
}
