/*
 * Adapts per-section UI events into calls on three injected tracking lambdas, adding the section's
 * key, a one-based position and, for swipes, the slide count. Each factory captures a section and
 * its zero-based index when the list is built. The returned lambda casts the section to the one
 * subtype it expects, so a mismatched section throws ClassCastException only when the event fires,
 * not when the lambda is created.
 */
package app.sydavia

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaSectionUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

class SydaViaSectionCallback(
    private val carouselTapTracking: (String, Int, SkuIdUiModel, SydaViaSectionUiModel) -> Unit, //lastView
    private val carouselSwipeTracking: (String, Int, Int, Int) -> Unit, //banner-slideshow-archive
    private val recommendedTapTracking: (String, Int, SkuIdUiModel, SydaViaSectionUiModel) -> Unit, //recommended
) {

    /**
     * Example: a section at index 2 reports position 3, together with the tapped item's skuId and
     * the whole section object.
     */
    fun lastView(
        section: SydaViaSectionUiModel,
        index: Int
    ): (CarouselSItemUiModel) -> Unit = { carouselSItem ->
        carouselTapTracking(
            (section as SydaViaSectionUiModel.SydaViaLastViewProductUiModel).key,
            index + 1,
            carouselSItem.skuId,
            section
        )
    }

    fun recommended(
        section: SydaViaSectionUiModel,
        index: Int
    ): (CarouselSItemUiModel) -> Unit = { carouselSItem ->
        recommendedTapTracking(
            (section as SydaViaSectionUiModel.SydaViaRecommendedForYouUiModel).key,
            index + 1,
            carouselSItem.skuId,
            section
        )
    }

    /**
     * Slide-show, banner and archive all feed the same carouselSwipeTracking. The cast also
     * smart-casts section, which is what makes section.slides reachable in the last argument. For
     * example, a two-slide section at index 0 swiping to page 1 reports (key, 1, 1, 2).
     */
    fun slideShow(
        section: SydaViaSectionUiModel,
        index: Int
    ): (Int) -> Unit = { page ->
        carouselSwipeTracking(
            (section as SydaViaSectionUiModel.SydaViaSlideShowUiModel).key,
            index + 1,
            page,
            section.slides.size
        )
    }

    fun banner(
        section: SydaViaSectionUiModel,
        index: Int
    ): (Int) -> Unit = { page ->
        carouselSwipeTracking(
            (section as SydaViaSectionUiModel.SydaViaBannerCarouselUiModel).key,
            index + 1,
            page,
            section.slides.size
        )
    }

    fun archive(
        section: SydaViaSectionUiModel,
        index: Int
    ): (Int) -> Unit = { page ->
        carouselSwipeTracking(
            (section as SydaViaSectionUiModel.SydaViaArchiveCarouselUiModel).key,
            index + 1,
            page,
            section.slides.size
        )
    }
}
