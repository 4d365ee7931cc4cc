package com.lanteren.android.data.dto.certificate

import kotlinx.serialization.Serializable

/**
 * Transfer request: the certificate with the contact and lookup fields of the new owner.
 */
@Serializable
data class CertificateBffBodyDto(
    val certificate: CertificateDto,
    val date: String,
    val email: String? = null,
    val keyword: String,
    val phoneNumber: String? = null,
)

@Serializable
data class AddCertificateBodyDto(
    val date: String,
    val keyword: String,
    val identifier: String,
)

@Serializable
data class CertificateActivationCodeBodyDto(
    val activationCode: String,
)
