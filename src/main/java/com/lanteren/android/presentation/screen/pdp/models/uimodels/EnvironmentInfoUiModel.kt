/*
 * Parcelable block with a required label, plus bullet points and an image URL that may each be
 * null.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EnvironmentInfoUiModel(
    val label: String,
    val bulletPoints: List<String>?,
    val imageUrl: String?
) : Parcelable
