/*
 * Parcelable variation keyed by a SKU id; sku, name and skuAvailability must be passed, while
 * iconUrl, colorFamily and finish default to null.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VariationUiModel(
    val sku: SkuIdUiModel,
    val name: String,
    val iconUrl: String? = null,
    val skuAvailability: SkuAvailabilityUiModel?,
    val colorFamily: String? = null,
    val finish: String? = null,
) : Parcelable
