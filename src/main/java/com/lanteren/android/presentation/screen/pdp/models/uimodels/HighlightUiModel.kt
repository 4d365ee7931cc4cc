/*
 * Parcelable highlight entry pairing an identifier, a title, an image and a ValmeFenUiModel link;
 * only the description is optional, defaulting to null.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class HighlightUiModel(
    val id: String,
    val title: String,
    val description: String? = null,
    val image: AssetImageUiModel,
    val link: ValmeFenUiModel
) : Parcelable
