/*
 * Turns a click callback with an untyped argument into navigation to a CTA link through the
 * activity's navigator. The kind fixed at construction decides how the argument is read, and only
 * the slide path also sends a tracking event.
 */
package com.lanteren.android.presentation.screen.spotlight

import com.lanteren.android.presentation.screen.spotlight.models.HotspotContentUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightTrackingUiModel

// Kind 0 opens the CTA of the slide at the given page index; any other kind opens the CTA of a hotspot detail.
class SpotlightCtaClickAction(
    private val activity: SpotlightActivity,
    private val delegateKind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (delegateKind) {
            0 -> {
                // A kind-0 instance must receive an Int page index, or this cast throws.
                val pageIndex = p1 as Int
                val spotlights = SpotlightActivity.viewModelOf(activity).viewState.value.spotlights
                // An out-of-range index does nothing: no navigation and no tracking event.
                if (pageIndex in spotlights.indices) {
                    spotlights.getOrNull(pageIndex)?.cta?.let { activity.valmeFenNavigator.navigate(activity, it.link) }
                    // Tracking fires for any valid index, even when the slide has no CTA and
                    // nothing was navigated.
                    SpotlightActivity.viewModelOf(activity).onTrackingEvent(SpotlightTrackingUiModel.OnCollectionCTAClickedEvent)
                }
            }

            else -> {
                val hotspotContentUiModel = p1 as HotspotContentUiModel
                // A null detail, CTA or link skips navigation silently, and hotspot clicks are
                // never tracked.
                hotspotContentUiModel.detail?.cta?.link?.let { activity.valmeFenNavigator.navigate(activity, it) }
            }
        }
    }
}
