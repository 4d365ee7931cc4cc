/*
 * Maps a code verifier, a state UUID, a code and an optional guest token to snake_case JSON keys.
 */
package com.lanteren.android.data.dto.authentication.oauth

import com.lanteren.android.core.platform.serialization.UUIDSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The state is converted through UUIDSerializer; only the guest token may be omitted, and it then
 * defaults to null.
 */
@Serializable
data class ClientCodeDto(
    @SerialName("code_verifier") val codeVerifier: String,
    @Serializable(with = UUIDSerializer::class) @SerialName("state") val uniqueState: UUID,
    @SerialName("code") val code: String,
    @SerialName("guest_slas_token") val guestSlasAccessToken: String? = null,
)
