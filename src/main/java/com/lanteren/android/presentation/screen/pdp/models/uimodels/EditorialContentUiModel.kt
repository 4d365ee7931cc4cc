/*
 * Parcelable editorial item holding an id, a title, a description that defaults to null, an asset
 * and a ValmeFenUiModel link.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditorialContentUiModel(
    val id: String,
    val title: String,
    val description: String? = null,
    val asset: AssetUiModel,
    val link: ValmeFenUiModel
) : Parcelable
