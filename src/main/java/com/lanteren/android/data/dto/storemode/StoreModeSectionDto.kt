/*
 * Pairs a section id and type with a data payload that a custom serializer reads and writes.
 */
package com.lanteren.android.data.dto.storemode

import kotlinx.serialization.Serializable

@Serializable
data class StoreModeSectionDto(
    val id: String,
    val type: StoreModeTypeDto,
    @Serializable(with = StoreModeDataDtoSerializer::class)
    val data: StoreModeDataDto
)
