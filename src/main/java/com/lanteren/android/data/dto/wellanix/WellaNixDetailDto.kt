/*
 * Holds one decoded detail record, with its store, asset and product parts as nested serializable
 * types.
 */
package com.lanteren.android.data.dto.wellanix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key type fills selectionType, and only title may be missing, in which case it defaults
 * to null.
 */
@Serializable
data class WellaNixDetailDto(
    @SerialName("id")
    val id: String,
    val title: String? = null,
    @SerialName("type")
    val selectionType: SelectionTypeDto,
    val creationDate: String,
    val clientAdvisorText: String,
    val shareURL: String,
    val store: SelectionStoreDto,
    val assets: List<SelectionAssetDto>,
    val products: List<SelectionProductDto>
)
