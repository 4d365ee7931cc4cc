/*
 * Serializable response holding records plus two counts; all three keys must be present to decode.
 */
package com.lanteren.android.data.dto.wardrobing

import kotlinx.serialization.Serializable

@Serializable
data class WardrobingResponseDto(
    val totalSize: Int,
    val hits: Int,
    val records: List<WardrobingDto>,
)
