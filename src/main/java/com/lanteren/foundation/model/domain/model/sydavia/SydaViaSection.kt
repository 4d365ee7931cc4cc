/*
 * Models the kinds of page section as a closed set of immutable data classes, each identified by a
 * key string. Three variants share type, title, valmeFen, asset, overlap and ratio fields, while
 * the carousel and slideshow variants instead wrap a list of their own item types.
 */
package com.lanteren.foundation.model.domain.model.sydavia

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.common.LiveVideo
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen
import java.time.Instant

/**
 * Sealed, so a when expression over a section can be exhaustive without an else branch, and adding
 * a subclass makes each such expression fail to compile until it handles the new case.
 */
sealed class SydaViaSection {
    data class SimpleLegacySection(
        val key: String,
        val type: String,
        val title: String,
        val valmeFen: ValmeFen? = null,
        val asset: Asset?,
        val overlap: AssetImage? = null,
        val ratio: Float,
        val surtitle: String? = null
    ) : SydaViaSection()

    /**
     * Unlike SimpleLegacySection, surtitle has no default here, so callers must pass it, even as
     * null.
     */
    data class EventLegacySection(
        val key: String,
        val type: String,
        val title: String,
        val surtitle: String?,
        val valmeFen: ValmeFen? = null,
        val asset: Asset?,
        val overlap: AssetImage? = null,
        val ratio: Float,
        val eventStartTimeInUTC: Instant?
    ) : SydaViaSection()

    /**
     * The only carousel variant that has no title.
     */
    data class BannerCarouselLegacySection(
        val key: String,
        val slides: List<BannerCarouselLegacyItem>
    ) : SydaViaSection()

    data class CurationCarouselLegacySection(
        val key: String,
        val title: String,
        val slides: List<CurationCarouselLegacyItem>
    ) : SydaViaSection()

    data class ArchiveCarouselLegacySection(
        val key: String,
        val title: String,
        val slides: List<ArchiveCarouselLegacyItem>,
        val signatureAsset: AssetImage?
    ) : SydaViaSection()

    data class SlideShowLegacySection(
        val key: String,
        val title: String,
        val slides: List<SlideShowLegacyItem>
    ) : SydaViaSection()

    /**
     * liveVideo is required and non-null, unlike the optional asset.
     */
    data class LiveLegacySection(
        val key: String,
        val type: String,
        val title: String,
        val valmeFen: ValmeFen? = null,
        val asset: Asset?,
        val overlap: AssetImage? = null,
        val ratio: Float,
        val surtitleAfter: String? = null,
        val liveVideo: LiveVideo
    ) : SydaViaSection()

    /**
     * Holds only a key and a title, with no list of items.
     */
    data class RecommendedForYouLegacySection(
        val key: String,
        val title: String
    ) : SydaViaSection()

    data class LastViewProductLegacySection(
        val key: String,
        val title: String
    ) : SydaViaSection()

}
