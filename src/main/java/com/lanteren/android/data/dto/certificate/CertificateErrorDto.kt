/*
 * Pairs a nullable status with nested CertificateErrorDataDto details, both defaulting to null.
 */
package com.lanteren.android.data.dto.certificate

import kotlinx.serialization.Serializable

@Serializable
data class CertificateErrorDto(
    val status: String? = null,
    val data: CertificateErrorDataDto? = null,
)
