/*
 * Section data for kotlinx.serialization, reading the JSON key asset_icon into assetIcon.
 */
package com.lanteren.android.data.dto.connectivity.watch

import com.lanteren.android.data.dto.connectivity.watchface.ContentDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SectionWatchfacesDto(
    @SerialName("asset_icon") val assetIcon: String? = null,
    val content: ContentDto? = null,
    val identifier: String? = null,
    val title: String? = null,
    val versions: ArrayList<Int>,
)
