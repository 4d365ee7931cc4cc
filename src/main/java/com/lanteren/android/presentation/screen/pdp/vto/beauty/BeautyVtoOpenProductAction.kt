/*
 * Opens the product page for the chosen SKU and then closes the try-on screen.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.screen.pdp.PdpDestinations
import com.lanteren.android.presentation.screen.pdp.toIntent
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

@Suppress("NOTHING_TO_INLINE")
internal class BeautyVtoOpenProductAction(private val activity: BeautyVtoActivity) : (SkuIdUiModel) -> Unit {
    override fun invoke(skuId: SkuIdUiModel) {
        activity.startIntentActivity(PdpDestinations.ToProductPage(skuId).toIntent(activity))
        // Finishing right after the start removes this screen, so going back from the product page
        // does not return here.
        activity.finish()
    }
}
