/*
 * Parcelable UI model carrying a product's SKU, name and optional image, so it can be passed
 * through Android bundles.
 */
package com.lanteren.android.presentation.screen.repairs.models.bff

import android.os.Parcelable

import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class CareServiceProductUiModel(
    val sku: SkuIdUiModel,
    val name: String,
    val image: AssetImageUiModel?,
) : Parcelable
