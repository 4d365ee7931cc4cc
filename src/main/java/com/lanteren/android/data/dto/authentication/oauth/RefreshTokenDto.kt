/*
 * Holds one refresh token string, serialized under the key sfid_refresh_token.
 */
package com.lanteren.android.data.dto.authentication.oauth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenDto(
    @SerialName("sfid_refresh_token")
    val refreshToken: String
)
