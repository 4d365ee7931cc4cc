/*
 * Holds shared lambda constants for the PLP components: a key provider that returns one fixed
 * string per LineComposeModel subtype, empty callbacks of several shapes, and offset functions for
 * the search bottom bar.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel

/**
 * Every model of the same subtype gets the same key, because the key depends only on the type and
 * not on the content.
 */
internal val PlpComposeModelKeyProvider = { model: LineComposeModel ->
  when (model) {
    is LineComposeModel.BrandContentLineComposeModel -> "brandContent"
    is LineComposeModel.ProductLineComposeModel -> "productLine"
  }
}

internal val NoOpProductCallback = { _: PLPItemUiModel.ProductUiModel -> }

internal val CoordinatesPopupState = { _: ProductVariationUiModel -> }
internal val CoordinatesPopupFavoriteState = { _: Boolean -> }
internal val CoordinatesPopupCartState = { _: ProductVariationUiModel -> }

internal val NoOpSemantics: SemanticsPropertyReceiver.() -> Unit = {}

internal val NoOpIndexCallback = { _: Int -> }

/**
 * Both the enter and exit offsets double their input, so 40 becomes 80 in either direction.
 */
internal val SearchBottomBarEnterOffset = { offset: Int -> offset * 2 }
internal val SearchBottomBarExitOffset = { offset: Int -> offset * 2 }
