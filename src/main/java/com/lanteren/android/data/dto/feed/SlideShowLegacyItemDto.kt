package com.lanteren.android.data.dto.feed

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.android.data.dto.linktype.LinkTypeDto
import com.lanteren.android.data.dto.linktype.LinkTypeDtoSerializer
import kotlinx.serialization.Serializable

/** Entrée d'un bloc `slide-show-legacy`. Tous les champs, y compris `id`, peuvent manquer. */
@Serializable
data class SlideShowLegacyItemDto(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    @Serializable(with = LinkTypeDtoSerializer::class)
    val linkType: LinkTypeDto? = null,
    val link: String? = null,
    val surtitle: String? = null,
    val asset: AssetDto? = null,
)
