/*
 * Handles a tap on a product in a feed section. It records a tracking event for the last-viewed
 * and recommended-for-you sections, then opens the product detail page for the sku.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import android.content.Context
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.screen.sydavia.SydaViaDestinations
import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel
import com.lanteren.android.presentation.screen.sydavia.toIntent
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaSectionUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

private class SydaViaSectionClickHandler(
    private val model: SydaViaViewModel,
    private val context: Context,
) : (String, Int, SkuIdUiModel, SydaViaSectionUiModel) -> Unit {
    override fun invoke(key: String, index: Int, sku: SkuIdUiModel, section: SydaViaSectionUiModel) {
        // Other section types skip tracking but still navigate. For example, a recommended tap
        // with key k and index 3 tracks OnHitRecommendedForYouItemEvent(k, 3, sku) before
        // navigation.
        when (section) {
            is SydaViaSectionUiModel.SydaViaLastViewProductUiModel ->
                model.trackEvent(SydaViaTrackingUiModel.OnHitLastViewedItemEvent(key, index, sku))
            is SydaViaSectionUiModel.SydaViaRecommendedForYouUiModel ->
                model.trackEvent(SydaViaTrackingUiModel.OnHitRecommendedForYouItemEvent(key, index, sku))
            else -> Unit
        }
        // If no activity is behind the context, the handler returns after tracking, so no page
        // opens.
        val activity = context.findActivity() ?: return
        SydaViaDestinations.ToPdpPage(sku).toIntent(activity).startIntentActivity(activity)
    }
}
