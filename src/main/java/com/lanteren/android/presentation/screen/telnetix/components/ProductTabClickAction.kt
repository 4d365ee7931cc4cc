/*
 * Reports a product-tab selection to analytics. The tab title given by the caller is combined with
 * the article key, section key and article type fixed at construction, and the event goes to
 * onTrack.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductTabsSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType

/**
 * Emits the tracking event for a click on a product-tab label.
 */
class ProductTabClickAction(
    private val onTrack: (TelneTixTrackingUiModel) -> Unit,
    private val articleKey: String,
    private val section: TelneTixProductTabsSectionUiModel,
    private val articleType: TelneTixType,
) : (String) -> Unit {

    override fun invoke(tabTitle: String) {
        // No navigation happens here; only tracking.
        onTrack(
            TelneTixTrackingUiModel.ProductsTabsTabClickedEvent(
                articleKey = articleKey,
                moduleKey = section.key,
                articleType = articleType,
                tabTitle = tabTitle,
            ),
        )
    }
}
