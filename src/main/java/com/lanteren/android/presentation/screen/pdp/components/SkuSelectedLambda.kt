/*
 * A function object taking a Boolean and a SkuIdUiModel; invoking it has no effect.
 */
package com.lanteren.android.presentation.screen.pdp.components

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

private object SkuSelectedLambda : (Boolean, SkuIdUiModel) -> Unit {
  @Suppress("EmptyFunctionBlock")
  override fun invoke(p1: Boolean, p2: SkuIdUiModel) {
  }
}
