/*
 * Contract between the spotlight screen and whatever holds its state: the screen observes
 * viewState and reports user actions and lifecycle events through these callbacks.
 */
package com.lanteren.android.presentation.screen.spotlight

import com.lanteren.android.presentation.screen.spotlight.models.SpotlightTrackingUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightViewState
import kotlinx.coroutines.flow.StateFlow

interface SpotlightViewModel {
    /**
     * A StateFlow always holds a current value, so the screen can render at once and gets the
     * latest state again when it re-collects.
     */
    val viewState: StateFlow<SpotlightViewState>
    
    fun onScreenLoaded()
    fun onRefresh()
    fun onBackPressed()
    fun onGridItemSelected(rowIndex: Int, itemIndex: Int)
    fun onTrackingEvent(trackingUiModel: SpotlightTrackingUiModel)
    fun onTabSelected(index: Int)
    fun onItemMoved(fromIndex: Int, toIndex: Int)
    fun onCategorySelected(index: Int)
    fun onPriceRangeChanged(min: Int, max: Int)
    fun onItemClicked(sectionIndex: Int)

    // The screen's callbacks (SpotlightComposable).
    fun onSpotlightPageChanged(index: Int)
    /**
     * Both take a look index first, paired with either a SKU index or a hotspot index.
     */
    fun onSkuPageChanged(lookIndex: Int, skuIndex: Int)
    fun onHotspotClick(lookIndex: Int, hotspotIndex: Int)
    fun onIntroFinished()
    fun onOutroFinished()
    fun onOnboardingFinished()
    fun onHotspotAnimationOneByOneFinished(index: Int)
    fun onSpotlightBackPressed(index: Int)
}
