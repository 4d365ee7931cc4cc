/*
 * Builds the outgoing request-body DTO from a domain certificate body, choosing the DTO pair by
 * the certificate's concrete subtype. Each branch first builds a per-type data DTO. It then wraps
 * that data with the type string and a status converted by toCertificateStatusDto from
 * CertificateMapper.kt. The outer body copies the contact and keyword fields alongside the wrapped
 * certificate.
 */
package com.lanteren.android.data.dto.certificate.mapper

import com.lanteren.android.data.dto.certificate.CertificateBffBodyDto
import com.lanteren.android.data.dto.certificate.CertificateCapucineDataDto
import com.lanteren.android.data.dto.certificate.CertificateCapucineDto
import com.lanteren.android.data.dto.certificate.CertificateDiamondDataDto
import com.lanteren.android.data.dto.certificate.CertificateDiamondDto
import com.lanteren.android.data.dto.certificate.CertificateRubyDataDto
import com.lanteren.android.data.dto.certificate.CertificateRubyDto
import com.lanteren.android.data.dto.certificate.CertificateType
import com.lanteren.android.data.dto.certificate.CertificateVisionnaireDataDto
import com.lanteren.android.data.dto.certificate.CertificateVisionnaireDto
import com.lanteren.foundation.model.domain.model.certificate.CertificateBffBody
import com.lanteren.foundation.model.domain.model.certificate.CertificateCapucine
import com.lanteren.foundation.model.domain.model.certificate.CertificateDiamond
import com.lanteren.foundation.model.domain.model.certificate.CertificateRuby
import com.lanteren.foundation.model.domain.model.certificate.CertificateVisionnaire

fun CertificateBffBody.toCertificateBffBodyDto(): CertificateBffBodyDto {
    // Binding the property to a local lets each is-branch smart-cast it. Because this when is used
    // as a value with no else branch, a new certificate subtype will not compile until it gets a
    // branch here.
    val data = when (val certificate = certificate) {
        is CertificateRuby -> {
            // Ruby sends its domain `sylaLixIdentifier` plus the SKU as request data. The
            // outer `identifier` and status travel on the wrapper.
            val data = CertificateRubyDataDto(engravingIdentifier = certificate.sylaLixIdentifier,
                                              sku = certificate.sku.id)
            CertificateRubyDto(
                identifier = certificate.identifier,
                type = CertificateType.RUBY.value,
                status = certificate.status.toCertificateStatusDto(),
                data = data)
        }
        is CertificateDiamond -> {
            // Unlike Ruby, the Diamond domain field already carries the engravingIdentifier name.
            // Both branches send the SKU's id rather than the SkuId wrapper.
            val data = CertificateDiamondDataDto(engravingIdentifier = certificate.engravingIdentifier,
                                                 sku = certificate.sku.id)
            CertificateDiamondDto(
                identifier = certificate.identifier,
                type = CertificateType.DIAMOND.value,
                status = certificate.status.toCertificateStatusDto(),
                data = data)
        }
        is CertificateCapucine -> {
            // Capucine sends an empty data object, and its wrapper is given no identifier, so only
            // the type and status are set by this branch.
            val data = CertificateCapucineDataDto()
            CertificateCapucineDto(
                type = CertificateType.CAPUCINE.value,
                status = certificate.status.toCertificateStatusDto(),
                data = data)
        }
        is CertificateVisionnaire -> {
            // Visionnaire is the only branch that sends descriptive details. All eight values are
            // copied as they are, with no defaults applied.
            val data = CertificateVisionnaireDataDto(cxid = certificate.cxid,
                                                     formattedDimensionValue = certificate.formattedDimensionValue,
                                                     material = certificate.material,
                                                     metallicPart = certificate.metallicPart,
                                                     productionDate = certificate.productionDate,
                                                     productionSite = certificate.productionSite,
                                                     purchaseDate = certificate.purchaseDate,
                                                     purchaseStore = certificate.purchaseStore)
            CertificateVisionnaireDto(
                identifier = certificate.identifier,
                type = CertificateType.VISIONNAIRE.value,
                status = certificate.status.toCertificateStatusDto(),
                data = data)
        }
    }
    // date, email, keyword and phoneNumber come from the receiver itself, not from the
    // certificate, and are passed through unchanged.
    return CertificateBffBodyDto(certificate = data,
                                 date = date,
                                 email = email,
                                 keyword = keyword,
                                 phoneNumber = phoneNumber)
}
