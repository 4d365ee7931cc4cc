/*
 * Holds a ruby certificate as an immutable value that fills the shared Certificate properties and
 * adds image, acquisition and PDF fields.
 */
package com.lanteren.foundation.model.domain.model.certificate

import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Every parameter has a default, so status starts as UNLOCKED unless given.
 */
data class CertificateRuby(
    override val identifier: String = "",
    override val sku: SkuId = SkuId.EMPTY,
    override val productName: String = "",
    override val status: CertificateStatus = CertificateStatus.UNLOCKED,
    val sylaLixIdentifier: String = "",
    val productImageUrl: String = "",
    val acquiredDate: String = "",
    val pdfUrl: String = ""
) : Certificate()
