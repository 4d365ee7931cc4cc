/*
 * A stateless singleton that fits the (Boolean, SkuIdUiModel) -> Unit callback type and drops both
 * arguments.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

object OrderReturnOrExchangeSizeGuideSkuListener : (Boolean, SkuIdUiModel) -> Unit {
    // Size guide selections are ignored here
    override fun invoke(isOk: Boolean, skuIdUiModel: SkuIdUiModel) {

    }
}
