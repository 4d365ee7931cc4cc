/*
 * Serializable login request body holding an identity token, raw nonce and authorization code.
 */
package com.lanteren.android.data.dto.authentication.social

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only authorizationCode has a default, a single space, so callers may omit it.
 */
@Serializable
data class SocialLoginBodyDto(
    @SerialName("identityToken") val identityToken: String,
    @SerialName("authorizationCode") val authorizationCode: String = " ",
    @SerialName("rawNonce") val rawNonce: String
)
