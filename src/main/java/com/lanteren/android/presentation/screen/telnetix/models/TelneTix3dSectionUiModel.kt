/*
 * Identifies a 3D section by its key and the SkuIdUiModel it refers to.
 */
package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

data class TelneTix3dSectionUiModel(
    val key: String,
    val sku: SkuIdUiModel,
): TelneTixSectionUiModel()
