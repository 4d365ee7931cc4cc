/*
 * Fallback slide that keeps only the raw type string from JSON.
 */
package com.lanteren.android.data.dto.portal

import kotlinx.serialization.Serializable

@Serializable
data class UnknownSlideDto(
    override val type: String,
) : SlideDto()
