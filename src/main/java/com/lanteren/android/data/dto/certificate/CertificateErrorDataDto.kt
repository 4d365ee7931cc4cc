/*
 * Holds an optional error code, type and description; any field missing from decoded input becomes
 * null.
 */
package com.lanteren.android.data.dto.certificate

import kotlinx.serialization.Serializable

@Serializable
data class CertificateErrorDataDto(
    val errorCode: String? = null,
    val errorType: String? = null,
    val errorDescription: String? = null,
)
