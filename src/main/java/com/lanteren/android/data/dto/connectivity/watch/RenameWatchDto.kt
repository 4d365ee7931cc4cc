package com.lanteren.android.data.dto.connectivity.watch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * New name of a watch asset.
 */
@Serializable
data class RenameWatchDto(
    @SerialName("Name") val watchName: String
)
