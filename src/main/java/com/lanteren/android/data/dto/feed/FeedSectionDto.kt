/*
 * Holds a feed section's id, its raw type string and the type-specific data that
 * FeedSectionDtoSerializer decodes.
 */
package com.lanteren.android.data.dto.feed

import kotlinx.serialization.Serializable

@Serializable(with = FeedSectionDtoSerializer::class)
data class FeedSectionDto(
        val id: String,
        val type: String,
        val data: FeedSectionDataDto,
)
