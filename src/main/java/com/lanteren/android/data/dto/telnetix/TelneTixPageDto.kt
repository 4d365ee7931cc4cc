package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

/**
 * An immersive page; the themes apply to every section and CTA of the page.
 */
@Serializable
data class TelneTixPageDto(
    val key: String? = null,
    val title: String? = null,
    val sections: List<TelneTixSectionsDto>? = null,
    val theme: TelneTixThemeDto? = null,
    val ctaTheme: TelneTixThemeDto? = null,
    val audio: ImmersiveAudioDto? = null,
    val banner: TelneTixBannerDto? = null,
)
