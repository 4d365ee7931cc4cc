/*
 * Holds an engraving identifier, PDF URL and SKU, all nullable and defaulting to null.
 */
package com.lanteren.android.data.dto.certificate

import kotlinx.serialization.Serializable

@Serializable
data class CertificateRubyDataDto(
    val engravingIdentifier: String? = null,
    val pdfURL: String? = null,
    val sku: String? = null,
)
