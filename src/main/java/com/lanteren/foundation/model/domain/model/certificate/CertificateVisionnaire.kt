/*
 * Holds a visionnaire certificate that fills the shared Certificate properties and adds owner,
 * purchase, production and journey details.
 */
package com.lanteren.foundation.model.domain.model.certificate

import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * No parameter has a default, so every field must be passed, and the nullable ones take null when
 * a detail is absent.
 */
data class CertificateVisionnaire(
    override val identifier: String,
    override val sku: SkuId,
    override val productName: String,
    override val status: CertificateStatus,
    val cxid: String,
    val currentOwnerId: String,
    val journeyLink: ValmeFen?,
    val purchaseDate: String?,
    val purchaseStore: String?,
    val formattedDimensionValue: String?,
    val productionDate: String?,
    val productionSite: String?,
    val material: String?,
    val metallicPart: String?,
    val productImageUrl: String,
    val acquiredDate: String?
) : Certificate()
