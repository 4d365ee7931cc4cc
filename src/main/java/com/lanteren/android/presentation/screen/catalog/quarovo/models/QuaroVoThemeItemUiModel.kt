/*
 * Pairs one product with optional brand content and two display flags. launchAnimation defaults to
 * false, so callers may leave it out.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.models

import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortUiModel

data class QuaroVoThemeItemUiModel(
    val product: ProductShortUiModel,
    val brandContent: AssetUiModel?,
    val launchAnimation: Boolean = false,
    val isInWishlist: Boolean
)
