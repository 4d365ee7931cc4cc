/*
 * Models the payload of a wallpaper section so kotlinx.serialization can decode it into a title,
 * action text, card ratio, asset and wallpaper list.
 */
package com.lanteren.android.data.dto.telnetix

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixSizeCard
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so JSON missing any of these keys still decodes
 * and leaves that property null.
 */
@Serializable
data class TelneTixWallpaperDataDto(

    val title: String? = null,

    val ctaText: String? = null,

    val ratio: TelneTixSizeCard? = null,

    val asset: AssetDto? = null,

    val wallpapers: List<String>? = null

)
