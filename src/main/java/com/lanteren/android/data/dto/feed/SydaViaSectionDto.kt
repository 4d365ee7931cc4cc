/*
 * Models the feed sections as a sealed hierarchy of data classes, one per section kind, each
 * exposing a nullable key and type. Almost every property defaults to null or an empty list, so a
 * JSON object that omits it still decodes. Link-bearing sections decode linkType through
 * LinkTypeDtoSerializer. LiveLegacySectionDto is the one exception, since its liveVideo has no
 * default.
 */
package com.lanteren.android.data.dto.feed

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.android.data.dto.common.AssetImageDto
import com.lanteren.android.data.dto.common.LiveVideoDto
import com.lanteren.android.data.dto.linktype.LinkTypeDto
import com.lanteren.android.data.dto.linktype.LinkTypeDtoSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Subtype selection is delegated to SydaViaSectionDtoSerializer rather than to the default
 * sealed-class discriminator, so adding a subclass here also requires handling it in that
 * serializer.
 */
@Serializable(with = SydaViaSectionDtoSerializer::class)
sealed class SydaViaSectionDto {
    /**
     * These are abstract so code holding only the base type can read key and type, and every
     * subclass overrides both with a null default.
     */
    abstract val key: String?
    abstract val type: String?

    @Serializable
    data class ArchiveCarouselLegacySectionDto(
        override val key: String? = null,
        override val type: String? = null,
        val title: String? = null,
        val slides: List<ArchiveCarouselLegacyItemDto> = emptyList(),
        @SerialName("signatureImage") val signatureAsset: AssetImageDto? = null,
    ) : SydaViaSectionDto()

    /**
     * Unlike the other carousel sections, this one has no title and carries only its slides.
     */
    @Serializable
    data class BannerCarouselLegacySectionDto(
        override val key: String? = null,
        override val type: String? = null,
        val slides: List<BannerCarouselLegacyItemDto> = emptyList(),
    ) : SydaViaSectionDto()

    /**
     * The slides default to an empty list, so a missing slides array yields no slides rather than
     * null.
     */
    @Serializable
    data class CurationCarouselLegacySectionDto(
        override val key: String? = null,
        override val type: String? = null,
        val title: String? = null,
        val slides: List<CurationCarouselLegacyItemDto> = emptyList(),
    ) : SydaViaSectionDto()

    /**
     * The JSON field deadline maps to eventStartStringDateInUTC and is kept as the raw string.
     * Nothing here parses it, so any date handling happens wherever the value is read.
     */
    @Serializable
    data class EventLegacySectionDto(
        override val key: String? = null,
        override val type: String? = null,
        val title: String? = null,
        val surtitle: String? = null,
        @Serializable(with = LinkTypeDtoSerializer::class) val linkType: LinkTypeDto? = null,
        val link: String? = null,
        val asset: AssetDto? = null,
        val overlap: AssetImageDto? = null,
        val ratio: String? = null,
        @SerialName("deadline") val eventStartStringDateInUTC: String? = null,
    ) : SydaViaSectionDto()

    /**
     * This section carries only a title and no product data.
     */
    @Serializable
    data class LastViewProductLegacySectionDto(
        override val key: String? = null,
        override val type: String? = null,
        val title: String? = null,
    ) : SydaViaSectionDto()

    /**
     * liveVideo is non-null with no default, so a section missing it fails to decode under this
     * class's generated serializer.
     */
    @Serializable
    data class LiveLegacySectionDto(
        override val key: String? = null,
        override val type: String? = null,
        val title: String? = null,
        @Serializable(with = LinkTypeDtoSerializer::class) val linkType: LinkTypeDto? = null,
        val link: String? = null,
        val asset: AssetDto? = null,
        val overlap: AssetImageDto? = null,
        val ratio: String? = null,
        val surtitleAfter: String? = null,
        val liveVideo: LiveVideoDto,
    ) : SydaViaSectionDto()

    /**
     * This has the same title-only shape as LastViewProductLegacySectionDto.
     */
    @Serializable
    data class RecommendedForYouLegacySectionDto(
        override val key: String? = null,
        override val type: String? = null,
        val title: String? = null,
    ) : SydaViaSectionDto()

    /**
     * The fields match EventLegacySectionDto except that there is no deadline.
     */
    @Serializable
    data class SimpleLegacySectionDto(
        override val key: String? = null,
        override val type: String? = null,
        val title: String? = null,
        @Serializable(with = LinkTypeDtoSerializer::class) val linkType: LinkTypeDto? = null,
        val link: String? = null,
        val asset: AssetDto? = null,
        val overlap: AssetImageDto? = null,
        val ratio: String? = null,
        val surtitle: String? = null,
    ) : SydaViaSectionDto()

    /**
     * The slides default to an empty list when absent.
     */
    @Serializable
    data class SlideShowLegacySectionDto(
        override val key: String? = null,
        override val type: String? = null,
        val title: String? = null,
        val slides: List<SlideShowLegacyItemDto> = emptyList(),
    ) : SydaViaSectionDto()

    /**
     * This class keeps only key and type, so any other section fields are not retained.
     */
    @Serializable
    data class UnknownSydaViaSectionDto(
        override val key: String? = null,
        override val type: String? = null,
    ) : SydaViaSectionDto()
}
