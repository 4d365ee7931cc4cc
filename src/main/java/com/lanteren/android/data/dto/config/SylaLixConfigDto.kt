/*
 * Holds an optional web view address read from key webviewUrl, null when absent.
 */
package com.lanteren.android.data.dto.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SylaLixConfigDto(
    @SerialName("webviewUrl") val webViewUrl: String? = null,
)
