/*
 * Serializable store record: only name is required, id and imageURL default to null.
 */
package com.lanteren.android.data.dto.wellanix

import kotlinx.serialization.Serializable

@Serializable
data class SelectionStoreDto(
    val id: String? = null,
    val name: String,
    val imageURL: String? = null,
)
