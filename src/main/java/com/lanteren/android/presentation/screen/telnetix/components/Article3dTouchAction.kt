package com.lanteren.android.presentation.screen.telnetix.components

import com.lanteren.android.presentation.screen.telnetix.models.TelneTix3dSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Touch action of the 3D section; builds the touch event without dispatching it.
 */
class Article3dTouchAction(
    private val articleKey: String,
    private val articleType: TelneTixType,
    private val section: TelneTix3dSectionUiModel,
) : () -> Unit {
    override fun invoke() {
        val sku = section.sku
        // The sku is checked before it is put into the touch event.
        SkuIdUiModel.checkId(sku)
        // The event holds the article key, the article type and the sku, in that order.
        val event: TelneTixTrackingUiModel.On3DTouchedEvent =
            TelneTixTrackingUiModel.On3DTouchedEvent(
                articleKey,
                articleType,
                sku,
            )
    }
}
