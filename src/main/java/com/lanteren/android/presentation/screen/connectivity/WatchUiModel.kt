/*
 * Carries one watch's identity, product reference, image sources and version as a connected-object
 * UI model.
 */
package com.lanteren.android.presentation.screen.connectivity

import android.os.Parcelable
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class WatchUiModel(
    val id: String?,
    val iotKey: String?,
    val serialNumber: String,
    val desc: String?,
    val name: String?,
    val sku: SkuIdUiModel?,
    val imageDrawableId: Int,
    val imageUrl: String?,
    val version: Int
) : ConnectedObjectUiModel(), Parcelable
