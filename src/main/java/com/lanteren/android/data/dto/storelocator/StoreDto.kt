/*
 * Holds one store decoded with kotlinx.serialization, where id, name, storeType and address are
 * required and every other field becomes null when its key is absent.
 */
package com.lanteren.android.data.dto.storelocator

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * These SerialName keys equal their property names, so they change nothing.
 */
@Serializable
data class StoreDto(
    @SerialName("id") val id: String,
    @SerialName("name") val name: String,
    @SerialName("storeType") val storeType: String,
    val phone: String? = null,
    val address: StoreAddressDto,
    val imageUrl: String? = null,
    val image: AssetImageDto? = null,
    val stockAvailability: Boolean? = null,
    val openingHours: List<StoreOpeningHoursDto>? = null
)
