/*
 * Holds one watch section as decoded by kotlinx.serialization, mapping the JSON's snake_case keys
 * onto Kotlin properties. Each property is nullable with a null default, so a missing key decodes
 * as null instead of failing.
 */
package com.lanteren.android.data.dto.connectivity.watchv3

import com.lanteren.android.data.dto.connectivity.common.FaqCategoryDto
import com.lanteren.android.data.dto.connectivity.common.TutorialDto
import com.lanteren.android.data.dto.connectivity.watch.SectionWatchVideoDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The two asset fields are plain strings, while FAQ, tutorial and video content are decoded
 * through their own serializable types; the "skus" key fills skuList.
 */
@Serializable
data class SectionWatchV3Dto(
    @SerialName("asset_tutorial")
    val assetTutorial: String? = null,
    @SerialName("asset_watch_video")
    val assetWatchVideo: String? = null,
    @SerialName("section_faq")
    val sectionFaq: List<FaqCategoryDto>? = null,
    @SerialName("section_tutorials")
    val sectionTutorials: List<TutorialDto>? = null,
    @SerialName("section_watch_video")
    val sectionWatchVideo: SectionWatchVideoDto? = null,
    @SerialName("skus")
    val skuList: List<String>? = null
)
