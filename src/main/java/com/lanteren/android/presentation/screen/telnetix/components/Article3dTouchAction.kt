/*
 * Turns a touch on a 3D section into a tracking call. Each invocation runs the section's sku
 * through SkuIdUiModel.checkId and passes an On3DTouchedEvent, built with the stored article key
 * and type, to onTrack.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import com.lanteren.android.presentation.screen.telnetix.models.TelneTix3dSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Tracks a touch on the 3D section.
 */
class Article3dTouchAction(
    private val onTrack: (TelneTixTrackingUiModel) -> Unit,
    private val articleKey: String,
    private val articleType: TelneTixType,
    private val section: TelneTix3dSectionUiModel,
) : () -> Unit {
    override fun invoke() {
        val sku = section.sku
        // The sku is read from the section on every call rather than captured at construction.
        val skuId = SkuIdUiModel.checkId(sku)
        val event: TelneTixTrackingUiModel.On3DTouchedEvent =
            TelneTixTrackingUiModel.On3DTouchedEvent(
                articleKey,
                articleType,
                skuId,
            )
        // Each invocation sends exactly one event.
        onTrack(event)
    }
}
