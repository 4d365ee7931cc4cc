/*
 * Parcelable pairing of an optional image and an optional video.
 */
package com.lanteren.android.presentation.model.common

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AssetUiModel(val image: AssetImageUiModel?, val video : AssetVideoUiModel?) : Parcelable
