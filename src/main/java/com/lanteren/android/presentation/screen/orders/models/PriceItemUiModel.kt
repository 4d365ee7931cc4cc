/*
 * Pairs a numeric amount with its ready-made display text and an optional currency; it is
 * Parcelable, so it can travel in a Bundle.
 */
package com.lanteren.android.presentation.screen.orders.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceItemUiModel(
    val amount: Double,
    val display: String,
    val currency: String? = null,
) : Parcelable
