/*
 * Holds a watch face's content assets, decoded by kotlinx.serialization from snake_case JSON keys
 * into nullable string and list fields.
 */
package com.lanteren.android.data.dto.connectivity.watchface

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes; the "asset_ho_to_get"
 * keys fill the assetHowToGet properties.
 */
@Serializable
public data class ContentDto(
    @SerialName("asset_videoplaceholder") val assetVideoplaceholder: String? = null,
    @SerialName("asset_bottom") val assetBottom: ArrayList<String>? = null,
    @SerialName("asset_ho_to_get") val assetHowToGet: String? = null,
    @SerialName("asset_ho_to_get_subtitles") val assetHowToGetSubtitles: String? = null,
    @SerialName("asset_text") val assetText: String? = null,
    @SerialName("asset_top") val assetTop: ArrayList<String>? = null,
    @SerialName("asset_video") val assetVideo: String? = null,
    @SerialName("asset_video_subtitles") val assetVideoSubtitles: String? = null,
)
