/*
 * Serializable wrapper around an optional worldwideId string; a missing field decodes to null.
 */
package com.lanteren.android.data.dto.account.user

import kotlinx.serialization.Serializable

@Serializable
data class WorldwideIdDto(
    val worldwideId: String? = null
)
