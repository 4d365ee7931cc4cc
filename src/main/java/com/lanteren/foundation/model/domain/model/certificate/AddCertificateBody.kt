/*
 * Bundles three required strings, date, keyword and identifier, for adding a certificate.
 */
package com.lanteren.foundation.model.domain.model.certificate

data class AddCertificateBody(
    val date: String,
    val keyword: String,
    val identifier: String
)
