/*
 * Wraps a list of stores, read from the JSON key hits.
 */
package com.lanteren.android.data.dto.storelocator

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreListDto(
    @SerialName("hits") val storeList: List<StoreDto>,
)
