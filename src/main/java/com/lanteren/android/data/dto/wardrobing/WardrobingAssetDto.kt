/*
 * Holds one wardrobing asset decoded by kotlinx.serialization; every field defaults to null, so
 * keys missing from the input decode as null.
 */
package com.lanteren.android.data.dto.wardrobing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WardrobingAssetDto(
    val type: WardrobingAssetTypeDto? = null,
    val url: String? = null,
    val name: String? = null,
    val scope: WardrobingAssetScopeDto? = null,
    @SerialName("relatedSKU") val relatedSkuList: List<String>? = null,
    val width: Int? = null,
    val height: Int? = null,
)
