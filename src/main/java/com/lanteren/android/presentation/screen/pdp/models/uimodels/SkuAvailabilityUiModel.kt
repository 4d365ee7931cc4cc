/*
 * Parcelable stock state of a SKU; sku and the three flags have defaults (null, false), but
 * disclaimer must always be passed.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class SkuAvailabilityUiModel(
    val sku: SkuIdUiModel? = null,
    val isBackOrder: Boolean = false,
    val isPreOrder: Boolean = false,
    val inStock: Boolean = false,
    val disclaimer: ProductDisclaimerUiModel?,
) : Parcelable
