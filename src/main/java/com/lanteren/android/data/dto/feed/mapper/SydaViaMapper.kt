/*
 * Converts a deserialized SydaViaDto into the domain SydaVia model by choosing the theme, mapping
 * the background image and turning each section DTO into its matching domain section. Missing
 * keys, titles, types and slide ids become empty strings, while optional fields such as surtitles,
 * assets and overlaps stay null. Two helpers are shared by the branches: ratioToFloat turns a
 * ratio label into an aspect value, and toValmeFen builds a link target only when both link type
 * and link are present. Unknown sections, and live sections that fail to build, are left out, and
 * the remaining sections keep their original order.
 */
package com.lanteren.android.data.dto.feed.mapper

import com.lanteren.android.data.dto.common.mapper.toAsset
import com.lanteren.android.data.dto.common.mapper.toAssetImage
import com.lanteren.android.data.dto.common.mapper.toLiveVideo
import com.lanteren.android.data.dto.feed.SydaViaDto
import com.lanteren.android.data.dto.feed.SydaViaSectionDto
import com.lanteren.android.data.dto.feed.SydaViaThemeDto
import com.lanteren.android.data.dto.linktype.LinkTypeDto
import com.lanteren.android.data.dto.linktype.mapper.toValmeFen as toLinkTypeValmeFen
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen
import com.lanteren.foundation.model.domain.model.sydavia.ArchiveCarouselLegacyItem
import com.lanteren.foundation.model.domain.model.sydavia.BannerCarouselLegacyItem
import com.lanteren.foundation.model.domain.model.sydavia.CurationCarouselLegacyItem
import com.lanteren.foundation.model.domain.model.sydavia.SydaVia
import com.lanteren.foundation.model.domain.model.sydavia.SydaViaConfiguration
import com.lanteren.foundation.model.domain.model.sydavia.SydaViaSection
import com.lanteren.foundation.model.domain.model.sydavia.SydaViaTheme
import com.lanteren.foundation.model.domain.model.sydavia.SlideShowLegacyItem
import com.lanteren.foundation.util.parseInstant
import kotlinx.coroutines.CancellationException

/**
 * Builds the whole domain object in one expression, and the nested slide lists are mapped eagerly;
 * each slide's missing id becomes an empty string, while its title and description are passed on
 * as they are.
 */
