/*
 * Models an order item's customization as either a titled color with a hex code or a titled text
 * label, both writable to a Parcel.
 */
package com.lanteren.android.presentation.screen.orders.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed interface TransactionItemCustomization : Parcelable {
    @Parcelize
    data class Color(
        val title: String,
        val hexCode: String,
    ) : TransactionItemCustomization

    @Parcelize
    data class Text(
        val title: String,
        val label: String,
    ) : TransactionItemCustomization
}
