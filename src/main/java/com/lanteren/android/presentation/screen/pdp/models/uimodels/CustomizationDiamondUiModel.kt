/*
 * Holds a title, description, configurator URL and image as one Parcelable value.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable

import com.lanteren.android.presentation.model.common.AssetImageUiModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomizationDiamondUiModel(
    val title: String,
    val description: String,
    val configuratorUrl: String,
    val image: AssetImageUiModel,
) : Parcelable
