/*
 * Parcelable value describing a customization entry: the configurator URL, an optional current
 * configuration, its image and an optional tag.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenericCustomizationUiModel(
    val configuratorUrl: String,
    val currentConfiguration: CustomizationConfigurationUiModel?,
    val image: AssetImageUiModel,
    val tag: String?,
) : Parcelable
