/*
 * Parcelable pair of an id and a description for one cancellation reason.
 */
package com.lanteren.android.presentation.screen.repairs.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancellationReasonUiModel(
    val id: String,
    val description: String
) : Parcelable
