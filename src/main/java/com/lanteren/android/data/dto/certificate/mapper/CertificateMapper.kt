/*
 * Converts certificate DTOs received from the backend into domain certificates, and maps the
 * status enum in both directions. toCertificates dispatches on each DTO's subtype. It fills most
 * missing values with empty strings, empty lists or SkuId.orEmpty, so most domain fields are set
 * even when the payload is sparse. Unknown certificate types are dropped instead of failing the
 * whole list. The two status functions mirror each other, and CertificateBodyMapper.kt uses
 * toCertificateStatusDto when building request bodies.
 */
package com.lanteren.android.data.dto.certificate.mapper

import com.lanteren.android.data.dto.certificate.CertificateCapucineDto
import com.lanteren.android.data.dto.certificate.CertificateDiamondDto
import com.lanteren.android.data.dto.certificate.CertificateDto
import com.lanteren.android.data.dto.certificate.CertificateRubyDto
import com.lanteren.android.data.dto.certificate.CertificateStatusDto
import com.lanteren.android.data.dto.certificate.CertificateVisionnaireDto
import com.lanteren.android.data.dto.certificate.UnknownCertificateDto
import com.lanteren.android.data.dto.linktype.mapper.toValmeFen
import com.lanteren.foundation.model.domain.model.certificate.Certificate
import com.lanteren.foundation.model.domain.model.certificate.CertificateCapucine
import com.lanteren.foundation.model.domain.model.certificate.CertificateDiamond
import com.lanteren.foundation.model.domain.model.certificate.CertificateDiamondStone
import com.lanteren.foundation.model.domain.model.certificate.CertificateRuby
import com.lanteren.foundation.model.domain.model.certificate.CertificateStatus
import com.lanteren.foundation.model.domain.model.certificate.CertificateVisionnaire
import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Each type has its own quirks. Ruby stores the DTO's engravingIdentifier as sylaLixIdentifier,
 * the reverse of the body mapper. Visionnaire keeps its purchase, production, material, dimension
 * and acquiredDate values nullable, and builds journeyLink only when data and journeyLink exist,
 * passing an empty link for a missing value to toValmeFen. Capucine also copies identifier into
 * ttNumber and takes videoUrl only from the first core asset's video. Diamond uses detailId both
 * as detailId and as the ProductId, and turns carat into text with toString, or an empty string
 * when carat is absent.
 */
