/*
 * Holds site and account settings decoded from JSON with kotlinx.serialization.
 */
package com.lanteren.android.data.dto.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first four properties have no default, so decoding fails when any of them is missing. Only
 * appNameAndroid may be absent.
 */
@Serializable
data class ZenbeRixConfigDto(
    @SerialName("domainUrl")
    val domainUrl: String,
    @SerialName("accountKey")
    val accountKey: String,
    @SerialName("mobileSiteUrl")
    val mobileSiteUrl: String,
    @SerialName("subSiteId")
    val subSiteId: String,
    @SerialName("appNameAndroid")
    val appNameAndroid: String? = null,
)
