/*
 * Parcelable editorial block whose title and image URL may be null, while description and cta
 * strings are always required.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditoUiModel(
    val title: String?,
    val imageUrl: String?,
    val description: String,
    val cta: String
) : Parcelable
