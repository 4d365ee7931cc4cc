/*
 * Serializable settings holding one web view URL that may be null.
 */
package com.lanteren.foundation.model.domain.model.config

import kotlinx.serialization.Serializable

@Serializable
data class SylaLixConfig(
    val webViewUrl: String?
)
