/*
 * Concrete Certificate that adds artwork details and media links, namely slideshow image URLs and
 * a video URL; identifier and status have defaults, while sku, productName and every other field
 * must be passed in.
 */
package com.lanteren.foundation.model.domain.model.certificate

import com.lanteren.foundation.model.domain.model.product.SkuId

data class CertificateCapucine(
    override val identifier: String = "",
    override val sku: SkuId,
    override val productName: String,
    override val status: CertificateStatus = CertificateStatus.UNLOCKED,
    val ttNumber: String,
    val acquiredDate: String,
    val artist: String,
    val mainImageUrl: String,
    val material: String,
    val slideshowImages: List<String>,
    val videoUrl: String
) : Certificate()
