/*
 * Turns item taps and swipes on the SydaVia screen into tracking events. Every factory returns a
 * (key, position) lambda that wraps both values in one SydaViaTrackingUiModel subtype and hands it
 * to viewModel.trackEvent. Values pass through unchanged, so any one-based adjustment must happen
 * in the caller.
 */
package app.sydavia

import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaTrackingUiModel

class SydaViaTrackingCallback(
    private val viewModel: SydaViaViewModel
) {

    /**
     * Unlike the four-argument slideShowTap in SydaViaPageChangeCallback, this reports a hit on an
     * item and carries no page or total.
     */
    fun slideShowTap(): (String, Int) -> Unit = { key, index ->
        viewModel.trackEvent(
            SydaViaTrackingUiModel.OnHitSlideShowItemEvent(
                key = key,
                position = index
            )
        )
    }

    fun bannerTap(): (String, Int) -> Unit = { key, index ->
        viewModel.trackEvent(
            SydaViaTrackingUiModel.OnHitBannerItemEvent(
                key = key,
                position = index
            )
        )
    }

    /**
     * The swipe factories (lastViewSwipe, curationSwipe, recommendedSwipe) emit Swipe event
     * subtypes rather than OnHit ones.
     */
    fun lastViewSwipe(): (String, Int) -> Unit = { key, index ->
        viewModel.trackEvent(
            SydaViaTrackingUiModel.LastViewedSwipeEvent(
                key = key,
                position = index
            )
        )
    }

    fun curationTap(): (String, Int) -> Unit = { key, index ->
        viewModel.trackEvent(
            SydaViaTrackingUiModel.OnHitCurationItemEvent(
                key = key,
                position = index
            )
        )
    }

    fun curationSwipe(): (String, Int) -> Unit = { key, index ->
        viewModel.trackEvent(
            SydaViaTrackingUiModel.CurationSwipeEvent(
                key = key,
                position = index
            )
        )
    }

    fun archiveTap(): (String, Int) -> Unit = { key, index ->
        viewModel.trackEvent(
            SydaViaTrackingUiModel.OnHitArchiveItemEvent(
                key = key,
                position = index
            )
        )
    }

    fun recommendedSwipe(): (String, Int) -> Unit = { key, index ->
        viewModel.trackEvent(
            SydaViaTrackingUiModel.RecommendedForYouSwipeEvent(
                key = key,
                position = index
            )
        )
    }
}
