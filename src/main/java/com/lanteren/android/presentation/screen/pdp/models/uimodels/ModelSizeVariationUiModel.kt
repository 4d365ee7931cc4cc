/*
 * Parcelable size variation carrying a SKU, name, dimensions text, optional media URL and
 * WearingUiModel list, plus a module-internal, nullable product id.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModelSizeVariationUiModel(
    val sku: SkuIdUiModel,
    internal val productId: ProductIdUiModel?,
    val name: String,
    val mediaUrl: String?,
    val dimensions: String,
    val wearingList: List<WearingUiModel>,
) : Parcelable
