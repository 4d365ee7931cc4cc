/*
 * Converts SelraTia responses from DTOs to domain objects, and SelraTia requests from domain
 * objects to DTOs. The two directions are independent top-level functions with no shared state.
 * Response recommendations reuse the product-tiny and try-on mappers. The request side copies each
 * facial-feature group field by field into its DTO counterpart.
 */
package com.lanteren.android.data.dto.product.vto.mapper

import com.lanteren.android.data.dto.product.vto.CheekboneDto
import com.lanteren.android.data.dto.product.vto.EyebrowDto
import com.lanteren.android.data.dto.product.vto.EyelidDto
import com.lanteren.android.data.dto.product.vto.FaceColorDto
import com.lanteren.android.data.dto.product.vto.MetadataDto
import com.lanteren.android.data.dto.product.vto.NoseDto
import com.lanteren.android.data.dto.product.vto.SelraTiaRequestDto
import com.lanteren.android.data.dto.product.vto.SelraTiaResponseDto
import com.lanteren.android.data.dto.producttiny.mapper.toProductTiny
import com.lanteren.foundation.model.domain.model.product.vto.Recommendation
import com.lanteren.foundation.model.domain.model.product.vto.SelraTiaRequest
import com.lanteren.foundation.model.domain.model.product.vto.SelraTiaResponse

/**
 * Because map is one-to-one, recommendations keep their order and count, and an empty list yields
 * an empty list. The product is converted for every recommendation. A missing try-on product
 * leaves tryOnProduct null instead of failing.
 */
fun SelraTiaResponseDto.toSelraTiaResponse(): SelraTiaResponse = SelraTiaResponse(
    title = this.title,
    recommendations = this.recommendations.map { recommendationDto ->
        Recommendation(
            product = recommendationDto.product.toProductTiny(),
            description = recommendationDto.description,
            tryOnProduct = recommendationDto.tryOnProduct?.toTryOnProduct()
        )
    }
)

/**
 * Each nullable feature group is wrapped with let, so a missing group stays null in the DTO rather
 * than becoming an object full of nulls. For example, a request with only nose set yields a DTO
 * whose cheekbone, eyelid, eyebrow, color and metadata are null. faceShape and lipShape pass
 * through unchanged. All values are copied as they are, with no validation or conversion, and
 * metadata carries the image and consent timestamp only when the request has metadata.
 */
fun SelraTiaRequest.toSelraTiaRequestDto(): SelraTiaRequestDto = SelraTiaRequestDto(
    cheekbone = cheekbone?.let { domainCheekbone ->
        CheekboneDto(
            left = domainCheekbone.left,
            right = domainCheekbone.right,
            overall = domainCheekbone.overall
        )
    },
    eyelid = eyelid?.let { domainEyelid ->
        EyelidDto(
            leftEyelid = domainEyelid.leftEyelid,
            rightEyelid = domainEyelid.rightEyelid,
            leftAngle = domainEyelid.leftAngle,
            rightAngle = domainEyelid.rightAngle,
            leftShape = domainEyelid.leftShape,
            rightShape = domainEyelid.rightShape,
            setting = domainEyelid.setting,
            size = domainEyelid.size
        )
    },
    eyebrow = eyebrow?.let { domainEyebrow ->
        EyebrowDto(
            gap = domainEyebrow.gap,
            leftShape = domainEyebrow.leftShape,
            rightShape = domainEyebrow.rightShape,
            leftBodyThickness = domainEyebrow.leftBodyThickness,
            leftTailThickness = domainEyebrow.leftTailThickness,
            leftThinness = domainEyebrow.leftThinness,
            rightBodyThickness = domainEyebrow.rightBodyThickness,
            rightTailThickness = domainEyebrow.rightTailThickness,
            rightThinness = domainEyebrow.rightThinness,
            leftShortness = domainEyebrow.leftShortness,
            rightShortness = domainEyebrow.rightShortness
        )
    },
    faceShape = faceShape,
    lipShape = lipShape,
    nose = nose?.let { domainNose ->
        NoseDto(
            width = domainNose.width,
            length = domainNose.length
        )
    },
    color = color?.let { domainColor ->
        FaceColorDto(
            eye = domainColor.eye,
            lip = domainColor.lip,
            eyebrow = domainColor.eyebrow,
            skin = domainColor.skin,
            hair = domainColor.hair
        )
    },
    metadata = metadata?.let { domainMetadata ->
        MetadataDto(
            image = domainMetadata.image,
            consentTimestamp = domainMetadata.consentTimestamp
        )
    }
)
