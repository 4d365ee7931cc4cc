/*
 * Turns carousel page changes into tracking events on the view model. Each factory returns a
 * lambda with the same four-argument shape, and only the event subtype differs between banner,
 * slide show and archive.
 */
package app.sydavia

import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaTrackingUiModel

class SydaViaPageChangeCallback(
    private val viewModel: SydaViaViewModel
) {

    /**
     * Named "Tap" but emits a page-change event; the signature matches SydaViaSectionCallback's
     * carouselSwipeTracking, which is where these are plugged in.
     */
    fun bannerTap(): (String, Int, Int, Int) -> Unit = { key, index, page, totalPageNumber ->
        viewModel.trackEvent(
            SydaViaTrackingUiModel.OnBannerPageChangeEvent(
                key = key,
                position = index,
                page = page,
                totalPageNumber = totalPageNumber
            )
        )
    }

    /**
     * All four arguments are forwarded unchanged. When wired through SydaViaSectionCallback, index
     * already arrives one-based and totalPageNumber is the section's slide count, so no adjustment
     * belongs here.
     */
    fun slideShowTap(): (String, Int, Int, Int) -> Unit = { key, index, page, totalPageNumber ->
        viewModel.trackEvent(
            SydaViaTrackingUiModel.OnSlideShowPageChangeEvent(
                key = key,
                position = index,
                page = page,
                totalPageNumber = totalPageNumber
            )
        )
    }

    /**
     * Same shape as the banner and slide-show factories; only OnArchivePageChangeEvent differs.
     */
    fun archiveTap(): (String, Int, Int, Int) -> Unit = { key, index, page, totalPageNumber ->
        viewModel.trackEvent(
            SydaViaTrackingUiModel.OnArchivePageChangeEvent(
                key = key,
                position = index,
                page = page,
                totalPageNumber = totalPageNumber
            )
        )
    }
}
