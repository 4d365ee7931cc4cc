/*
 * Carries one image URL string, made Parcelable by @Parcelize so it can be passed through Bundles.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebOnlyProductCustomizationUiModel(
    val imageUrl: String,
) : Parcelable
