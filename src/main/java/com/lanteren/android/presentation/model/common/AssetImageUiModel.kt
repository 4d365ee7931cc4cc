/*
 * Parcelable image asset: a URL with height and width, all required.
 */
package com.lanteren.android.presentation.model.common

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AssetImageUiModel(
    val url: String,
    val height: Int,
    val width: Int
) : Parcelable
