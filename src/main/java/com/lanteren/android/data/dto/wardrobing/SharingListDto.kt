/*
 * Wraps the list read from the JSON key "sharings"; it stays null when that key is missing.
 */
package com.lanteren.android.data.dto.wardrobing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SharingListDto(
    @SerialName("sharings") val sharingList: List<SharingDto>? = null,
)
