/*
 * Holds the fields of a token response, decoded with kotlinx.serialization; every field defaults
 * to null, so absent JSON keys do not fail decoding.
 */
package com.lanteren.android.data.dto.authentication.atg

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AtgTokenDto(
    @SerialName("access_token")
    val accessToken: String? = null,
    val signature: String? = null,
    val scope: String? = null,
    val id: String? = null,
)
