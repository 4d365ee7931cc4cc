/*
 * Immutable description of one watch, made Parcelable by the Parcelize plugin so it can be put in
 * a Bundle; only serialNumber, imageDrawableId and version must be given.
 */
package com.lanteren.android.presentation.screen.connectivity.watch

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class WatchUiModel(
    val id: String?,
    val iotKey: String?,
    val serialNumber: String,
    val desc: String?,
    val name: String?,
    val sku: SkuIdUiModel?,
    @DrawableRes val imageDrawableId: Int,
    val imageUrl: String?,
    val version: Int
) : Parcelable
