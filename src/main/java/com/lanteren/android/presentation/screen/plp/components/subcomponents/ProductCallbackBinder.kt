/*
 * Partially applies the two-argument product callbacks by fixing the product. The result is a
 * one-argument lambda that a single colour or toggle control can call.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel

/**
 * A new lambda is built on each call. For example, binding product P gives a lambda that turns
 * colour C into callback(P, C).
 */
internal val ProductCallbackBinder = { product: PLPItemUiModel.ProductUiModel,
  callback: (PLPItemUiModel.ProductUiModel, ProductVariationUiModel) -> Unit ->
  { colour: ProductVariationUiModel -> callback(product, colour) }
}

internal val ProductToggleCallbackBinder = { product: PLPItemUiModel.ProductUiModel,
  callback: (PLPItemUiModel.ProductUiModel, Boolean) -> Unit ->
  { value: Boolean -> callback(product, value) }
}
