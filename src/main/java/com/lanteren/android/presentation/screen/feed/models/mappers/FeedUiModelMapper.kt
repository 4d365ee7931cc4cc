/*
 * Converts domain feed data into the presentation models used by the feed screen.
 * Feed.toFeedUiModel walks the sections in order and dispatches on each section's subtype,
 * producing exactly one UI section per domain section, so order and count are kept. Inside each
 * branch, titles, links, assets, ratios and targeting go through the small helpers defined here or
 * imported, and carousel and slideshow branches repeat this per slide. Live cards always get a
 * null link, and recommended sections start with an empty product list. The live and event
 * branches read Instant.now() during mapping, so their countdown flags are fixed when the mapping
 * runs and do not change afterwards.
 */
package com.lanteren.android.presentation.screen.feed.models.mappers

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselItemTitlesUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselLMultipleItemUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselLSingleItemUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselMItemUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.SlideShowItemUiModel
import com.lanteren.android.presentation.valmefen.toValmeFenUiModel
import com.lanteren.android.presentation.model.common.toAssetImageUiModel
import com.lanteren.android.presentation.model.common.toAssetUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.AssetLayoutUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedCardTypeUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedSectionUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedThemeUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedTitlesUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.GeolocationUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveFormatUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveInfoUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.RatioUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.TargetingUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.livevideo.models.toLiveVideoStatusUiModel
import com.lanteren.foundation.model.domain.model.common.LiveVideo
import com.lanteren.foundation.model.domain.model.common.LiveVideoStatus
import com.lanteren.foundation.model.domain.model.config.FeedTheme
import com.lanteren.foundation.model.domain.model.feed.AssetLayout
import com.lanteren.foundation.model.domain.model.feed.Feed
import com.lanteren.foundation.model.domain.model.feed.FeedSection
import com.lanteren.foundation.model.domain.model.feed.LiveFormat
import com.lanteren.foundation.model.domain.model.feed.Ratio
import com.lanteren.foundation.model.domain.model.feed.Targeting
import com.lanteren.foundation.util.parseInstant

import java.time.Instant

// region LiveVideo Mappings

/**
 * Maps [LiveVideo] (domain) to [LiveInfoUiModel] (presentation).
 */
fun LiveVideo.toLiveInfoUiModel(): LiveInfoUiModel {
    // Builds the UI model field by field: the raw liveVideoId value is wrapped in
    // LiveVideoIdUiModel and the status is converted by toLiveVideoStatusUiModel. The start time
    // and stream URL pass through unchanged, and the domain url field becomes replayVideo, so a
    // caller looking for the replay link must read replayVideo, not a field named url.
    return LiveInfoUiModel(
        id = LiveVideoIdUiModel(liveVideoId.value),
        status = liveVideoStatus.toLiveVideoStatusUiModel(),
        countdownTimestamp = eventStartTimeInUTC,
        streamUrl = streamUrl,
        replayVideo = url
    )
}

// endregion

// region Theme Mappings

/**
 * Maps [FeedTheme] (domain) to [FeedThemeUiModel] (presentation).
 */
fun FeedTheme.toFeedThemeUiModel(): FeedThemeUiModel {
    // The when has no else branch, so adding a FeedTheme constant stops this from compiling until
    // a matching UI constant is added, which keeps both enums in step; toFeedThemeUiModel is not
    // called by the feed mapping below.
    return when (this) {
        // Light maps to light and dark maps to dark.
        FeedTheme.LIGHT -> FeedThemeUiModel.LIGHT
        FeedTheme.DARK -> FeedThemeUiModel.DARK
    }
}

// endregion

// region Feed Mappings

/**
 * Maps [Feed] (domain) to [FeedUiModel] (presentation).
 */
