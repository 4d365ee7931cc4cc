package com.lanteren.android.presentation.screen.repairs.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable line item of a care service, holding instruction identifiers, an initial price with
 * an optional updated one, a quantity and two flags.
 */
@Parcelize
data class CareServiceItemUiModel(
    val id: String,
    val instructionName: String,
    val instructionCode: String,
    val instructionNameICONiCS: String,
    val initialPrice: Double,
    val updatedPrice: Double?,
    val quantity: Int,
    val approved: Boolean,
    val addedByRepairCenter: Boolean
) : Parcelable
