/*
 * Serializable base URLs for the API and scan targets; the web view URL may be null.
 */
package com.lanteren.foundation.model.domain.model.config

import kotlinx.serialization.Serializable

@Serializable
data class CertificateConfig(
    val baseApiUrl: String,
    val baseScanUrl: String,
    val diamondsWebViewBaseUrl: String?
)
