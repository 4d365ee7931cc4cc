/*
 * Adds a wallpaper payload to the key and type it overrides from TelneTixSectionsDto; each
 * defaults to null, so JSON without these keys still decodes.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
data class TelneTixWallpaperSectionDto(

    override val key: String? = null,

    override val type: String? = null,

    val data: TelneTixWallpaperDataDto? = null

) : TelneTixSectionsDto()