fun Feed.toFeedUiModel(): FeedUiModel = FeedUiModel(sections = sections.map { section ->
    when (section) {
        is FeedSection.FeedCard -> FeedSectionUiModel.FeedCardUiModel(
            id = section.id,
            titles = section.titles?.let { titles ->
                FeedTitlesUiModel(
                    title = titles.title, surtitle = titles.surtitle
                )
            },
            link = section.link?.toValmeFenUiModel(),
            asset = section.asset.toAssetUiModel(),
            ratio = section.ratio.toRatioUiModel(),
            targeting = section.targeting?.toTargetingUiModel(),
            type = FeedCardTypeUiModel.Simple(
                assetLayout = when (section.assetLayout) {
                    // Each domain layout maps to the UI layout of the same name. Because the when
                    // has no else, any new AssetLayout value must be handled here before the code
                    // compiles again.
                    AssetLayout.FULL_WIDTH -> AssetLayoutUiModel.FULL_WIDTH
                    AssetLayout.MARIELOUISE_CENTERED -> AssetLayoutUiModel.MARIELOUISE_CENTERED
                    AssetLayout.MARIELOUISE_LEFT -> AssetLayoutUiModel.MARIELOUISE_LEFT
                }
            )
        )

        is FeedSection.FeedLive -> FeedSectionUiModel.FeedCardUiModel(
            id = section.id,
            titles = section.title?.let { title ->
                FeedTitlesUiModel(
                    title, section.surtitleAfter
                )
            },
            link = null,
            asset = section.asset.toAssetUiModel(),
            ratio = section.ratio.toRatioUiModel(),
            targeting = section.targeting?.toTargetingUiModel(),
            type = FeedCardTypeUiModel.Live(
                liveInfo = section.liveVideo.toLiveInfoUiModel(),
                format = when (section.format) {
                    // The format maps one to one. As a worked case for the countdown flag below:
                    // status LIVE_UPCOMING with a start one hour ahead gives true. The same status
                    // with a null or already passed start time gives false, and any other status
                    // gives false whatever the start time.
                    LiveFormat.LANDSCAPE -> LiveFormatUiModel.LANDSCAPE
                    LiveFormat.PORTRAIT -> LiveFormatUiModel.PORTRAIT
                },
                // Countdown only while the live is upcoming and its start is still ahead
                isOnCountdown = section.liveVideo.liveVideoStatus == LiveVideoStatus.LIVE_UPCOMING &&
                    section.liveVideo.eventStartTimeInUTC?.isAfter(Instant.now()) == true
            )
        )

        is FeedSection.FeedHighlightCard -> FeedSectionUiModel.FeedHighLightUiModel(
            id = section.id,
            title = section.title,
            description = section.description,
            image = section.image?.toAssetImageUiModel(),
            targeting = section.targeting?.toTargetingUiModel(),
        )

        is FeedSection.FeedEvent -> {
            // The deadline string is parsed once, so the card's deadline and its countdown flag
            // come from the same Instant. The safe calls below treat the parsed value as possibly
            // null.
            val deadline = section.deadline.parseInstant()
            // Event cards reuse the generic card shape with an Event type. isOnCountdown is true
            // only when the deadline lies strictly after the current instant. For example, a
            // deadline tomorrow gives true, while a deadline a minute ago, exactly now, or null
            // (through the elvis fallback) gives false.
            FeedSectionUiModel.FeedCardUiModel(
                id = section.id,
                titles = section.titles?.let { titles ->
                    FeedTitlesUiModel(titles.title, titles.surtitle)
                },
                link = section.link?.toValmeFenUiModel(),
                asset = section.asset.toAssetUiModel(),
                ratio = section.ratio.toRatioUiModel(),
                targeting = section.targeting?.toTargetingUiModel(),
                type = FeedCardTypeUiModel.Event(
                    deadline = deadline,
                    isOnCountdown = deadline?.isAfter(Instant.now())
                        ?: false,
                )
            )
        }

        is FeedSection.FeedCarouselMedium -> FeedSectionUiModel.FeedCarouselMUiModel(
            id = section.id,
            title = section.title,
            slideList = section.slides.map { slide ->
                CarouselMItemUiModel(
                    id = slide.id,
                    titles = slide.titles?.let {
                        // Slide titles are converted only when present, so a slide without titles
                        // gets null rather than an empty titles object. Slide links here are
                        // converted without a safe call, unlike the nullable link on plain and
                        // event cards.
                        CarouselItemTitlesUiModel(
                            title = it.title, surtitle = it.surtitle
                        )
                    },
                    valmeFen = slide.link.toValmeFenUiModel(),
                    asset = slide.asset.toAssetUiModel(),
                    targeting = slide.targeting?.toTargetingUiModel()
                )
            },
            targeting = section.targeting?.toTargetingUiModel()
        )

        is FeedSection.FeedSlideShow -> FeedSectionUiModel.FeedSlideShowUiModel(
            id = section.id,
            title = section.title,
            slides = section.slides.map { slide ->
                SlideShowItemUiModel(
                    id = slide.id,
                    title = slide.titles?.title,
                    surtitle = slide.titles?.surtitle,
                    valmeFen = slide.link.toValmeFenUiModel(),
                    asset = slide.asset.toAssetUiModel(),
                    targeting = slide.targeting?.toTargetingUiModel()
                )
            },
            targeting = section.targeting?.toTargetingUiModel()
        )

        is FeedSection.FeedCarouselLargeMultiple -> FeedSectionUiModel.FeedCarouselLMultipleUiModel(
            id = section.id,
            titles = section.titles?.let { titles ->
                CarouselItemTitlesUiModel(
                    title = titles.title, surtitle = titles.surtitle
                )
            },
            slideList = section.slides.map { slide ->
                CarouselLMultipleItemUiModel(
                    id = slide.id,
                    titles = slide.titles?.let { sliderTitles ->
                        CarouselItemTitlesUiModel(
                            title = sliderTitles.title, surtitle = sliderTitles.surtitle
                        )
                    },
                    valmeFen = slide.link.toValmeFenUiModel(),
                    asset = slide.asset.toAssetUiModel(),
                    targeting = slide.targeting?.toTargetingUiModel()
                )
            },
            targeting = section.targeting?.toTargetingUiModel()
        )

        is FeedSection.FeedCarouselLargeSingle -> FeedSectionUiModel.FeedCarouselLSingleUiModel(
            id = section.id,
            titles = section.titles?.let { titles ->
                CarouselItemTitlesUiModel(
                    title = titles.title, surtitle = titles.surtitle
                )
            },
            slideList = section.slides.map { slide ->
                CarouselLSingleItemUiModel(
                    id = slide.id,
                    asset = slide.asset.toAssetUiModel(),
                    targeting = slide.targeting?.toTargetingUiModel()
                )
            },
            valmeFen = section.link.toValmeFenUiModel(),
            targeting = section.targeting?.toTargetingUiModel()
        )

        is FeedSection.FeedLastViewedProduct -> FeedSectionUiModel.FeedLastViewProductUiModel(
            id = section.id, title = section.title
        )

        is FeedSection.FeedRecommendedForYou -> FeedSectionUiModel.FeedRecommendedForYouUiModel(
            id = section.id, title = section.title,
            productList = emptyList()
        )
    }
})

