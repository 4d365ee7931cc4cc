/*
 * Pairs an asset image with a human-model height string and an optional tag that defaults to null;
 * @Parcelize generates the Parcelable code.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class WearingUiModel(
    val image: AssetImageUiModel,
    val humanModelHeight: String,
    val tag: String? = null,
) : Parcelable
