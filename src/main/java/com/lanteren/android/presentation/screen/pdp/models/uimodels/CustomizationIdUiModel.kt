/*
 * Pairs a raw id string with a CustomizationIdTypeUiModel tag in one Parcelable value.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomizationIdUiModel(
    val id: String,
    val type: CustomizationIdTypeUiModel,
) : Parcelable
