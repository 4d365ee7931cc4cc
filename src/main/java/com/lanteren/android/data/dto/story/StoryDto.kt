/*
 * Serializable shapes for a story payload, where a story holds optional slides with text, an asset
 * and a call to action; every field defaults to null, so absent keys decode as null.
 */
package com.lanteren.android.data.dto.story

import com.lanteren.android.data.dto.common.AssetImageDto
import com.lanteren.android.data.dto.common.AssetVideoDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dto for Stories and their slides.
 * */
@Serializable
data class StoryDto(
    val key: String? = null,
    val title: String? = null,
    @SerialName("faviconURL") val faviconUrl: String? = null,
    val slides: List<StorySlideDto>? = null,
) {
    /**
     * One slide, with its asset and cta as nested objects.
     */
    @Serializable
    data class StorySlideDto(
        val id: String? = null,
        val title: String? = null,
        val surtitle: String? = null,
        val description: String? = null,
        val asset: StoryAssetDto? = null,
        val cta: StoryCtaDto? = null,
    )

    /**
     * May carry an image, a video, both or neither.
     */
    @Serializable
    data class StoryAssetDto(
        val image: AssetImageDto? = null,
        val video: AssetVideoDto? = null,
    )

    /**
     * The label and link may each be null.
     */
    @Serializable
    data class StoryCtaDto(
        val title: String? = null,
        val url: String? = null,
    )
}
