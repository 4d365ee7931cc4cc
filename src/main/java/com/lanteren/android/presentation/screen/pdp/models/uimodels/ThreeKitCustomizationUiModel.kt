/*
 * Parcelable group of a configurator URL, an image and a feature kind; current configuration and
 * tag may be null, and every field must be passed since none has a default.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ThreeKitCustomizationUiModel(
    val configuratorUrl: String,
    val currentConfiguration: CustomizationConfigurationUiModel?,
    val image: AssetImageUiModel,
    val tag: String?,
    val feature: ThreeKitFeatureUiModel
) : Parcelable
