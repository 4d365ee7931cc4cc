package com.lanteren.android.data.dto.connectivity.watch

import kotlinx.serialization.Serializable

/**
 * Outcome of a pair or unpair call.
 */
@Serializable
data class WatchV2ResultDto(
    val success: Boolean = false
)
