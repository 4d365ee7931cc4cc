/*
 * Describes one information entry: a required value plus an optional title, image and color, any
 * of which may be null.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable

import com.lanteren.android.presentation.model.common.AssetImageUiModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomizationInformationUiModel (
    val value: String,
    val title: String?,
    val image: AssetImageUiModel?,
    val color: String?,
) : Parcelable
