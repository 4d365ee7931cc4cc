/*
 * Holds one identifier string, serialized under the key usid rather than id.
 */
package com.lanteren.android.data.dto.authentication.oauth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenGuestDto(
    @SerialName("usid")
    val id: String
)