fun SydaViaDto.toSydaVia(): SydaVia = SydaVia(
    configuration = SydaViaConfiguration(
        theme = when (this.configuration.theme) {
            // Any theme other than DARK falls back to LIGHT, so a new theme constant only takes
            // effect once it gets its own branch here.
            SydaViaThemeDto.DARK -> SydaViaTheme.DARK
            else -> SydaViaTheme.LIGHT
        },
        backgroundImage = this.configuration.backgroundImage?.toAssetImage(),
    ),
    sections = this.sections.mapNotNull {
        // This when is used as a value without an else branch, so it must cover every section
        // subtype; adding a subtype breaks compilation until it is handled here. Returning null
        // from a branch removes that section through mapNotNull.
        when (it) {
            is SydaViaSectionDto.ArchiveCarouselLegacySectionDto -> SydaViaSection.ArchiveCarouselLegacySection(
                key = it.key ?: "",
                title = it.title ?: "",
                signatureAsset = it.signatureAsset?.toAssetImage(),
                slides = it.slides.map { slide ->
                    ArchiveCarouselLegacyItem(
                        id = slide.id ?: "",
                        title = slide.title,
                        description = slide.description,
                        valmeFen = toValmeFen(slide.linkType, slide.link),
                        surtitle = slide.surtitle,
                        asset = slide.asset?.toAsset(),
                    )
                },
            )
            is SydaViaSectionDto.BannerCarouselLegacySectionDto -> SydaViaSection.BannerCarouselLegacySection(
                key = it.key ?: "",
                slides = it.slides.map { slide ->
                    BannerCarouselLegacyItem(
                        id = slide.id ?: "",
                        title = slide.title,
                        description = slide.description,
                        valmeFen = toValmeFen(slide.linkType, slide.link),
                        image = slide.image?.toAssetImage(),
                    )
                },
            )
            is SydaViaSectionDto.CurationCarouselLegacySectionDto -> SydaViaSection.CurationCarouselLegacySection(
                key = it.key ?: "",
                title = it.title ?: "",
                slides = it.slides.map { slide ->
                    CurationCarouselLegacyItem(
                        id = slide.id ?: "",
                        title = slide.title,
                        description = slide.description,
                        valmeFen = toValmeFen(slide.linkType, slide.link),
                        surtitle = slide.surtitle,
                        asset = slide.asset?.toAsset(),
                    )
                },
            )
            is SydaViaSectionDto.RecommendedForYouLegacySectionDto -> SydaViaSection.RecommendedForYouLegacySection(
                key = it.key ?: "",
                title = it.title ?: "",
            )
            is SydaViaSectionDto.EventLegacySectionDto -> SydaViaSection.EventLegacySection(
                key = it.key ?: "",
                type = it.type ?: "",
                title = it.title ?: "",
                surtitle = it.surtitle,
                valmeFen = toValmeFen(it.linkType, it.link),
                asset = it.asset?.toAsset(),
                overlap = it.overlap?.toAssetImage(),
                ratio = it.ratio.ratioToFloat(),
                eventStartTimeInUTC = it.eventStartStringDateInUTC?.parseInstant(),
            )
            is SydaViaSectionDto.LastViewProductLegacySectionDto -> SydaViaSection.LastViewProductLegacySection(
                key = it.key ?: "",
                title = it.title ?: "",
            )
            // A live section whose video cannot be mapped is dropped; cancellation is still propagated.
            is SydaViaSectionDto.LiveLegacySectionDto -> runCatching {
                // runCatching catches any exception raised while building this section, not only
                // the one from getOrThrow on the video result, so a failure in asset, overlap or
                // link mapping also removes the whole section.
                SydaViaSection.LiveLegacySection(
                    key = it.key ?: "",
                    type = it.type ?: "",
                    title = it.title ?: "",
                    surtitleAfter = it.surtitleAfter,
                    valmeFen = toValmeFen(it.linkType, it.link),
                    asset = it.asset?.toAsset(),
                    overlap = it.overlap?.toAssetImage(),
                    ratio = it.ratio.ratioToFloat(),
                    liveVideo = it.liveVideo.toLiveVideo().getOrThrow(),
                )
            }.onFailure { e -> if (e is CancellationException) throw e }.getOrNull()
            is SydaViaSectionDto.SimpleLegacySectionDto -> SydaViaSection.SimpleLegacySection(
                key = it.key ?: "",
                type = it.type ?: "",
                title = it.title ?: "",
                valmeFen = toValmeFen(it.linkType, it.link),
                asset = it.asset?.toAsset(),
                overlap = it.overlap?.toAssetImage(),
                ratio = it.ratio.ratioToFloat(),
                surtitle = it.surtitle,
            )
            is SydaViaSectionDto.SlideShowLegacySectionDto -> SydaViaSection.SlideShowLegacySection(
                key = it.key ?: "",
                title = it.title ?: "",
                slides = it.slides.map { slide ->
                    SlideShowLegacyItem(
                        id = slide.id ?: "",
                        title = slide.title,
                        description = slide.description,
                        valmeFen = toValmeFen(slide.linkType, slide.link),
                        surtitle = slide.surtitle,
                        asset = slide.asset?.toAsset(),
                    )
                },
            )
            is SydaViaSectionDto.UnknownSydaViaSectionDto -> null
        }
    },
)

/**
 * Maps a ratio label to a width-to-height value: for example, "16/9" gives 16 ÷ 9 ≈ 1.7777778 and
 * "9/16" gives 9 ÷ 16 = 0.5625.
 */
fun String?.ratioToFloat(): Float {
    // Matching is by exact string, so null, an unlisted label such as "3/4", or a spaced form such
    // as "16 / 9" all give the square default of 1.0.
    return when(this) {
        "16/9" -> 1.7777778f
        "9/16" -> 0.5625f
        "2/3" -> 0.6666667f
        "4/5" -> 0.8000f
        "1/1" -> 1.0000f
        else -> 1.0f
    }
}

/**
 * Builds the link target used by sections and slides, and returns null unless both parts are
 * present, so a link type without a link, or a link without a type, yields no target.
 */
fun toValmeFen(linkType: LinkTypeDto?, link: String?): ValmeFen? {
    if (link == null || linkType == null) return null

    // Delegates to the link-type mapper through its import alias, which keeps it apart from this
    // function's own name; the second argument is always passed as null.
    return linkType.toLinkTypeValmeFen(link, null)
}
