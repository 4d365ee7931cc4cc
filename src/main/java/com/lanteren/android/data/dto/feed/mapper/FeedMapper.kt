/*
 * Converts a feed DTO into the domain Feed model. mapFeed picks a mapper for each section based on
 * the subtype of its data. The per-type mappers share mapTitles, mapRatio, mapTargeting and
 * mapSlide, and they call imported asset, live-video and link converters. The functions keep no
 * state. Any exception thrown inside a section mapper rises to the runCatching around that
 * section, so it removes only that section and not the whole feed.
 */
package com.lanteren.android.data.dto.feed.mapper

import com.lanteren.android.data.dto.common.mapper.toAsset
import com.lanteren.android.data.dto.common.mapper.toAssetImage
import com.lanteren.android.data.dto.common.mapper.toLiveVideo
import com.lanteren.android.data.dto.feed.AssetLayoutDto
import com.lanteren.android.data.dto.feed.FeedDto
import com.lanteren.android.data.dto.feed.FeedSectionDataDto
import com.lanteren.android.data.dto.feed.FeedSlideDto
import com.lanteren.android.data.dto.feed.FeedTitlesDto
import com.lanteren.android.data.dto.feed.LiveFormatDto
import com.lanteren.android.data.dto.feed.RatioDto
import com.lanteren.android.data.dto.feed.TargetingDto
import com.lanteren.android.data.dto.linktype.mapper.toValmeFen
import com.lanteren.foundation.model.domain.model.feed.AssetLayout
import com.lanteren.foundation.model.domain.model.feed.Feed
import com.lanteren.foundation.model.domain.model.feed.FeedSection
import com.lanteren.foundation.model.domain.model.feed.FeedSlide
import com.lanteren.foundation.model.domain.model.feed.FeedSlideSingle
import com.lanteren.foundation.model.domain.model.feed.FeedTitles
import com.lanteren.foundation.model.domain.model.feed.Geolocation
import com.lanteren.foundation.model.domain.model.feed.LiveFormat
import com.lanteren.foundation.model.domain.model.feed.Ratio
import com.lanteren.foundation.model.domain.model.feed.Targeting

// Sections that fail to map or have no domain counterpart are skipped.
fun FeedDto.mapFeed(): Feed = Feed(sections.mapNotNull { section ->
    runCatching {
        // The `when` is an expression over the sealed section type with no else branch, so a new
        // subtype fails to compile until it gets a branch here. RecommendedForYou and Unknown
        // sections map to null on purpose, and mapNotNull drops them.
        when (val data = section.data) {
            is FeedSectionDataDto.CardSectionDto -> data.mapCardSection(section.id)
            is FeedSectionDataDto.EventSectionDto -> data.mapEventSection(section.id)
            is FeedSectionDataDto.LiveSectionDto -> data.mapLiveSection(section.id)
            is FeedSectionDataDto.HighlightCardSectionDto -> FeedSection.FeedHighlightCard(
                id = section.id,
                title = data.title,
                description = data.description,
                image = data.image?.toAssetImage(),
                targeting = data.targeting?.mapTargeting()
            )

            is FeedSectionDataDto.SlideShowSectionDto -> data.mapSlideShowSection(section.id)
            is FeedSectionDataDto.CarouselMediumSectionDto -> data.mapCarouselMedium(section.id)
            is FeedSectionDataDto.CarouselLargeMultipleSectionDto -> data.mapCarouselLargeMultiple(section.id)
            is FeedSectionDataDto.CarouselLargeSingleSectionDto -> data.mapCarouselLargeSingle(section.id)
            is FeedSectionDataDto.LastViewedProductSectionDto -> FeedSection.FeedLastViewedProduct(
                id = section.id,
                title = data.title
            )

            is FeedSectionDataDto.RecommendedForYouSectionDto, is FeedSectionDataDto.UnknownSectionDto -> null
        }
    }.getOrNull()
})

/**
 * The link is optional, but once present a missing value is replaced with an empty string before
 * toValmeFen. In contrast, asset and ratio are required.
 */
fun FeedSectionDataDto.CardSectionDto.mapCardSection(id: String): FeedSection.FeedCard = FeedSection.FeedCard(
    id = id,
    titles = titles?.mapTitles(),
    link = link?.let { it.type.toValmeFen(it.value ?: "", it.trackingName) },
    asset = asset.toAsset(),
    assetLayout = when (assetLayout) {
        // This mapping is one-to-one with no else branch, so a new AssetLayoutDto constant must be
        // mapped here before the code compiles.
        AssetLayoutDto.FULL_WIDTH -> AssetLayout.FULL_WIDTH
        AssetLayoutDto.MARIELOUISE_CENTERED -> AssetLayout.MARIELOUISE_CENTERED
        AssetLayoutDto.MARIELOUISE_LEFT -> AssetLayout.MARIELOUISE_LEFT
    },
    ratio = ratio.mapRatio(),
    targeting = targeting?.mapTargeting()
)

