/*
 * A function object taking a SkuIdUiModel; it ignores the argument and does nothing.
 */
package com.lanteren.android.presentation.screen.pdp.components

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

private object SkuClickLambda : (SkuIdUiModel) -> Unit {
  @Suppress("EmptyFunctionBlock")
  override fun invoke(p1: SkuIdUiModel) {
  }
}
