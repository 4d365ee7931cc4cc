/*
 * Sealed base for portal slides, whose subtype SlideDtoSerializer chooses from "type".
 */
package com.lanteren.android.data.dto.portal

import kotlinx.serialization.Serializable

@Serializable(with = SlideDtoSerializer::class)
sealed class SlideDto {
    abstract val type: String
}
