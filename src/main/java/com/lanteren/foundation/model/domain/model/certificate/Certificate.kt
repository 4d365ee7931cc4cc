/*
 * Sealed base for certificates, so a when over its subtypes can be exhaustive; each subtype must
 * supply identifier, sku, productName and status.
 */
package com.lanteren.foundation.model.domain.model.certificate

import com.lanteren.foundation.model.domain.model.product.SkuId

sealed class Certificate {
    abstract val identifier: String
    abstract val sku: SkuId
    abstract val productName: String
    abstract val status: CertificateStatus
}
