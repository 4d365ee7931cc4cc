/*
 * Groups a SKU, a customization identifier, a title and a list of information entries into one
 * Parcelable value.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomizationConfigurationUiModel (
    val sku: SkuIdUiModel,
    val identifier: CustomizationIdUiModel,
    val title: String,
    val informationList: List<CustomizationInformationUiModel>,
) : Parcelable
