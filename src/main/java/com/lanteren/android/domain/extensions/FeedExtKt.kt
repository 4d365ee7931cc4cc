package com.lanteren.android.domain.extensions

import com.lanteren.foundation.model.domain.model.common.Coordinates
import com.lanteren.foundation.model.domain.model.feed.Feed
import com.lanteren.foundation.model.domain.model.feed.FeedSection
import com.lanteren.foundation.model.domain.model.feed.FeedSection.FeedCard
import com.lanteren.foundation.model.domain.model.feed.FeedSection.FeedCarouselLargeMultiple
import com.lanteren.foundation.model.domain.model.feed.FeedSection.FeedCarouselLargeSingle
import com.lanteren.foundation.model.domain.model.feed.FeedSection.FeedCarouselMedium
import com.lanteren.foundation.model.domain.model.feed.FeedSection.FeedEvent
import com.lanteren.foundation.model.domain.model.feed.FeedSection.FeedHighlightCard
import com.lanteren.foundation.model.domain.model.feed.FeedSection.FeedLastViewedProduct
import com.lanteren.foundation.model.domain.model.feed.FeedSection.FeedLive
import com.lanteren.foundation.model.domain.model.feed.FeedSection.FeedRecommendedForYou
import com.lanteren.foundation.model.domain.model.feed.FeedSection.FeedSlideShow
import com.lanteren.foundation.model.domain.model.feed.Targeting

/**
 * Filters the feed based on the user's current GPS [coordinates].
 *
 * - [Coordinates] is treated as the center of the user; [Geolocation] provides a center point
 *   and a [Geolocation.radius] in meters.
 * - Sections that declare a [Targeting] with one or more geolocations are kept only if ANY
 *   of their geolocations match (OR logic).
 * - Sections without targeting (or with empty geolocations) are always kept.
 * - Slides inside carousels and slideshows are filtered by the same rules.
 *
 * Sections without a `targeting` field ([Targeting]):
 * - [FeedSection.FeedLastViewedProduct]
 * - [FeedSection.FeedRecommendedForYou]
 */
fun Feed.filterByCoordinates(coordinates: Coordinates?): Feed {
    // With no coordinates nothing is filtered, so targeted sections are shown rather than hidden
    // when the location is unknown.
    if (coordinates == null) return this
    // Sections are filtered first on their own targeting, then their slides are filtered. A
    // section that survives can end up with an empty slide list, and it is returned as is, not
    // removed here.
    val filteredSections = sections
        .filter { section ->
            isTargetedAt(section.getTargeting(), coordinates)
        }
        .map { section ->
            when (section) {
                is FeedSlideShow -> section.copy(
                    slides = section.slides.filter { slide ->
                        isTargetedAt(slide.targeting, coordinates)
                    }
                )

                is FeedCarouselMedium -> section.copy(
                    slides = section.slides.filter { slide ->
                        isTargetedAt(slide.targeting, coordinates)
                    }
                )

                is FeedCarouselLargeMultiple -> section.copy(
                    slides = section.slides.filter { slide ->
                        isTargetedAt(slide.targeting, coordinates)
                    }
                )

                is FeedCarouselLargeSingle -> section.copy(
                    slides = section.slides.filter { slide ->
                        isTargetedAt(slide.targeting, coordinates)
                    }
                )

                else -> section
            }
        }
    // A new Feed is built from the sections only; any other Feed properties are not carried over
    // to the result.
    return Feed(sections = filteredSections)
}

/**
 * The when has no else branch, so adding a FeedSection subtype fails compilation until its
 * targeting is mapped here. Returning null means the section is always kept.
 */
private fun FeedSection.getTargeting(): Targeting? {
    return when (this) {
        is FeedCard -> targeting
        is FeedEvent -> targeting
        is FeedLive -> targeting
        is FeedHighlightCard -> targeting
        is FeedSlideShow -> targeting
        is FeedCarouselMedium -> targeting
        is FeedCarouselLargeMultiple -> targeting
        is FeedCarouselLargeSingle -> targeting
        is FeedLastViewedProduct,
        is FeedRecommendedForYou -> null
    }
}

/**
 * Targeting that is null or has null or empty geolocations imposes no condition and matches every
 * position. Otherwise one matching geolocation is enough.
 */
fun isTargetedAt(targeting: Targeting?, coordinates: Coordinates): Boolean {
    // geolocations is read into a local so the smart cast from isNullOrEmpty applies to the later
    // any call.
    val geolocations = targeting?.geolocations
    val hasLocationCondition = !geolocations.isNullOrEmpty()
    if (!hasLocationCondition) {
        return true
    }
    return geolocations.any { geo ->
        val distanceMeters = distanceInMeters(
            latitudeA = coordinates.latitude,
            longitudeA = coordinates.longitude,
            latitudeB = geo.latitude.toDouble(),
            longitudeB = geo.longitude.toDouble()
        )
        // The comparison is inclusive, so a point exactly on the circle edge matches. Radius is
        // compared in meters.
        distanceMeters <= geo.radius
    }
}

/**
 * Calculates the great-circle distance in meters between two geographic points using the
 * Haversine formula.
 */
private fun distanceInMeters(
    latitudeA: Double,
    longitudeA: Double,
    latitudeB: Double,
    longitudeB: Double
): Float {
    // This is the mean Earth radius; using a sphere model gives small errors compared with the
    // true ellipsoid.
    val earthRadiusMeters = 6_371_000.0
    // The coordinate deltas are in degrees and must be converted to radians before trig is
    // applied. For example, 1 degree of latitude is about 0.01745 rad, which gives about 111 km.
    val deltaLatitude = Math.toRadians(latitudeB - latitudeA)
    val deltaLongitude = Math.toRadians(longitudeB - longitudeA)
    // a is the squared half-chord between the points. It lies in [0, 1] in theory, but rounding
    // can push it slightly past 1.
    val a = kotlin.math.sin(deltaLatitude / 2) * kotlin.math.sin(deltaLatitude / 2) +
        kotlin.math.cos(Math.toRadians(latitudeA)) * kotlin.math.cos(Math.toRadians(latitudeB)) *
        kotlin.math.sin(deltaLongitude / 2) * kotlin.math.sin(deltaLongitude / 2)
    // atan2 is used instead of asin for numerical stability near 0 and antipodal distances.
    val c = 2 * kotlin.math.atan2(kotlin.math.sqrt(a), kotlin.math.sqrt(1 - a))
    // The result is narrowed to Float, which keeps about 7 significant digits. That is roughly
    // meter precision at 10 km, but coarser at thousands of km.
    val distance = (earthRadiusMeters * c).toFloat()
    return distance
}