/**
 * If any single slide throws, the whole `map` aborts. Under mapFeed, that drops the entire
 * carousel rather than just the one slide.
 */
fun FeedSectionDataDto.CarouselMediumSectionDto.mapCarouselMedium(id: String): FeedSection.FeedCarouselMedium = FeedSection.FeedCarouselMedium(
    id = id,
    title = title,
    slides = slides.map { it.mapSlide() },
    targeting = targeting?.mapTargeting()
)

fun FeedSectionDataDto.CarouselLargeMultipleSectionDto.mapCarouselLargeMultiple(id: String): FeedSection.FeedCarouselLargeMultiple = FeedSection.FeedCarouselLargeMultiple(
    id = id,
    titles = titles?.mapTitles(),
    slides = slides.map { it.mapSlide() },
    targeting = targeting?.mapTargeting()
)

/**
 * Unlike the other carousels, slides here become FeedSlideSingle with only id, asset and
 * targeting. Their titles and link are not carried over. The section link is required here, not
 * optional.
 */
fun FeedSectionDataDto.CarouselLargeSingleSectionDto.mapCarouselLargeSingle(id: String): FeedSection.FeedCarouselLargeSingle = FeedSection.FeedCarouselLargeSingle(
    id = id,
    titles = titles?.mapTitles(),
    slides = slides.map { dto ->
        FeedSlideSingle(id = dto.id, asset = dto.asset.toAsset(), targeting = dto.targeting?.mapTargeting())
    },
    targeting = targeting?.mapTargeting(),
    link = link.type.toValmeFen(link.value ?: "", link.trackingName)
)

/**
 * deadline is passed through unchanged, with no parsing or checking done here.
 */
fun FeedSectionDataDto.EventSectionDto.mapEventSection(id: String): FeedSection.FeedEvent = FeedSection.FeedEvent(
    id = id,
    titles = titles?.mapTitles(),
    link = link?.let { it.type.toValmeFen(it.value ?: "", it.trackingName) },
    asset = asset.toAsset(),
    ratio = ratio.mapRatio(),
    deadline = deadline,
    targeting = targeting?.mapTargeting()
)

/**
 * toLiveVideo returns a Result, and getOrThrow turns a failure into an exception. Inside mapFeed,
 * that exception drops this live section. Called directly, it reaches the caller.
 */
fun FeedSectionDataDto.LiveSectionDto.mapLiveSection(id: String): FeedSection.FeedLive = FeedSection.FeedLive(
    id = id,
    title = title,
    asset = asset.toAsset(),
    ratio = ratio.mapRatio(),
    surtitleAfter = surtitleAfter,
    liveVideo = liveVideo.toLiveVideo().getOrThrow(),
    targeting = targeting?.mapTargeting(),
    format = when (format) {
        // There are exactly two formats, mapped by name, and no fallback exists for other values.
        LiveFormatDto.LANDSCAPE -> LiveFormat.LANDSCAPE
        LiveFormatDto.PORTRAIT -> LiveFormat.PORTRAIT
    }
)

fun FeedSectionDataDto.SlideShowSectionDto.mapSlideShowSection(id: String): FeedSection.FeedSlideShow = FeedSection.FeedSlideShow(
    id = id,
    title = title,
    slides = slides.map { it.mapSlide() },
    targeting = targeting?.mapTargeting()
)

/**
 * Shared by the medium, large-multiple and slide-show sections. The slide link is required, and a
 * missing link value becomes an empty string.
 */
fun FeedSlideDto.mapSlide(): FeedSlide = FeedSlide(
    id = id,
    titles = titles?.mapTitles(),
    asset = asset.toAsset(),
    link = link.type.toValmeFen(link.value ?: "", link.trackingName),
    targeting = targeting?.mapTargeting()
)

fun FeedTitlesDto.mapTitles(): FeedTitles = FeedTitles(title = title, surtitle = surtitle)

/**
 * A one-to-one enum translation, so a new RatioDto constant needs a branch here.
 */
fun RatioDto.mapRatio(): Ratio = when (this) {
    RatioDto.RATIO_2X3 -> Ratio.RATIO_2X3
    RatioDto.RATIO_4X5 -> Ratio.RATIO_4X5
    RatioDto.RATIO_16X9 -> Ratio.RATIO_16X9
    RatioDto.RATIO_9X16 -> Ratio.RATIO_9X16
    RatioDto.RATIO_1X1 -> Ratio.RATIO_1X1
    RatioDto.FULLSCREEN -> Ratio.FULLSCREEN
}

/**
 * Each geolocation is copied field by field, keeping the list order. An empty list yields a
 * Targeting with no geolocations rather than null.
 */
fun TargetingDto.mapTargeting(): Targeting = Targeting(
    geolocations = geolocations.map { Geolocation(latitude = it.latitude, longitude = it.longitude, radius = it.radius) }
)
