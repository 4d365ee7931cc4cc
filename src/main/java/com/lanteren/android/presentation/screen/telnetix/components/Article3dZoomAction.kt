/*
 * Reports a zoom on a 3D section. Each invocation runs the section's sku through
 * SkuIdUiModel.checkId, builds an On3DZoomEvent with the stored article key and type, and passes
 * it to onTrack. It matches the touch action except for the event type it sends.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import com.lanteren.android.presentation.screen.telnetix.models.TelneTix3dSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Tracks a zoom on the 3D section.
 */
class Article3dZoomAction(
    private val onTrack: (TelneTixTrackingUiModel) -> Unit,
    private val articleKey: String,
    private val articleType: TelneTixType,
    private val section: TelneTix3dSectionUiModel,
) : () -> Unit {
    override fun invoke() {
        val sku = section.sku
        val skuId = SkuIdUiModel.checkId(sku)
        val zoomEvent: TelneTixTrackingUiModel.On3DZoomEvent =
            TelneTixTrackingUiModel.On3DZoomEvent(articleKey, articleType, skuId)
        val invoke: (TelneTixTrackingUiModel) -> Unit = onTrack
        val value: TelneTixTrackingUiModel.On3DZoomEvent = zoomEvent
        // Exactly one event reaches onTrack per call.
        invoke(value)
    }
}
