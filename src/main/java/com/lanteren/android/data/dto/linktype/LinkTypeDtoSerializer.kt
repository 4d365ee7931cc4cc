/*
 * Converts LinkTypeDto values to and from the hyphenated strings used on the wire. Decoding reads
 * one string and picks a constant by exact match, falling back to UNKNOWN. Encoding writes one
 * fixed string per constant. Each constant survives a round trip, including UNKNOWN, whose string
 * falls through to the fallback again.
 */
package com.lanteren.android.data.dto.linktype

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LinkTypeDtoSerializer : KSerializer<LinkTypeDto> {
    /**
     * Declared as a plain string primitive, so the value appears as a JSON string rather than an
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LinkTypeDto", PrimitiveKind.STRING)

    /**
     * Matching is exact and case-sensitive: "product" gives PRODUCT, but "Product" or "products"
     * gives UNKNOWN. Unexpected values never throw here.
     */
    override fun deserialize(decoder: Decoder): LinkTypeDto = when (decoder.decodeString()) {
        "push-notification" -> LinkTypeDto.PUSH_NOTIFICATION
        "portal" -> LinkTypeDto.PORTAL
        "spotlight" -> LinkTypeDto.SPOTLIGHT
        "my-monogram" -> LinkTypeDto.MONOGRAM
        "product" -> LinkTypeDto.PRODUCT
        "my-appointment/create" -> LinkTypeDto.OSA
        "category" -> LinkTypeDto.CATEGORY
        "other" -> LinkTypeDto.OTHER
        "my-care-service/create" -> LinkTypeDto.REPAIR_CREATE
        "seo-landing-page" -> LinkTypeDto.SEO_LANDING_PAGE
        "product-list" -> LinkTypeDto.PRODUCT_LIST
        "webview" -> LinkTypeDto.WEBVIEW
        "native-story" -> LinkTypeDto.STORY
        "shade-finder" -> LinkTypeDto.SHADE_FINDER
        "immersive-article" -> LinkTypeDto.IMMERSIVE_ARTICLE
        "exclusive-offer" -> LinkTypeDto.EXCLUSIVE_OFFER
        else -> LinkTypeDto.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: LinkTypeDto) {
        // The exhaustive `when` forces a string for any new constant, which must also be added to
        // deserialize to read back.
        val stringRepresentation = when (value) {
            LinkTypeDto.CATEGORY -> "category"
            LinkTypeDto.EXCLUSIVE_OFFER -> "exclusive-offer"
            LinkTypeDto.IMMERSIVE_ARTICLE -> "immersive-article"
            LinkTypeDto.MONOGRAM -> "my-monogram"
            LinkTypeDto.PORTAL -> "portal"
            LinkTypeDto.PRODUCT -> "product"
            LinkTypeDto.PRODUCT_LIST -> "product-list"
            LinkTypeDto.PUSH_NOTIFICATION -> "push-notification"
            LinkTypeDto.SHADE_FINDER -> "shade-finder"
            LinkTypeDto.SPOTLIGHT -> "spotlight"
            LinkTypeDto.STORY -> "native-story"
            LinkTypeDto.WEBVIEW -> "webview"
            LinkTypeDto.OSA -> "my-appointment/create"
            LinkTypeDto.REPAIR_CREATE -> "my-care-service/create"
            LinkTypeDto.SEO_LANDING_PAGE -> "seo-landing-page"
            LinkTypeDto.OTHER -> "other"
            // "unknown" has no branch in deserialize and comes back as UNKNOWN through the else
            // case.
            LinkTypeDto.UNKNOWN -> "unknown"
        }
        encoder.encodeString(stringRepresentation)
    }
}