// endregion

// region Enum Mappings

/**
 * Maps [Ratio] (domain) to [RatioUiModel] (presentation).
 */
fun Ratio.toRatioUiModel(): RatioUiModel {
    // Exhaustive when with no else: every domain ratio has a UI counterpart of the same name, and
    // a new Ratio value must be added here before the code compiles.
    return when (this) {
        // Portrait two by three maps directly.
        Ratio.RATIO_2X3 -> RatioUiModel.RATIO_2X3
        // Four by five maps directly.
        Ratio.RATIO_4X5 -> RatioUiModel.RATIO_4X5
        // Landscape sixteen by nine maps directly.
        Ratio.RATIO_16X9 -> RatioUiModel.RATIO_16X9
        // Vertical nine by sixteen maps directly.
        Ratio.RATIO_9X16 -> RatioUiModel.RATIO_9X16
        // Square maps directly.
        Ratio.RATIO_1X1 -> RatioUiModel.RATIO_1X1
        // FULLSCREEN is not a numeric ratio, but it still maps to its own UI constant rather than
        // to one of the fixed proportions.
        Ratio.FULLSCREEN -> RatioUiModel.FULLSCREEN
    }
}

// endregion

// region Targeting Mappings

/**
 * Maps [Targeting] (domain) to [TargetingUiModel] (presentation).
 */
fun Targeting.toTargetingUiModel(): TargetingUiModel {
    // Each geolocation is copied into a GeolocationUiModel with its latitude, longitude and
    // radius, keeping list order. An empty geolocation list yields a targeting model with no
    // geolocations rather than null. Targeting is optional at every call site, so those callers
    // use a safe call and pass null through when a section or slide has none.
    return TargetingUiModel(
        geolocations = geolocations.map { geoloc ->
            GeolocationUiModel(
                latitude = geoloc.latitude, longitude = geoloc.longitude, radius = geoloc.radius
            )
        })
}

// endregion
