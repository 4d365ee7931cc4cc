/*
 * Holds two required strings, userAtgId and phone, with no defaults.
 */
package com.lanteren.foundation.model.domain.model.certificate

data class CertificateChinaConsentBody(
    val userAtgId: String,
    val phone: String,
)
