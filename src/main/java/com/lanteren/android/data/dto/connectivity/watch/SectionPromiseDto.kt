/*
 * Decodes one JSON section with kotlinx.serialization, mapping snake_case keys to five asset
 * strings plus nested FAQ, tutorial, watch-video and watchface entries. Because every property
 * defaults to null, a missing key decodes as null.
 */
package com.lanteren.android.data.dto.connectivity.watch

import com.lanteren.android.data.dto.connectivity.sync.SectionFaqDto
import com.lanteren.android.data.dto.connectivity.sync.SectionTutorialsDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The FAQ and tutorial entries reuse the sync package's DTOs, so that payload shape must match
 * theirs.
 */
@Serializable
data class SectionPromiseDto(
    @SerialName("asset_my_watch")
    val assetMyWatch: String? = null,
    @SerialName("asset_product_list")
    val assetProductList: String? = null,
    @SerialName("asset_tutorial")
    val assetTutorial: String? = null,
    @SerialName("asset_watch_video")
    val assetWatchVideo: String? = null,
    @SerialName("asset_watchface")
    val assetWatchface: String? = null,
    @SerialName("section_faq")
    val sectionFaq: List<SectionFaqDto>? = null,
    @SerialName("section_tutorials")
    val sectionTutorials: List<SectionTutorialsDto>? = null,
    @SerialName("section_watch_video")
    val sectionWatchVideo: SectionWatchVideoDto? = null,
    @SerialName("section_watchfaces")
    val sectionWatchfaces: List<SectionWatchfacesDto>? = null
)
