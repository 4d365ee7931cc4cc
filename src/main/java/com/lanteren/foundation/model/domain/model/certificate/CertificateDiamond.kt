/*
 * Holds a diamond certificate as an immutable value that fills the shared Certificate properties
 * and adds product, grading and stone details.
 */
package com.lanteren.foundation.model.domain.model.certificate

import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Every parameter has a default, so a call with no arguments gives blank strings, EMPTY ids, no
 * stones and status UNLOCKED.
 */
data class CertificateDiamond(
    override val identifier: String = "",
    override val sku: SkuId = SkuId.EMPTY,
    override val productName: String = "",
    override val status: CertificateStatus = CertificateStatus.UNLOCKED,
    val detailId: String = "",
    val engravingIdentifier: String = "",
    val productId: ProductId = ProductId.EMPTY,
    val productImageUrl: String = "",
    val carat: String = "",
    val color: String = "",
    val clarity: String = "",
    val certificateDetailsUrl: String = "",
    val stoneList: List<CertificateDiamondStone> = listOf()
) : Certificate()
