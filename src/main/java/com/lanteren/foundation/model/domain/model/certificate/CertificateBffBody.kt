/*
 * Wraps a Certificate with date and keyword, plus an optional email and phoneNumber that both
 * default to null.
 */
package com.lanteren.foundation.model.domain.model.certificate

data class CertificateBffBody(
    val certificate: Certificate,
    val date: String,
    val keyword: String,
    val email: String? = null,
    val phoneNumber: String? = null
)
