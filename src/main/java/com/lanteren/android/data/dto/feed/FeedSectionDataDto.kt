/*
 * Describes the section payloads of a feed as a sealed, serializable hierarchy that
 * kotlinx.serialization decodes polymorphically, so each JSON section becomes exactly one of these
 * subclasses. Properties that default to null may be left out of the input. Properties without a
 * default are required, and decoding fails if one is missing.
 */
package com.lanteren.android.data.dto.feed

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.android.data.dto.common.AssetImageDto
import com.lanteren.android.data.dto.common.LiveVideoDto
import com.lanteren.android.data.dto.linktype.ValmeFenDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class FeedSectionDataDto {

    @Serializable
    data class CardSectionDto(
        val titles: FeedTitlesDto? = null,
        val link: ValmeFenDto? = null,
        val asset: AssetDto,
        val assetLayout: AssetLayoutDto,
        val ratio: RatioDto,
        val targeting: TargetingDto? = null,
    ) : FeedSectionDataDto()

    @Serializable
    data class CarouselLargeMultipleSectionDto(
        val titles: FeedTitlesDto? = null,
        val slides: List<FeedSlideDto>,
        val targeting: TargetingDto? = null,
    ) : FeedSectionDataDto()

    /**
     * Unlike the multiple-slide variant, this one requires a link and uses the single-slide DTO
     * for its slides.
     */
    @Serializable
    data class CarouselLargeSingleSectionDto(
        val titles: FeedTitlesDto? = null,
        val slides: List<FeedSlideSingleDto>,
        val targeting: TargetingDto? = null,
        val link: ValmeFenDto,
    ) : FeedSectionDataDto()

    @Serializable
    data class CarouselMediumSectionDto(
        val title: String? = null,
        val slides: List<FeedSlideDto>,
        val targeting: TargetingDto? = null,
    ) : FeedSectionDataDto()

    /**
     * The deadline stays a raw String and is not parsed or checked at this layer.
     */
    @Serializable
    data class EventSectionDto(
        val titles: FeedTitlesDto? = null,
        val link: ValmeFenDto? = null,
        val asset: AssetDto,
        val ratio: RatioDto,
        val deadline: String,
        val targeting: TargetingDto? = null,
    ) : FeedSectionDataDto()

    @Serializable
    data class HighlightCardSectionDto(
        val title: String? = null,
        val description: String,
        val image: AssetImageDto? = null,
        val targeting: TargetingDto? = null,
    ) : FeedSectionDataDto()

    @Serializable
    data class LastViewedProductSectionDto(
        val title: String,
    ) : FeedSectionDataDto()

    /**
     * The liveVideo property is read from and written to the JSON key "video", not "liveVideo".
     */
    @Serializable
    data class LiveSectionDto(
        val title: String? = null,
        val asset: AssetDto,
        val ratio: RatioDto,
        val surtitleAfter: String? = null,
        val targeting: TargetingDto? = null,
        @SerialName("video") val liveVideo: LiveVideoDto,
        val format: LiveFormatDto,
    ) : FeedSectionDataDto()

    @Serializable
    data class RecommendedForYouSectionDto(
        val title: String,
    ) : FeedSectionDataDto()

    @Serializable
    data class SlideShowSectionDto(
        val title: String,
        val slides: List<FeedSlideDto>,
        val targeting: TargetingDto? = null,
    ) : FeedSectionDataDto()

    /**
     * Its only property is optional, so it decodes from a payload that holds nothing but its
     * discriminator.
     */
    @Serializable
    data class UnknownSectionDto(
        val title: String? = null,
    ) : FeedSectionDataDto()
}
