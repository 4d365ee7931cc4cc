package com.lanteren.android.data.dto.connectivity.watch

import kotlinx.serialization.Serializable

/**
 * Last message of a watch: the pairing is done when the action is "watchpairing" with code 2000.
 */
@Serializable
data class CheckWatchMessagesDto(
    val action: String? = null,
    val responseCode: Int? = null,
)
