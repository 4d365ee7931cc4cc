/*
 * Parcelable how-to-measure item: required text paired with an optional image URL.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HowToMeasureItemUiModel(
    val imageUrl: String?,
    val text: String,
) : Parcelable