fun List<CertificateDto>.toCertificates(): List<Certificate> {
    // mapNotNull keeps the input order and drops each UnknownCertificateDto, so the result can be
    // shorter than the input. For example, [Ruby, Unknown, Diamond] becomes [CertificateRuby,
    // CertificateDiamond], and an empty list gives an empty list. Identifier, product name and
    // image URL default to empty strings when the DTO or its nested product, asset or data is
    // null. Missing stone lists become empty lists, and each stone's identifiers default to empty
    // strings.
    return mapNotNull { certificateDto ->
        when (certificateDto) {
            is CertificateRubyDto -> CertificateRuby(
                identifier = certificateDto.identifier.orEmpty(),
                sku = SkuId.orEmpty(certificateDto.product?.sku),
                productName = certificateDto.product?.name.orEmpty(),
                status = certificateDto.status.toCertificateStatus(),
                sylaLixIdentifier = certificateDto.data?.engravingIdentifier.orEmpty(),
                productImageUrl = certificateDto.asset?.image?.url.orEmpty(),
                acquiredDate = certificateDto.acquiredDate.orEmpty(),
                pdfUrl = certificateDto.data?.pdfURL.orEmpty())
            is CertificateVisionnaireDto -> CertificateVisionnaire(
                identifier = certificateDto.identifier.orEmpty(),
                sku = SkuId.orEmpty(certificateDto.product?.sku),
                productName = certificateDto.product?.name.orEmpty(),
                status = certificateDto.status.toCertificateStatus(),
                cxid = certificateDto.data?.cxid.orEmpty(),
                currentOwnerId = certificateDto.data?.currentOwnerId.orEmpty(),
                journeyLink = certificateDto.data?.journeyLink?.let { journeyLinkDto ->
                    journeyLinkDto.type.toValmeFen(link = journeyLinkDto.value.orEmpty(), trackingName = journeyLinkDto.trackingName)
                },
                purchaseDate = certificateDto.data?.purchaseDate,
                purchaseStore = certificateDto.data?.purchaseStore,
                formattedDimensionValue = certificateDto.data?.formattedDimensionValue,
                productionDate = certificateDto.data?.productionDate,
                productionSite = certificateDto.data?.productionSite,
                material = certificateDto.data?.material,
                metallicPart = certificateDto.data?.metallicPart,
                productImageUrl = certificateDto.asset?.image?.url.orEmpty(),
                acquiredDate = certificateDto.acquiredDate)
            is CertificateCapucineDto -> CertificateCapucine(identifier = certificateDto.identifier.orEmpty(),
                                                             sku = SkuId.orEmpty(certificateDto.product?.sku),
                                                             productName = certificateDto.product?.name.orEmpty(),
                                                             status = certificateDto.status.toCertificateStatus(),
                                                             ttNumber = certificateDto.identifier.orEmpty(),
                                                             acquiredDate = certificateDto.acquiredDate.orEmpty(),
                                                             artist = certificateDto.data?.artist.orEmpty(),
                                                             mainImageUrl = certificateDto.asset?.image?.url.orEmpty(),
                                                             material = certificateDto.data?.material.orEmpty(),
                                                             slideshowImages = certificateDto.data?.additionalAssets?.mapNotNull {
                                                                 // Additional assets that have no image URL are
                                                                 // skipped, not kept as empty strings, so
                                                                 // `slideshowImages` can be shorter than
                                                                 // `additionalAssets`.
                                                                 it.image?.url
                                                             }.orEmpty(),
                                                             videoUrl = certificateDto.data?.coreAssets?.firstOrNull()?.video?.url.orEmpty())
            is CertificateDiamondDto -> CertificateDiamond(identifier = certificateDto.identifier.orEmpty(),
                                                           sku = SkuId.orEmpty(certificateDto.product?.sku),
                                                           productName = certificateDto.product?.name.orEmpty(),
                                                           status = certificateDto.status.toCertificateStatus(),
                                                           detailId = certificateDto.detailId.orEmpty(),
                                                           engravingIdentifier = certificateDto.data?.engravingIdentifier.orEmpty(),
                                                           productId = ProductId(certificateDto.detailId.orEmpty()),
                                                           productImageUrl = certificateDto.asset?.image?.url.orEmpty(),
                                                           carat = certificateDto.data?.carat?.toString().orEmpty(),
                                                           color = certificateDto.data?.color.orEmpty(),
                                                           clarity = certificateDto.data?.clarity.orEmpty(),
                                                           stoneList = certificateDto.data?.stoneList?.map { stoneDto ->
                                                               CertificateDiamondStone(identifier = stoneDto.identifier.orEmpty(),
                                                                                       detailIdentifier = stoneDto.detailIdentifier.orEmpty())
                                                           }.orEmpty())
            is UnknownCertificateDto -> null
        }
    }
}

/**
 * Each status maps to the domain value of the same name, so a round trip through
 * toCertificateStatusDto returns the starting value. With no else branch, adding a status value
 * stops compilation until a branch is added here.
 */
fun CertificateStatusDto.toCertificateStatus(): CertificateStatus {
    return when (this) {
        CertificateStatusDto.LOCKED -> CertificateStatus.LOCKED
        CertificateStatusDto.PENDING -> CertificateStatus.PENDING
        CertificateStatusDto.UNLOCKED -> CertificateStatus.UNLOCKED
    }
}

/**
 * Mirrors toCertificateStatus above, sending each domain status to its same-named DTO value. It is
 * used when a certificate is sent back in a request body.
 */
fun CertificateStatus.toCertificateStatusDto(): CertificateStatusDto {
    return when (this) {
        CertificateStatus.LOCKED -> CertificateStatusDto.LOCKED
        CertificateStatus.PENDING -> CertificateStatusDto.PENDING
        CertificateStatus.UNLOCKED -> CertificateStatusDto.UNLOCKED
    }
}
