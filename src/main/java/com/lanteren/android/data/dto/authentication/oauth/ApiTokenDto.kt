/*
 * Token set decoded from a server response, with snake_case JSON keys mapped onto properties;
 * every field is nullable and defaults to null, so absent keys decode without error.
 */
package com.lanteren.android.data.dto.authentication.oauth

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * When decoding, JsonNames also matches the alternate user identifier key if alternative names are
 * enabled, which is the default; encoding always writes the SerialName key.
 */
@Serializable
data class ApiTokenDto(
    @SerialName("sfid_access_token")
    val accessTokenSFID: String? = null,
    @SerialName("sfid_refresh_token")
    val refreshTokenSFID: String? = null,
    @SerialName("slas_access_token")
    val accessTokenSLAS: String? = null,
    @SerialName("usid")
    val userIdSLAS: String? = null,
    @SerialName("sfid_user_identifier")
    // Also accepts the misspelled key
    @JsonNames("sfid_user_identifer")
    @OptIn(ExperimentalSerializationApi::class)
    val userIdSFID: String? = null,
    @SerialName("sot_token")
    val sotToken: String? = null,
)
