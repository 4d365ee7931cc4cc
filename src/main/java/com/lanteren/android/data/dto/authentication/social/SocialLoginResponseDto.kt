/*
 * Deserialized login response holding optional API credentials and a registration-form flag.
 */
package com.lanteren.android.data.dto.authentication.social

import com.lanteren.android.data.dto.authentication.oauth.ApiTokenDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a JSON reply may leave out either key; nothing here requires one
 * to be present.
 */
@Serializable
data class SocialLoginResponseDto(
    @SerialName("credentials") val credentials: ApiTokenDto? = null,
    @SerialName("showRegistrationForm") val showRegistrationForm: Boolean? = null,
)
