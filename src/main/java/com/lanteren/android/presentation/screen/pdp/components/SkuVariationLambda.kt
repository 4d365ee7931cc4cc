/*
 * A function object taking a SkuIdUiModel and a VariationType; its body is empty, so calls have no
 * effect.
 */
package com.lanteren.android.presentation.screen.pdp.components

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.product.universal.VariationType

private object SkuVariationLambda : (SkuIdUiModel, VariationType) -> Unit {
  @Suppress("EmptyFunctionBlock")
  override fun invoke(p1: SkuIdUiModel, p2: VariationType) {
  }
}
