/*
 * Maps a SKU id model to its id text, usable as a plain function.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

private object SkuValueMapper : (SkuIdUiModel) -> CharSequence {
    override fun invoke(skuIdModel: SkuIdUiModel): CharSequence = skuIdModel.id
}
