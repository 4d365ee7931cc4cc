/*
 * One step of a delivery timeline, made Parcelable through @Parcelize so it can be put into a
 * Bundle or saved state.
 */
package com.lanteren.android.presentation.screen.orders.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryStateUiModel(
    val id: String = "",
    val absolutePositionOnLine: Int,
    val displayedPositionOnLine: Int? = null,
    val deliveryStateTitle: DeliveryStateTitle,
    val milestone: Boolean,
    val state: StateUiModel
) : Parcelable
