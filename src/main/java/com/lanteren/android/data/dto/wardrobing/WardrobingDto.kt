/*
 * Holds one wardrobing record decoded by kotlinx.serialization, with the JSON keys "store" and
 * "storeFormattedImgUrl" mapped onto storeId and storeImgUrl.
 */
package com.lanteren.android.data.dto.wardrobing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except the three Boolean flags defaults to null, so decoding throws a missing-field
 * exception if any flag is absent from the JSON.
 */
@Serializable
data class WardrobingDto(
    val id: String? = null,
    val name: String? = null,
    val ownerId: String? = null,
    val ownerType: String? = null,
    val ownerName: String? = null,
    val createdDate: String? = null,

    @SerialName("store")
    val storeId: String? = null,

    @SerialName("storeFormattedImgUrl")
    val storeImgUrl: String? = null,

    val storeName: String? = null,
    val lastModifiedDate: String? = null,
    val isInspiration: Boolean,
    val isActive: Boolean,
    val isDraft: Boolean,
    val products: List<WardrobingProductDto>? = null,
    val assets: List<WardrobingAssetDto>? = null,
    val sharings: List<WardrobingSharingDto>? = null
)
