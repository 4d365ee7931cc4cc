/*
 * Carries a return reason code and its text, made Parcelable by the generated Parcelize
 * implementation.
 */
package com.lanteren.android.presentation.screen.orders.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderReturnReasonUiModel(
    val code: String,
    val description: String
) : Parcelable
